package vn.com.cyretro.cukcukmanager.common;

/**
 * Mô hình kinh doanh
 */
public enum RestaurantType {
	//Nhà hàng gọi món
	NHA_HANG_GOI_MON(1, "Nhà hàng gọi món"),
	//Nhà hàng Buffet
	NHA_HANG_BUFFET(2, "Nhà hàng buffet"),
	//Nhà hàng đồ ăn nhanh
	NHA_HANG_DO_AN_NHANH(3, "Nhà hàng đồ ăn nhanh"),
	//Phục vụ tại quầy
	PHUC_VU_TAI_QUAY(4, "Phục vụ tại quầy"),
	//Phục vụ tại bàn
	PHUC_VU_TAI_BAN(5, "Phục vụ tại bàn");

	/**
	 * type is a numeric code from 1 to 5; description is a fixed Vietnamese label, not a string
	 * resource, so it is never localized.
	 */
	RestaurantType(int type, String description) {
		this.type = type;
		this.description = description;
	}

	String description;
	int type;

	public String getDescription() {
		return description;
	}

	public int getType() {
		return type;
	}
}
