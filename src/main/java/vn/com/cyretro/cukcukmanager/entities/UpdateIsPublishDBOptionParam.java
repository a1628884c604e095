/*
 * Groups a branch ID, an option ID and a boolean value into one parameter object; value stays
 * false until setValue is called, and its getter is named isValue.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UpdateIsPublishDBOptionParam {

	private String branchID;
	private String optionID;
	private boolean value;

	public String getBranchID() {
		return branchID;
	}

	public String getOptionID() {
		return optionID;
	}

	public boolean isValue() {
		return value;
	}

	public void setBranchID(String branchID) {
		this.branchID = branchID;
	}

	public void setOptionID(String optionID) {
		this.optionID = optionID;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
