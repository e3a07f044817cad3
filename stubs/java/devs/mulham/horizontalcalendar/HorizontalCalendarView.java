// Stand-in for HorizontalCalendar (date strip widget), written for this project's Robolectric runs.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/** A scrolling row of date cells; HorizontalCalendar fills it. Each cell is tagged "yyyy-MM-dd". */
public class HorizontalCalendarView extends HorizontalScrollView {
    final LinearLayout row;

    public HorizontalCalendarView(Context context) { this(context, null); }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row);
    }
}
