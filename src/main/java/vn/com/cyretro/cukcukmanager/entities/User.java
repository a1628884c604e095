/*
 * Holds a user's contact details, identifiers, names and four Boolean flags. The class and every
 * method are final, so it cannot be subclassed and no getter can be overridden.
 */
package vn.com.cyretro.cukcukmanager.entities;

public final class User {


    private String Email;
    private String PhoneNumber;
    private String Id;
    /**
     * Id and userID are separate fields with separate getters, and nothing here keeps them equal.
     */
    private String userID;
    private String UserName;
    private String FirstName;
    private String LastName;
    /**
     * The flags are boxed Booleans, so they are null until assigned; unboxing a null one in an if
     * or a boolean expression throws NullPointerException.
     */
    private Boolean Remember;
    private Boolean IsAppAuthen;
    private Boolean ComplexityPassword;
    private Boolean Agreement;

    public final Boolean getAgreement() {
        return Agreement;
    }

    public final Boolean getComplexityPassword() {
        return ComplexityPassword;
    }

    public final String getEmail() {
        return Email;
    }

    public final String getFirstName() {
        return FirstName;
    }

    public final String getId() {
        return Id;
    }

    public final Boolean getIsAppAuthen() {
        return IsAppAuthen;
    }

    public final String getLastName() {
        return LastName;
    }

    public final String getPhoneNumber() {
        return PhoneNumber;
    }

    public final Boolean getRemember() {
        return Remember;
    }

    public final String getUserID() {
        return userID;
    }

    public final String getUserName() {
        return UserName;
    }

    /**
     * Only email, phone number and user name have setters; the other fields have none, so Java
     * code can read them but not assign them.
     */
    public final void setEmail(String email) {
        Email = email;
    }

    public final void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public final void setUserName(String userName) {
        UserName = userName;
    }
}
