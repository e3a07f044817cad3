// Stand-in for imanoweb CustomCalendarView (month calendar widget), written for this project's Robolectric runs.
package com.imanoweb.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One month of day cells, each tagged "yyyy-MM-dd"; a click on a day calls onDateSelected. The
 * header cells tagged "prev" and "next" change the month and call onMonthChanged.
 */
public class CustomCalendarView extends LinearLayout {
    private final Calendar month = Calendar.getInstance();
    private int firstDayOfWeek = Calendar.SUNDAY;
    private String selectedDay;
    private CalendarListener listener;
    private final SimpleDateFormat tagFormat = new SimpleDateFormat("yyyy-MM-dd");

    public CustomCalendarView(Context context) { this(context, null); }

    public CustomCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        month.set(Calendar.SECOND, 0);
        month.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    public void setFirstDayOfWeek(int day) { firstDayOfWeek = day; refresh(); }

    public void setCalendarListener(CalendarListener listener) { this.listener = listener; }

    public void markDayAsSelectedDay(Date date) { selectedDay = tagFormat.format(date); refresh(); }

    private void changeMonth(int by) {
        month.add(Calendar.MONTH, by);
        refresh();
        if (listener != null) listener.onMonthChanged(month.getTime());
    }

    private TextView cell(LinearLayout row, String text, Object tag) {
        TextView v = new TextView(getContext());
        v.setText(text);
        v.setTag(tag);
        v.setGravity(Gravity.CENTER);
        v.setPadding(0, 16, 0, 16);
        row.addView(v, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return v;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row);
        return row;
    }

    private void refresh() {
        removeAllViews();
        LinearLayout header = row();
        cell(header, "<", "prev").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { changeMonth(-1); }
        });
        cell(header, new SimpleDateFormat("yyyy MMMM").format(month.getTime()), null);
        cell(header, ">", "next").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) { changeMonth(1); }
        });
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
        if (day.after(month)) day.add(Calendar.DATE, -7);
        LinearLayout names = row();
        Calendar name = (Calendar) day.clone();
        for (int i = 0; i < 7; i++, name.add(Calendar.DATE, 1))
            cell(names, new SimpleDateFormat("EEE").format(name.getTime()), null);
        while (!day.after(month) || day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
            LinearLayout week = row();
            for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
                if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
                    cell(week, "", null);
                    continue;
                }
                final Date date = day.getTime();
                String tag = tagFormat.format(date);
                TextView v = cell(week, String.valueOf(day.get(Calendar.DAY_OF_MONTH)), tag);
                if (tag.equals(selectedDay)) {
                    v.setBackgroundColor(Color.LTGRAY);
                }
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        markDayAsSelectedDay(date);
                        if (listener != null) listener.onDateSelected(date);
                    }
                });
            }
        }
    }
}
