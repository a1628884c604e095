package vn.com.cyretro.cukcukmanager.enums;

/**
 * Enum cho ngôn ngữ
 */
public enum LanguageCode {
    /**
     * Each constant holds a language-region tag returned by getValue; OTHER holds the plain word
     * "other" instead of a tag.
     */
    VIETNAMESE("vi-VN"),
    ENGLISH("en-US"),
    GERMANY("de-DE"),
    MYANMAR("my-MM"),
    CAMBODIA("km-KH"),
    LAOS("lo-LA"),
    INDONESIA("in-ID"),
    THAI("th-TH"),
    CHINA("zh-CN"),
    OTHER("other");

    /**
     * Mã ngôn ngữ
     */
    private String value;

    /**
     * Đặt mã ngôn ngữ
     *
     * @param value mã ngôn ngữ
     */
    LanguageCode(String value) {
        this.value = value;
    }

    /**
     * Lấy mã ngôn ngữ
     *
     * @return mã ngôn ngữ
     */
    public String getValue() {
        return value;
    }
}
