// Stand-in for WeekCalendar (noman.weekcalendar), written for this project; not the library's code.
package noman.weekcalendar.listener;

import org.joda.time.DateTime;

public interface OnDateClickListener {

    void onDateClick(DateTime dateTime);
}
