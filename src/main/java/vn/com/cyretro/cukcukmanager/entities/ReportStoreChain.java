/*
 * Carries revenue, cost and profit figures for one store or for a chain, plus a list of child
 * entries of the same type. The first constructor builds an entry with a name and address and with
 * isStoreChain false. The second takes only the figures and the chain flag, leaving name and
 * address null. Both set isWorking true, and the ...Million getters return the stored figures
 * divided by 1,000,000.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.BusinessReportType;

public class ReportStoreChain {

	/** 
	 * Khai báo các biến sử dụng trong đối tượng
	 */

	BusinessReportType reportType;

	/**
	 * Null until setChildReportStoreChain runs; neither constructor creates it, so code that walks
	 * the children must handle null.
	 */
	private List<ReportStoreChain> childReportStoreChain;

	//Doanh thu
	private double tvRevenueStore;

	//Giá vốn
	private double tvCostStore;
	
	private boolean isStoreChain;

	//Lợi nhuận
	private double tvProfitStore;

	private String tvNameStore;

	private String tvAddressStore;

	private boolean isWorking;

	public ReportStoreChain(String tvNameStore, String tvAddressStore,
							double tvRevenueStore, double tvCostStore,
							double tvProfitStore, BusinessReportType reportType) {
		super();
		this.isStoreChain = false;
		this.isWorking = true;
		this.tvNameStore = tvNameStore;
		this.tvAddressStore = tvAddressStore;
		this.tvRevenueStore = tvRevenueStore;
		this.tvCostStore = tvCostStore;
		this.tvProfitStore = tvProfitStore;
		this.reportType = reportType;
	}

	/**
	 * Name and address stay null here, so getTvNameStore and getTvAddressStore return null for
	 * entries built this way unless their setters are called.
	 */
	public ReportStoreChain(double tvRevenueStore, double tvCostStore, double tvProfitStore, BusinessReportType reportType, boolean isStoreChain) {
		super();
		this.isWorking = true;

		this.tvRevenueStore = tvRevenueStore;
		this.tvCostStore = tvCostStore;
		this.tvProfitStore = tvProfitStore;
		this.isStoreChain = isStoreChain;
		this.reportType = reportType;
	}

	public List<ReportStoreChain> getChildReportStoreChain() {
		return childReportStoreChain;
	}

	public BusinessReportType getReportType() {
		return reportType;
	}

	public String getTvAddressStore() {
		return tvAddressStore;
	}

	public double getTvCostStore() {
		return tvCostStore;
	}

	/**
	 * Plain double division, so a cost of 2,500,000 gives 2.5 and 1,234,567 gives 1.234567; no
	 * rounding is applied.
	 */
	public double getTvCostStoreMillion() {
		return tvCostStore/1000000;
	}

	public String getTvNameStore() {
		return tvNameStore;
	}

	public double getTvProfitStore() {
		return tvProfitStore;
	}

	/**
	 * Profit is the stored value passed in, not revenue minus cost, so this scales whatever the
	 * caller supplied.
	 */
	public double getTvProfitStoreMillion() {
		return tvProfitStore/1000000;
	}

	public double getTvRevenueStore() {
		return tvRevenueStore;
	}

	public double getTvRevenueStoreMillion() {
		return tvRevenueStore/1000000;
	}

	public boolean isStoreChain() {
		return isStoreChain;
	}

	public boolean isWorking() {
		return isWorking;
	}

	public void setChildReportStoreChain(
			List<ReportStoreChain> childReportStoreChain) {
		this.childReportStoreChain = childReportStoreChain;
	}

	/**
	 * setIsStoreChain and setStoreChain write the same field, so either one changes isStoreChain.
	 */
	public void setIsStoreChain(boolean isStoreChain) {
		this.isStoreChain = isStoreChain;
	}

	public void setReportType(BusinessReportType reportType) {
		this.reportType = reportType;
	}

	public void setStoreChain(boolean isStoreChain) {
		this.isStoreChain = isStoreChain;
	}

	public void setTvAddressStore(String tvAddressStore) {
		this.tvAddressStore = tvAddressStore;
	}

	public void setTvCostStore(double tvCostStore) {
		this.tvCostStore = tvCostStore;
	}

	public void setTvNameStore(String tvNameStore) {
		this.tvNameStore = tvNameStore;
	}

	public void setTvProfitStore(double tvProfitStore) {
		this.tvProfitStore = tvProfitStore;
	}

	public void setTvRevenueStore(double tvRevenueStore) {
		this.tvRevenueStore = tvRevenueStore;
	}

	public void setWorking(boolean isWorking) {
		this.isWorking = isWorking;
	}

}
