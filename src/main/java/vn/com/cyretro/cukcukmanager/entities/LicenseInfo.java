/*
 * Plain holder for one license's terms: device count, remaining and overdue day counts, start and
 * expiry dates kept as unparsed strings, links, a pack code and restriction flags, each with a
 * getter and setter. Unset ints stay 0, booleans false and strings null.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class LicenseInfo {
	/**
	 * Protected, unlike most fields, so subclasses and classes in this package can read it without
	 * the getter; the same holds for UpgradeLink and IsDeviceManagement.
	 */
	protected int DeviceQuantity;
	/**
	 * RemainDay and OverDay are read together by LicenseData.checkIsOverDay, which treats the
	 * license as overdue only when OverDay is above zero and RemainDay is below zero. Both default
	 * to 0, which counts as not overdue.
	 */
	private int RemainDay;
	private int OverDay;
	private String ExpiredDate;
	private int LicenseType;
	private String StartDate;
	private String PaymentLink;
	protected String UpgradeLink;
	private String RegisterLink;
	/**
	 * Matched against the starter pack type by LicenseData.checkIsStarter; a null or empty code
	 * means not a starter.
	 */
	private String ProductPackCode;
	protected boolean IsDeviceManagement;
	/**
	 * These restriction flags are only stored here; nothing in this class enforces them, and each
	 * is false until set.
	 */
	private boolean AddDataRestricted;
	private boolean EditDataRestricted;
	private boolean DeleteDataRestricted;
	private boolean LoginRestricted;
	private boolean NotifyAllowTurnOff;
	
	public int getDeviceQuantity() {
		return DeviceQuantity;
	}
	public String getExpiredDate() {
		return ExpiredDate;
	}
	public int getLicenseType() {
		return LicenseType;
	}
	public int getOverDay() {
		return OverDay;
	}
	public String getPaymentLink() {
		return PaymentLink;
	}
	public String getProductPackCode() {
		return ProductPackCode;
	}
	public String getRegisterLink() {
		return RegisterLink;
	}
	public int getRemainDay() {
		return RemainDay;
	}
	public String getStartDate() {
		return StartDate;
	}
	public String getUpgradeLink() {
		return UpgradeLink;
	}
	public boolean isAddDataRestricted() {
		return AddDataRestricted;
	}
	public boolean isDeleteDataRestricted() {
		return DeleteDataRestricted;
	}
	public boolean isDeviceManagement() {
		return IsDeviceManagement;
	}
	public boolean isEditDataRestricted() {
		return EditDataRestricted;
	}
	public boolean isLoginRestricted() {
		return LoginRestricted;
	}
	public boolean isNotifyAllowTurnOff() {
		return NotifyAllowTurnOff;
	}
	public void setAddDataRestricted(boolean addDataRestricted) {
		AddDataRestricted = addDataRestricted;
	}
	public void setDeleteDataRestricted(boolean deleteDataRestricted) {
		DeleteDataRestricted = deleteDataRestricted;
	}
	/**
	 * Writes IsDeviceManagement; the setter drops the Is prefix, while the getter keeps it as
	 * isDeviceManagement.
	 */
	public void setDeviceManagement(boolean isDeviceManagement) {
		this.IsDeviceManagement = isDeviceManagement;
	}
	public void setDeviceQuantity(int deviceQuantity) {
		DeviceQuantity = deviceQuantity;
	}
	public void setEditDataRestricted(boolean editDataRestricted) {
		EditDataRestricted = editDataRestricted;
	}
	public void setExpiredDate(String expiredDate) {
		ExpiredDate = expiredDate;
	}
	public void setLicenseType(int licenseType) {
		LicenseType = licenseType;
	}
	public void setLoginRestricted(boolean loginRestricted) {
		LoginRestricted = loginRestricted;
	}
	public void setNotifyAllowTurnOff(boolean notifyAllowTurnOff) {
		NotifyAllowTurnOff = notifyAllowTurnOff;
	}
	public void setOverDay(int overDay) {
		OverDay = overDay;
	}
	public void setPaymentLink(String paymentLink) {
		PaymentLink = paymentLink;
	}
	public void setProductPackCode(String productPackCode) {
		ProductPackCode = productPackCode;
	}
	public void setRegisterLink(String registerLink) {
		RegisterLink = registerLink;
	}
	public void setRemainDay(int remainDay) {
		RemainDay = remainDay;
	}
	public void setStartDate(String startDate) {
		StartDate = startDate;
	}
	public void setUpgradeLink(String upgradeLink) {
		UpgradeLink = upgradeLink;
	}
}
