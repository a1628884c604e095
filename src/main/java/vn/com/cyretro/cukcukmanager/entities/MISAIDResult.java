/*
 * Bundles the parts of a login result: token data, a status object, a user, and several flags and
 * int codes.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class MISAIDResult {
    private MISAIDDataUser Data;
    /**
     * EnumLoginMISAID, IsAuthenTwoFactorMISAID, IsChangePass, IsConfirmMISAID and User have
     * getters but no setters. Code outside this class can fill them only through reflection, as a
     * JSON library does; otherwise they keep their defaults of 0, false or null.
     */
    private int EnumLoginMISAID;
    private boolean IsAuthenTwoFactorMISAID;
    private boolean IsChangePass;
    private int IsConfirmMISAID;
    private MISAIDStatus Status;
    private User User;
    private int VerifyTwofactor;

    public MISAIDDataUser getData() {
        return Data;
    }

    public int getEnumLoginMISAID() {
        return EnumLoginMISAID;
    }

    public int getIsConfirmMISAID() {
        return IsConfirmMISAID;
    }

    public MISAIDStatus getStatus() {
        return Status;
    }

    public User getUser() {
        return User;
    }

    public int getVerifyTwofactor() {
        return VerifyTwofactor;
    }

    public boolean isAuthenTwoFactorMISAID() {
        return IsAuthenTwoFactorMISAID;
    }

    public boolean isChangePass() {
        return IsChangePass;
    }

    public void setData(MISAIDDataUser data) {
        Data = data;
    }

    public void setStatus(MISAIDStatus status) {
        Status = status;
    }

    public void setVerifyTwofactor(int verifyTwofactor) {
        VerifyTwofactor = verifyTwofactor;
    }
}
