package vn.com.cyretro.cukcukmanager.common;

/**
 * Loại gói
 */
public enum ProductPackType {
    /**
     * Dùng thử
     */
    CUKCUK_TRL("CUKCUK.TRL"),
    /**
     * CukCuk lite
     */
    CUKCUK_LITE("CUKCUK.LITE"),
    /**
     * CukCuk Std
     */
    CUKCUK_STD("CUKCUK.STD"),
    /**
     * Cukcuk STT
     */
    CUKCUK_STT("CUKCUK.STT"),
    /**
     * CukCuk STA
     */
    CUKCUK_STA("CUKCUK.STA"),
    /**
     * Cukcuk pro
     */
    CUKCUK_PRO("CUKCUK.PRO"),
    /**
     * Cukcuk ENT
     */
    CUKCUK_ENT("CUKCUK.ENT"),

    /**
     * chưa biết
     */
    UNKNOW("CUKCUK.UNK");

    /**
     * Exact pack code string compared in getProductPackCodeType.
     */
    String namePackCode;

    ProductPackType(String namePackCode) {
        this.namePackCode = namePackCode;
    }

    /**
     * Lấy loại gói sản phẩm
     *
     * @param packCode mã gói
     * @return loại gói, UNKNOW nếu không khớp
     */
    public static ProductPackType getProductPackCodeType(String packCode) {
        // Null or empty input yields UNKNOW. Comparison is exact and case-sensitive, so
        // "cukcuk.pro" also yields UNKNOW. A new constant needs its own branch here, since
        // values() is not scanned.
        if (!CommonUtils.isNullOrEmpty(packCode)) {
            if (packCode.equals(CUKCUK_TRL.namePackCode)) {
                return CUKCUK_TRL;
            } else if (packCode.equals(CUKCUK_LITE.namePackCode)) {
                return CUKCUK_LITE;
            } else if (packCode.equals(CUKCUK_STT.namePackCode)) {
                return CUKCUK_STT;
            } else if (packCode.equals(CUKCUK_STA.namePackCode)) {
                return CUKCUK_STA;
            } else if (packCode.equals(CUKCUK_PRO.namePackCode)) {
                return CUKCUK_PRO;
            } else if (packCode.equals(CUKCUK_ENT.namePackCode)) {
                return CUKCUK_ENT;
            } else if (packCode.equals(CUKCUK_STD.namePackCode)) {
                return CUKCUK_STD;
            }
        }
        return UNKNOW;
    }
}
