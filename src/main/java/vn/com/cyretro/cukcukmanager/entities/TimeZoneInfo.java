/*
 * Holds a time zone entry as three strings, a code, a description and a value, all set together by
 * the single constructor and changeable through setters; there is no no-argument constructor.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class TimeZoneInfo {

	private String tZCode;
	private String tZDesc;
	private String tZValue;

	public TimeZoneInfo(String tZCode, String tZDesc, String tZValue) {
		this.tZCode = tZCode;
		this.tZDesc = tZDesc;
		this.tZValue = tZValue;
	}

	// ------------ Get and set

	public String gettZCode() {
		return tZCode;
	}

	public String gettZDesc() {
		return tZDesc;
	}

	public String gettZValue() {
		return tZValue;
	}

	public void settZCode(String tZCode) {
		this.tZCode = tZCode;
	}

	public void settZDesc(String tZDesc) {
		this.tZDesc = tZDesc;
	}

	public void settZValue(String tZValue) {
		this.tZValue = tZValue;
	}
}
