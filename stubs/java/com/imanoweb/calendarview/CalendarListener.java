// Stand-in for imanoweb CustomCalendarView (month calendar widget), written for this project's Robolectric runs.
package com.imanoweb.calendarview;

import java.util.Date;

public interface CalendarListener {
    void onDateSelected(Date date);

    void onMonthChanged(Date time);
}
