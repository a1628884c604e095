/*
 * Holds a license lookup result: the license details and the branch-device list, filled from the
 * JSON keys named in the annotations, plus two error codes set separately. Two checks are derived
 * from the license details, and each returns false when those details are absent.
 */
package vn.com.cyretro.cukcukmanager.entities;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import vn.com.cyretro.cukcukmanager.common.ProductPackType;
import vn.com.cyretro.cukcukmanager.common.AppUtils;

public class LicenseData {
	

	@SerializedName("LicesenObjectInfo")
	private LicenseInfo LicesenObjectInfo;
	
	@SerializedName("ListBranchWithDevice")
	private List<BranchWithDevice> ListBranchWithDevice;
	
	private int errorType;
	private int errorTypeService;

	/**
	 * Returns false when no license info is set; otherwise it needs both a positive overdue count
	 * and a negative remaining count. For example, OverDay 2 with RemainDay -2 gives true, but
	 * OverDay 2 with RemainDay 0 gives false.
	 */
	public boolean checkIsOverDay() {
		if (LicesenObjectInfo == null) {
			return false;
		}
		return LicesenObjectInfo.getOverDay() > 0 && LicesenObjectInfo.getRemainDay() < 0;
	}

	public boolean checkIsStarter() {
		if (LicesenObjectInfo == null) {
			return false;
		}
		// The empty check runs first, so the pack type lookup is only reached with a non-empty
		// code.
		String productPackCode = LicesenObjectInfo.getProductPackCode();
		return !AppUtils.isNullOrEmpty(productPackCode)
				&& ProductPackType.CUKCUK_STT == ProductPackType.getProductPackCodeType(productPackCode);
	}
	
	public int getErrorType() {
		return errorType;
	}
	public int getErrorTypeService() {
		return errorTypeService;
	}
	public LicenseInfo getLicesenObjectInfo() {
		return LicesenObjectInfo;
	}
	
	public List<BranchWithDevice> getListBranchWithDevice() {
		return ListBranchWithDevice;
	}
	public void setErrorType(int errorType) {
		this.errorType = errorType;
	}
	public void setErrorTypeService(int errorTypeService) {
		this.errorTypeService = errorTypeService;
	}
	public void setLicesenObjectInfo(LicenseInfo licesenObjectInfo) {
		LicesenObjectInfo = licesenObjectInfo;
	}
	public void setListBranchWithDevice(List<BranchWithDevice> listBranchWithDevice) {
		ListBranchWithDevice = listBranchWithDevice;
	}
}
