/*
 * Bundles invoice detail lines with general invoice info, which is stored as a list but read back
 * as its first element only.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class ReportSAInvoiceDetailDataForMobile {
	List<ReportSAInvoiceDetailData> ListDetail;
	List<SAInvoiceGeneralInfo> SAInvoiceGeneralInfo;

	public List<ReportSAInvoiceDetailData> getListDetail() {
		return this.ListDetail;
	}

	/**
	 * Fails with NullPointerException if the setter never ran, and with IndexOutOfBoundsException
	 * if it was given an empty list.
	 */
	public SAInvoiceGeneralInfo getSAInvoiceGeneralInfo() {
		return this.SAInvoiceGeneralInfo.get(0);
	}

	public void setListDetail(List<ReportSAInvoiceDetailData> listDetail) {
		this.ListDetail = listDetail;
	}

	public void setSAInvoiceGeneralInfo(List<SAInvoiceGeneralInfo> saInvoiceGeneralInfo) {
		this.SAInvoiceGeneralInfo = saInvoiceGeneralInfo;
	}
}
