package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Tham số truyền vào hàm GetCancelledOrderList
 *
 */

public class GetCancelledOrderListParam {
	@SerializedName("BranchID")
	private String BranchID;
	/**
	 * Gson writes Date values using the date format set on the Gson instance that serializes this
	 * object, not anything declared in this class.
	 */
	@SerializedName("FromDate")
	private Date FromDate;
	@SerializedName("ToDate")
	private Date ToDate;
	@SerializedName("CancelReasonID")
	private String CancelReasonID;
	/**
	 * This is a primitive int, so it is sent as 0 when never set.
	 */
	@SerializedName("TypeCancelReason")
	private int TypeCancelReason;

	/**
	 * @return the branchID
	 */
	public String getBranchID() {
		return BranchID;
	}

	/**
	 * @return the cancelReasonID
	 */
	public String getCancelReasonID() {
		return CancelReasonID;
	}

	/**
	 * @return the fromDate
	 */
	public Date getFromDate() {
		return FromDate;
	}

	/**
	 * @return the toDate
	 */
	public Date getToDate() {
		return ToDate;
	}

	/**
	 * @return the typeCancelReason
	 */
	public int getTypeCancelReason() {
		return TypeCancelReason;
	}

	/**
	 * @param branchID
	 *            the branchID to set
	 */
	public void setBranchID(final String branchID) {
		BranchID = branchID;
	}

	/**
	 * @param cancelReasonID
	 *            the cancelReasonID to set
	 */
	public void setCancelReasonID(final String cancelReasonID) {
		CancelReasonID = cancelReasonID;
	}

	/**
	 * @param fromDate
	 *            the fromDate to set
	 */
	public void setFromDate(final Date fromDate) {
		FromDate = fromDate;
	}

	/**
	 * @param todate
	 *            the toDate to set
	 */
	public void setToDate(final Date todate) {
		// There is no check that ToDate falls after FromDate, so callers must pass the range in
		// order.
		ToDate = todate;
	}

	/**
	 * @param typeCancelReason
	 *            the typeCancelReason to set
	 */
	public void setTypeCancelReason(final int typeCancelReason) {
		TypeCancelReason = typeCancelReason;
	}

}
