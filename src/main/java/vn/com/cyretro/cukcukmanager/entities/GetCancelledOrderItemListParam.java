package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Filter for listing cancelled items. The annotations fix the JSON keys, so the capitalised field
 * names can change without affecting the request.
 */
public class GetCancelledOrderItemListParam {

	@SerializedName("CancelEmployeeID")
	private String CancelEmployeeID;

	@SerializedName("CancelReasonID")
	private String CancelReasonID;

	@SerializedName("OrderID")
	private String OrderID;

	/**
	 * This is a primitive int with no default, so it is sent as 0 when never set.
	 */
	@SerializedName("TypeCancelReason")
	private int TypeCancelReason;

	/**
	 * @return the cancelEmployeeID
	 */
	public String getCancelEmployeeID() {
		return CancelEmployeeID;
	}

	/**
	 * @return the cancelReasonID
	 */
	public String getCancelReasonID() {
		return CancelReasonID;
	}

	/**
	 * @return the orderID
	 */
	public String getOrderID() {
		return OrderID;
	}

	/**
	 * @return the typeCancelReason
	 */
	public int getTypeCancelReason() {
		return TypeCancelReason;
	}

	/**
	 * @param cancelEmployeeID
	 *            the cancelEmployeeID to set
	 */
	public void setCancelEmployeeID(final String cancelEmployeeID) {
		CancelEmployeeID = cancelEmployeeID;
	}

	/**
	 * @param cancelReasonID
	 *            the cancelReasonID to set
	 */
	public void setCancelReasonID(final String cancelReasonID) {
		CancelReasonID = cancelReasonID;
	}

	/**
	 * @param orderID
	 *            the orderID to set
	 */
	public void setOrderID(final String orderID) {
		OrderID = orderID;
	}

	/**
	 * @param typeCancelReason
	 *            the typeCancelReason to set
	 */
	public void setTypeCancelReason(final int typeCancelReason) {
		TypeCancelReason = typeCancelReason;
	}

}
