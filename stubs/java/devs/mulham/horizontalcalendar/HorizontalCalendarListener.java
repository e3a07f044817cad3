// Stand-in for HorizontalCalendar (date strip widget), written for this project's Robolectric runs.
package devs.mulham.horizontalcalendar;

import java.util.Date;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Date date, int position);

    public boolean onDateLongClicked(Date date, int position) { return false; }
}
