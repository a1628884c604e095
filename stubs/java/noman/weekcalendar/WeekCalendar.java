// Stand-in for WeekCalendar (noman.weekcalendar), written for this project; not the library's code.
package noman.weekcalendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import noman.weekcalendar.listener.OnDateClickListener;
import noman.weekcalendar.listener.OnWeekChangeListener;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

/**
 * A week strip that draws no day cells. It keeps the selected and start dates and the week shown
 * (Monday to Sunday): setting either date shows that date's week, and a change of week is reported
 * to the week-change listener. With no day cells there is nothing to click, so the date-click
 * listener is kept but never called.
 */
public class WeekCalendar extends LinearLayout {

    private OnDateClickListener onDateClickListener;
    private OnWeekChangeListener onWeekChangeListener;
    private DateTime selectedDate;
    private DateTime startDate;
    private DateTime weekStart;

    public WeekCalendar(Context context) {
        super(context);
    }

    public WeekCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        this.onDateClickListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.onWeekChangeListener = listener;
    }

    public void setSelectedDate(DateTime selectedDate) {
        this.selectedDate = selectedDate;
        showWeekOf(selectedDate);
    }

    public void setStartDate(DateTime startDate) {
        this.startDate = startDate;
        showWeekOf(startDate);
    }

    private void showWeekOf(DateTime date) {
        DateTime monday = date.withDayOfWeek(DateTimeConstants.MONDAY).withTimeAtStartOfDay();
        if (weekStart != null && weekStart.getMillis() == monday.getMillis()) {
            return;
        }
        weekStart = monday;
        if (onWeekChangeListener != null) {
            onWeekChangeListener.onChange(monday.getMonthOfYear() - 1, monday.plusDays(6).getMonthOfYear() - 1);
        }
    }
}
