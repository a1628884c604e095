package vn.com.cyretro.cukcukmanager.entities;

/**
 * Báo cáo số lượng khách theo giờ
 *
 */
public class ReportCustomerQuantityByTime {
	
	// Tên khoảng thời gian
	private String TimeName;
	
	// Số lượng khách trong khoảng thời gian
	private int NumberOfPeople;
	
	/*
	 * Constructor mặc định
	 */
	public ReportCustomerQuantityByTime() {
		// The default constructor leaves TimeName null and NumberOfPeople 0.
		super();
	}
	
	/*
	 * Constructor lấy giá trị
	 */
	public ReportCustomerQuantityByTime(String timeName, int numberOfPeople) {
		super();
		// Values are stored as given, and nothing rejects a negative head count.
		this.TimeName = timeName;
		this.NumberOfPeople = numberOfPeople;
	}

	public int getNumberOfPeople() {
		return NumberOfPeople;
	}

	public String getTimeName() {
		return TimeName;
	}

	public void setNumberOfPeople(int numberOfPeople) {
		this.NumberOfPeople = numberOfPeople;
	}

	public void setTimeName(String timeName) {
		this.TimeName = timeName;
	}
	
	

	
}
