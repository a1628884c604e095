/*
 * Carries one time bucket from JSON, with Gson filling TimeName, TimeCode and Amount, while time
 * is a long set later through setTime.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

import com.google.gson.annotations.SerializedName;

public class TimeAmount {
    @SerializedName("TimeName")
    private String timeName;

    @SerializedName("TimeCode")
    private String timeCode;

    @SerializedName("Amount")
    private double amount;

    /**
     * Stays 0 unless setTime runs or Gson's default naming finds a time key.
     */
    private long time;

    public double getAmount() {
        return amount;
    }

    public long getTime() {
        return time;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
