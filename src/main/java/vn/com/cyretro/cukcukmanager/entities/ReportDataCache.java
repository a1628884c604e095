/*
 * Pairs a cached value string with the string for the time it was saved; neither string is parsed
 * or checked.
 */
package vn.com.cyretro.cukcukmanager.entities;

/**
 * Lưu cache
 *
 */
public class ReportDataCache {

	// Dữ liệu
	private String Value;
	// Thời điểm lưu dữ liệu
	private String ReponseDate;
	
	/**
	 * The only constructor, so each instance is created with both strings, and either may be null.
	 */
	public ReportDataCache(String value, String reponseDate) {
		super();
		Value = value;
		ReponseDate = reponseDate;
	}

	public String getReponseDate() {
		return ReponseDate;
	}

	public String getValue() {
		return Value;
	}

	public void setReponseDate(String reponseDate) {
		ReponseDate = reponseDate;
	}

	public void setValue(String value) {
		Value = value;
	}

	
}
