/*
 * Holds an employee profile of avatar URL, email, employee ID, full name, gender code, roles and a
 * menu permission value, all through plain getters and setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class UserInfo {
	private String AvartarURL;
	private String Email;
	private String EmployeeID;
	private String FullName;
	/**
	 * The explicit 0 matches the int default, so Gender reads 0 both before setGender is called
	 * and after it is set to 0.
	 */
	private int Gender = 0;
	/**
	 * ListRole is a single string rather than a collection, and this class never splits or parses
	 * it.
	 */
	private String ListRole;
	private int MenuPermision;

	public String getAvartarURL() {
		return AvartarURL;
	}

	public String getEmail() {
		return Email;
	}

	public String getEmployeeID() {
		return EmployeeID;
	}

	public String getFullName() {
		return FullName;
	}

	public int getGender() {
		return Gender;
	}

	public String getListRole() {
		return ListRole;
	}

	public int getMenuPermision() {
		return MenuPermision;
	}

	public void setAvartarURL(String avartarURL) {
		AvartarURL = avartarURL;
	}

	public void setEmail(String email) {
		Email = email;
	}

	public void setEmployeeID(String employeeID) {
		EmployeeID = employeeID;
	}

	public void setFullName(String fullName) {
		FullName = fullName;
	}

	public void setGender(int gender) {
		Gender = gender;
	}

	public void setListRole(String listRole) {
		ListRole = listRole;
	}

	public void setMenuPermision(int menuPermision) {
		MenuPermision = menuPermision;
	}
}
