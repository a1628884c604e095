package vn.com.cyretro.ismaclibrary;

/**
 * The user as the older notification service knows them: user id, user type and language
 * (for example "vi-VN").
 */
public class UserISMAC {
    private int UserID;
    private int UserType;
    private String Language;

    public UserISMAC(int userID, int userType, String language) {
        UserID = userID;
        UserType = userType;
        Language = language;
    }
}
