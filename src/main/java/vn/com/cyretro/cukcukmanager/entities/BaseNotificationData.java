/*
 * A notification payload that can be passed between Android components as a Parcel. It holds a
 * type code, seven strings about the user, app, object and branch, and a restaurant id.
 * writeToParcel and the Parcel constructor must use the same field order and types, and CREATOR is
 * the hook Android calls to rebuild an instance from a Parcel. Apart from that the class is plain
 * getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseNotificationData implements Parcelable {
    private int NotificationType;
    private String UserID, UserName, AvatarID, AppName, ObjectId, BranchID, BranchName;
    private long RestaurantId;

    /**
     * Reads back in exactly the order writeToParcel writes: one int, then UserID, UserName,
     * AvatarID, AppName, ObjectId, BranchID and BranchName, then one long. Reordering either side
     * would put each value into the wrong field.
     */
    protected BaseNotificationData(Parcel in) {
        NotificationType = in.readInt();
        UserID = in.readString();
        UserName = in.readString();
        AvatarID = in.readString();
        AppName = in.readString();
        ObjectId = in.readString();
        BranchID = in.readString();
        BranchName = in.readString();
        RestaurantId = in.readLong();
    }

    /**
     * No-argument constructor for building a payload by hand with the setters; it leaves every
     * string null and both numbers 0.
     */
    public BaseNotificationData() {
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<BaseNotificationData> CREATOR = new Creator<BaseNotificationData>() {
        @Override
        public BaseNotificationData createFromParcel(Parcel in) {
            return new BaseNotificationData(in);
        }

        @Override
        public BaseNotificationData[] newArray(int size) {
            return new BaseNotificationData[size];
        }
    };

    public int getNotificationType() {
        return NotificationType;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public String getAvatarID() {
        return AvatarID;
    }

    public String getAppName() {
        return AppName;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public long getRestaurantId() {
        return RestaurantId;
    }

    public void setNotificationType(int notificationType) {
        NotificationType = notificationType;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setAvatarID(String avatarID) {
        AvatarID = avatarID;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setObjectId(String objectId) {
        ObjectId = objectId;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setBranchName(String branchName) {
        BranchName = branchName;
    }

    public void setRestaurantId(long restaurantId) {
        RestaurantId = restaurantId;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the payload holds only numbers and strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract the Parcel constructor reads against; a field added here
        // must also be read at the same position there.
        dest.writeInt(NotificationType);
        dest.writeString(UserID);
        dest.writeString(UserName);
        dest.writeString(AvatarID);
        dest.writeString(AppName);
        dest.writeString(ObjectId);
        dest.writeString(BranchID);
        dest.writeString(BranchName);
        dest.writeLong(RestaurantId);
    }
}
