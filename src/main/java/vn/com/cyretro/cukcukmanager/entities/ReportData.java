/*
 * Holds one report record as strings plus an int report type, filled either field by field through
 * the setters or all at once by the five-argument constructor.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportData {

	private String RecordID;
	private int ReportType;
	private String RecordKey;
	private String RecordValue;
	private String IsoDate;
	
	/**
	 * Leaves every string null and ReportType at 0 until the setters run.
	 */
	public ReportData() {
	}

	/**
	 * Assigns the arguments in the order given. IsoDate is kept as text and never parsed, so a
	 * malformed date is not caught here.
	 */
	public ReportData(String recordID, int reportType, String recordKey,
			String recordValue, String isoDate) {
		super();
		RecordID = recordID;
		ReportType = reportType;
		RecordKey = recordKey;
		RecordValue = recordValue;
		IsoDate = isoDate;
	}

	public String getIsoDate() {
		return IsoDate;
	}

	public String getRecordID() {
		return RecordID;
	}

	public String getRecordKey() {
		return RecordKey;
	}

	public String getRecordValue() {
		return RecordValue;
	}

	public int getReportType() {
		return ReportType;
	}

	public void setIsoDate(String isoDate) {
		IsoDate = isoDate;
	}

	public void setRecordID(String recordID) {
		RecordID = recordID;
	}

	public void setRecordKey(String recordKey) {
		RecordKey = recordKey;
	}

	public void setRecordValue(String recordValue) {
		RecordValue = recordValue;
	}

	public void setReportType(int reportType) {
		ReportType = reportType;
	}

}
