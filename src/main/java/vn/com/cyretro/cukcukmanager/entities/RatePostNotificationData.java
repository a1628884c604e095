/*
 * Adds a content string and a photo count to BaseNotificationData. With no @SerializedName,
 * field-name-based mapping uses the capitalized field names as written.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class RatePostNotificationData extends BaseNotificationData {
    private String Content;
    private int CountPhoto;

    public String getContent() {
        return Content;
    }

    public int getCountPhoto() {
        return CountPhoto;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setCountPhoto(int countPhoto) {
        CountPhoto = countPhoto;
    }
}
