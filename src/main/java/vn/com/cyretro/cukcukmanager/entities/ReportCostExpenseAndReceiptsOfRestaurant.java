package vn.com.cyretro.cukcukmanager.entities;

/**
 * The income and expense totals are public boxed Double fields that can be null, and unboxing a
 * null throws NullPointerException. The balances are private primitives that default to 0.
 */
public class ReportCostExpenseAndReceiptsOfRestaurant {

	/**
	 * Khởi tạo mới một instance
	 */
	public ReportCostExpenseAndReceiptsOfRestaurant(Double totalRevenue, Double totalExpenditure, Double totalDiference
			) {
		super();
		// totalDiference is stored as passed. Nothing ties it to totalRevenue and
		// totalExpenditure.
		TotalRevenue = totalRevenue;
		TotalExpenditure = totalExpenditure;
		TotalDiference = totalDiference;
	}

	/**
	 * Tổng chênh lệch
	 */
	public Double TotalDiference;
	
	/**
	 * Tổng chi phí
	 */
	public Double TotalExpenditure;
	
	/**
	 * Tổng số tiền tồn cuối kỳ
	 */
	private double TotalClosingBalance;
	
	/**
	 * Tổng số tiền tồn đầu kỳ
	 */
	private double TotalOpeningBalance;
	
	/**
	 * Tổng thu
	 */
	public Double TotalRevenue;

	/**
	 * Lấy tổng số tiền tồn cuối kỳ
	 */
	public double getTotalClosingBalance() {
		// The balance is never null, unlike the Double totals, and reads 0 until set.
		return TotalClosingBalance;
	}
	/**
	 * Lấy tổng chênh lệch
	 */
	public Double getTotalDiference() {
		// This may return null, because the public field can be assigned directly, bypassing the
		// setter.
		return TotalDiference;
	}
	/**
	 * Lấy tổng chi phí
	 */
	public Double getTotalExpenditure() {
		return TotalExpenditure;
	}
	/**
	 * Lấy tổng số tiền tồn đầu kỳ
	 */
	public double getTotalOpeningBalance() {
		return TotalOpeningBalance;
	}
	/**
	 * Lấy tổng thu
	 */
	public Double getTotalRevenue() {
		return TotalRevenue;
	}
	/**
	 * Khởi tạo giá trị tổng số tiền tồn cuối kỳ
	 */
	public void setTotalClosingBalance(double totalClosingBalance) {
		TotalClosingBalance = totalClosingBalance;
	}
	/**
	 * Khởi tạo giá trị tổng chênh lệch
	 */
	public void setTotalDiference(Double totalDiference) {
		TotalDiference = totalDiference;
	}
	/**
	 * Khởi tạo giá trị tổng chi phí
	 */
	public void setTotalExpenditure(Double totalExpenditure) {
		TotalExpenditure = totalExpenditure;
	}
	/**
	 * Khởi tạo giá trị tổng số tiền tồn đầu kỳ
	 */
	public void setTotalOpeningBalance(double totalOpeningBalance) {
		TotalOpeningBalance = totalOpeningBalance;
	}
	/**
	 * Khởi tạo giá trị tổng thu
	 */
	public void setTotalRevenue(Double totalRevenue) {
		TotalRevenue = totalRevenue;
	}
	
}
