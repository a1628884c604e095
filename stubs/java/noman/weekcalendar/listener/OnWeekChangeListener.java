// Stand-in for WeekCalendar (noman.weekcalendar), written for this project; not the library's code.
package noman.weekcalendar.listener;

public interface OnWeekChangeListener {

    /**
     * The week shown changed. month is the month of its first day and rightMonth that of its last
     * day, both 0-based (January is 0).
     */
    void onChange(int month, int rightMonth);
}
