package vn.com.cyretro.cukcukmanager.entities;

import java.util.ArrayList;
import java.util.Date;

/**
 * 
 * Tổng chi phí, tổng doanh thu, tổng lợi nhuận (amount) Danh sách doanh thu, chi
 * phí, lợi nhuận để vẽ biểu đồ (list)
 * 
 */
public class ReportBusinessStatus {

	/**
	 * Tổng chi phí
	 */
	private double CostAmount;
	/**
	 * Ngày đầu tiên
	 */
	private Date FirstDate;
	/**
	 * Danh sách doanh số bán hàng gần đây
	 */
	private ArrayList<BusinessStatusRecent> ListBusinessStatusRecent;
	/**
	 * Tồng lợi nhuận
	 */
	private double ProfitAmount;
	/**
	 * Tổng doanh thu
	 */
	private double RevenueAmount;

	/**
	 * Totals are primitives, so they default to 0 when never set and are never null.
	 */
	public double getCostAmount() {
		return CostAmount;
	}

	/**
	 * This returns the stored Date instance itself. Mutating it alters this report.
	 */
	public Date getFirstDate() {
		return FirstDate;
	}

	/**
	 * This returns the list itself, not a copy, and it is null until set.
	 */
	public ArrayList<BusinessStatusRecent> getListBusinessStatusRecent() {
		return ListBusinessStatusRecent;
	}

	public double getProfitAmount() {
		return ProfitAmount;
	}

	public double getRevenueAmount() {
		return RevenueAmount;
	}

	public void setCostAmount(double costAmount) {
		CostAmount = costAmount;
	}

	public void setFirstDate(Date firstDate) {
		FirstDate = firstDate;
	}

	public void setListBusinessStatusRecent(
			ArrayList<BusinessStatusRecent> listBusinessStatusRecent) {
		ListBusinessStatusRecent = listBusinessStatusRecent;
	}

	public void setProfitAmount(double profitAmount) {
		ProfitAmount = profitAmount;
	}

	public void setRevenueAmount(double revenueAmount) {
		RevenueAmount = revenueAmount;
	}

}
