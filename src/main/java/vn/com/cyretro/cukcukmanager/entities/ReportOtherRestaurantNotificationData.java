/*
 * Notification payload that adds one report text string to the fields it inherits from
 * BaseNotificationData.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportOtherRestaurantNotificationData extends BaseNotificationData {
    private String ReportContent;

    public ReportOtherRestaurantNotificationData() {
    }

    public String getReportContent() {
        return ReportContent;
    }

    public void setReportContent(String reportContent) {
        ReportContent = reportContent;
    }
}
