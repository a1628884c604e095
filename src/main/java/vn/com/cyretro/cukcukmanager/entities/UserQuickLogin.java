/*
 * Remembers a company code and a user name, both set by the constructor, along with a login time
 * stored as a long.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Lớp lưu tên user đăng nhập nhanh
 */
public class UserQuickLogin {
	private String companyCode;
	private String userName;
    /**
     * The constructor does not set this, so it reads 0 until setLoginTime is called; the caller
     * that sets it decides what unit the value uses.
     */
    private long mLoginTime;

	public UserQuickLogin(String companyCode, String userName) {
		this.companyCode = companyCode;
		this.userName = userName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public long getLoginTime() {
		return mLoginTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public void setLoginTime(long loginTime) {
		mLoginTime = loginTime;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
