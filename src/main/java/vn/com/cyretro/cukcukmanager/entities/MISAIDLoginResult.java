package vn.com.cyretro.cukcukmanager.entities;

/**
 * Login result pairing user data with its status; both stay null until their setters run.
 */
public class MISAIDLoginResult {
    private MISAIDDataUser Data;
    private MISAIDStatus Status;

    /**
     * lấy về dữ liệu người dùng đã đăng nhập thành công
     */
    public MISAIDDataUser getData() {
        return Data;
    }

    public MISAIDStatus getStatus() {
        return Status;
    }

    public void setData(MISAIDDataUser data) {
        Data = data;
    }

    public void setStatus(MISAIDStatus status) {
        Status = status;
    }
}
