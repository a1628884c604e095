package vn.com.cyretro.cukcukmanager.entities;

// Báo cáo tình hình kinh doanh nhà hàng
public class ReportBusinessSituation {

	// Mã khoảng thời gian
	private String reportTime;
	
	// Doanh thu
	private String revenueStore;
	
	// Chi phí
	private String costStore;
	
	// Lợi nhuận
	private String profitStore;
	
	// Constructor mặc định
	public ReportBusinessSituation() {
		// The no-argument constructor leaves all four values null.
		super();
	}
	
	// Constructor lấy tham số
	public ReportBusinessSituation(String reportTime, String revenueStore,
			String costStore, String profitStore) {
		super();
		// Revenue, cost and profit are kept as strings and stored as passed, with no arithmetic or
		// formatting applied.
		this.reportTime = reportTime;
		this.revenueStore = revenueStore;
		this.costStore = costStore;
		this.profitStore = profitStore;
	}

	// GETTERS
	public String getCostStore() {
		return costStore;
	}

	public String getProfitStore() {
		return profitStore;
	}

	public String getReportTime() {
		return reportTime;
	}

	public String getRevenueStore() {
		return revenueStore;
	}

	
	// SETTERS
	public void setCostStore(String costStore) {
		this.costStore = costStore;
	}

	public void setProfitStore(String profitStore) {
		this.profitStore = profitStore;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public void setRevenueStore(String revenueStore) {
		this.revenueStore = revenueStore;
	}
	
	
	
}
