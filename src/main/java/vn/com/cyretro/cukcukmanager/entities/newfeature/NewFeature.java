/*
 * Describes one announced feature as parsed by Gson, with the title and content stored once per
 * supported language under suffixed JSON keys. getTitle and getContent ask LanguageManager for the
 * current language code at call time and return the matching field. The same object therefore
 * shows different text after a language switch.
 */
package vn.com.cyretro.cukcukmanager.entities.newfeature;

import com.google.gson.annotations.SerializedName;

import vn.com.cyretro.cukcukmanager.common.LanguageManager;

public class NewFeature {
    @SerializedName("NewFeatureID")
    private String newFeatureID;
    @SerializedName("IconBannerName")
    private String iconBannerName;
    @SerializedName("IconBannerUrl")
    private String iconBannerUrl;
    /**
     * The unsuffixed key carries the Vietnamese title, while every other language has a key suffix
     * matching its code.
     */
    @SerializedName("TitleFeature")
    private String titleVI;
    @SerializedName("TitleFeature_en")
    private String titleEN;
    @SerializedName("TitleFeature_de")
    private String titleDE;
    @SerializedName("TitleFeature_zh")
    private String titleZH;
    @SerializedName("TitleFeature_lo")
    private String titleLO;
    @SerializedName("TitleFeature_km")
    private String titleKM;
    @SerializedName("TitleFeature_th")
    private String titleTH;

    /**
     * As with titles, the unsuffixed content key holds the Vietnamese text.
     */
    @SerializedName("ContentFeature")
    private String contentVI;
    @SerializedName("ContentFeature_en")
    private String contentEN;
    @SerializedName("ContentFeature_de")
    private String contentDE;
    @SerializedName("ContentFeature_zh")
    private String contentZH;
    @SerializedName("ContentFeature_lo")
    private String contentLO;
    @SerializedName("ContentFeature_km")
    private String contentKM;
    @SerializedName("ContentFeature_th")
    private String contentTH;

    @SerializedName("IconNotifyName")
    private String iconNotifyName;
    @SerializedName("IconNotifyUrl")
    private String iconNotifyUrl;
    @SerializedName("InActive")
    private boolean inActive;
    /**
     * Links the feature to a version; VersionInfo carries the list of features for each version.
     */
    @SerializedName("VersionID")
    private String versionID;

    public NewFeature() {
    }

    /**
     * A language code outside the seven handled ones falls back to English. A handled code whose
     * field was absent from the JSON returns null instead of falling back.
     */
    public String getContent() {
        String code = LanguageManager.getInstance().getLanguageCode();
        switch (code) {
            case "vi":
                return contentVI;
            case "en":
                return contentEN;
            case "de":
                return contentDE;
            case "zh":
                return contentZH;
            case "lo":
                return contentLO;
            case "km":
                return contentKM;
            case "th":
                return contentTH;
            default:
                return contentEN;
        }
    }

    public String getIconBannerName() {
        return iconBannerName;
    }

    public String getIconBannerUrl() {
        return iconBannerUrl;
    }

    public String getNewFeatureID() {
        return newFeatureID;
    }

    /**
     * Uses the same selection as getContent: code "th" returns titleTH, while an unlisted code
     * such as "fr" returns titleEN.
     */
    public String getTitle() {
        String code = LanguageManager.getInstance().getLanguageCode();
        switch (code) {
            case "vi":
                return titleVI;
            case "en":
                return titleEN;
            case "de":
                return titleDE;
            case "zh":
                return titleZH;
            case "lo":
                return titleLO;
            case "km":
                return titleKM;
            case "th":
                return titleTH;
            default:
                return titleEN;
        }
    }

    public String getVersionID() {
        return versionID;
    }
}
