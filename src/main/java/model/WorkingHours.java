package model;

/**
 * Opening hours of the restaurant on one day of the week: the day's position in the week, its
 * name, and the open and close times as shown.
 */
public class WorkingHours {
    private final int dayIndex;
    private final String day;
    private final String timeOpen;
    private final String timeClose;

    public WorkingHours(int dayIndex, String day, String timeOpen, String timeClose) {
        this.dayIndex = dayIndex;
        this.day = day;
        this.timeOpen = timeOpen;
        this.timeClose = timeClose;
    }

    public int getDayIndex() {
        return dayIndex;
    }

    public String getDay() {
        return day;
    }

    public String getTimeOpen() {
        return timeOpen;
    }

    public String getTimeClose() {
        return timeClose;
    }
}
