// Stand-in for HorizontalCalendar (date strip widget), written for this project's Robolectric runs.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows one cell per day from a month before to a month after the default date. A click selects
 * the day and calls onDateSelected; a long click calls onDateLongClicked and leaves the selection.
 */
public class HorizontalCalendar {
    private final Builder b;
    private final HorizontalCalendarView view;
    private final List<Date> dates = new ArrayList<>();
    private int selected;
    private HorizontalCalendarListener listener;

    private HorizontalCalendar(Builder builder) {
        b = builder;
        view = (HorizontalCalendarView) b.activity.findViewById(b.rootViewId);
        Calendar cal = Calendar.getInstance();
        cal.setTime(b.defaultSelectedDate == null ? new Date() : b.defaultSelectedDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date first = cal.getTime();
        cal.add(Calendar.MONTH, 1);
        Date end = cal.getTime();
        cal.setTime(first);
        cal.add(Calendar.MONTH, -1);
        int width = b.activity.getResources().getDisplayMetrics().widthPixels / b.datesNumberOnScreen;
        SimpleDateFormat tag = new SimpleDateFormat("yyyy-MM-dd");
        for (; !cal.getTime().after(end); cal.add(Calendar.DATE, 1)) {
            final Date date = cal.getTime();
            final int position = dates.size();
            if (date.equals(first)) selected = position;
            dates.add(date);
            String text = new SimpleDateFormat(b.dayNumberFormat).format(date);
            if (b.showMonthName) text = new SimpleDateFormat(b.monthFormat).format(date) + "\n" + text;
            if (b.showDayName) text = text + "\n" + new SimpleDateFormat(b.dayNameFormat).format(date);
            TextView cell = new TextView(b.activity);
            cell.setText(text);
            cell.setGravity(Gravity.CENTER);
            cell.setTag(tag.format(date));
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectDate(date, false);
                }
            });
            cell.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return listener != null && listener.onDateLongClicked(date, position);
                }
            });
            view.row.addView(cell, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        paint();
        view.post(new Runnable() {
            @Override
            public void run() {
                view.scrollTo(view.row.getChildAt(selected).getLeft() - view.getWidth() / 2, 0);
            }
        });
    }

    private void paint() {
        for (int i = 0; i < dates.size(); i++) {
            TextView cell = (TextView) view.row.getChildAt(i);
            cell.setTextColor(i == selected ? b.selectedTextColor : b.textColor);
            cell.setBackgroundColor(i == selected ? b.selectedDateBackground : Color.TRANSPARENT);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener listener) { this.listener = listener; }

    public Date getSelectedDate() { return dates.get(selected); }

    /** Selects the day of date (time ignored) if it is in the range and calls onDateSelected. */
    public void selectDate(Date date, boolean immediate) {
        // The immediate argument is ignored, and this stub never scrolls: it only recolours the
        // cells and calls the listener, whereas the library scrolls the chosen day to the centre
        // of the strip, animated unless immediate is true.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(date);
        int position = -1;
        for (int i = 0; i < dates.size(); i++)
            if (view.row.getChildAt(i).getTag().equals(day)) position = i;
        if (position < 0) return;
        selected = position;
        paint();
        if (listener != null) listener.onDateSelected(dates.get(position), position);
    }

    public static class Builder {
        final Activity activity;
        final int rootViewId;
        int datesNumberOnScreen = 5;
        String dayNameFormat = "EEE", dayNumberFormat = "dd", monthFormat = "MMM";
        boolean showDayName = true, showMonthName = true;
        int textColor = Color.LTGRAY, selectedTextColor = Color.BLACK;
        int selectedDateBackground = Color.TRANSPARENT, selectorColor;
        Date defaultSelectedDate;

        public Builder(Activity activity, int rootViewId) {
            this.activity = activity;
            this.rootViewId = rootViewId;
        }

        public Builder datesNumberOnScreen(int n) { datesNumberOnScreen = n; return this; }
        public Builder dayNameFormat(String format) { dayNameFormat = format; return this; }
        public Builder dayNumberFormat(String format) { dayNumberFormat = format; return this; }
        public Builder monthFormat(String format) { monthFormat = format; return this; }
        public Builder showDayName(boolean show) { showDayName = show; return this; }
        public Builder showMonthName(boolean show) { showMonthName = show; return this; }
        public Builder textColor(int textColor, int selectedTextColor) {
            this.textColor = textColor;
            this.selectedTextColor = selectedTextColor;
            return this;
        }
        public Builder selectedDateBackground(int color) { selectedDateBackground = color; return this; }
        /**
         * The colour is kept but nothing in this stub draws it, whereas the library paints the
         * selector under the selected day in this colour.
         */
        public Builder selectorColor(int color) { selectorColor = color; return this; }
        public Builder defaultSelectedDate(Date date) { defaultSelectedDate = date; return this; }

        public HorizontalCalendar build() { return new HorizontalCalendar(this); }
    }
}
