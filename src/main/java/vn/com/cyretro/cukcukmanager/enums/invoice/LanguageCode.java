/*
 * Turns a locale tag string into one of four language constants. Each constant carries the full
 * tag, a short language code and the tag used for reports. getENationalByValue reads a stored tag,
 * and getCodeLanguageReport chooses the report locale.
 */
package vn.com.cyretro.cukcukmanager.enums.invoice;

/**
 * //mã ngôn ngữ
 */
public enum LanguageCode {

    VIETNAM("vi-VN", "vi", "vi-VN"),
    GERMANY("de-DE", "de", "de-DE"),
    /**
     * Myanmar keeps its own tag but reports in en-US.
     */
    MYANMAR("my-MM", "my", "en-US"),
    OTHER("", "", "");

    private String value;
    private String codeLanguage;
    private String codeLanguageReport;

    LanguageCode(String value, String codeLanguage, String codeLanguageReport) {
        this.value = value;
        this.codeLanguage = codeLanguage;
        this.codeLanguageReport = codeLanguageReport;
    }

    /**
     * value: vi-VN, de-DE, my-MM
     */
    public static LanguageCode getENationalByValue(String value) {
        // A null value falls back to VIETNAM, while an unmatched non-null string such as "en-US"
        // or "" yields OTHER.
        if (value == null) {
            return VIETNAM;
        }
        switch (value) {
            case "vi-VN":
                return VIETNAM;
            case "de-DE":
                return GERMANY;
            case "my-MM":
                return MYANMAR;
            default:
                return OTHER;
        }
    }

    /**
     * lấy bản dịch đúng với mẫu báo cáo (chính là web)
     */
    public static String getCodeLanguageReport(LanguageCode languageCode) {
        // Only VIETNAM and GERMANY return their own report tag. MYANMAR and OTHER fall through to
        // the literal en-US, so the report tag stored on those constants is not read here.
        switch (languageCode) {
            case VIETNAM:
                return LanguageCode.VIETNAM.getCodeLanguageReport();
            case GERMANY:
                return LanguageCode.GERMANY.getCodeLanguageReport();
        }
        return "en-US";
    }

    public String getCodeLanguage() {
        return codeLanguage;
    }

    public String getCodeLanguageReport() {
        return codeLanguageReport;
    }

    public String getValue() {
        return value;
    }

    public void setCodeLanguageReport(String codeLanguageReport) {
        this.codeLanguageReport = codeLanguageReport;
    }
}
