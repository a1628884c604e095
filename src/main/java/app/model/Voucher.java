package app.model;

import java.util.ArrayList;

/**
 * A voucher of the loyalty service: a row of "my vouchers", the detail of one voucher, or the
 * voucher that an exchange of points gave (voucherInfo is set only when the exchange succeeded).
 */
public final class Voucher {
    private String voucherId;
    private String voucherCode;
    private String code;
    private String name;
    private String title;
    private String banner;
    private String iconUrl;
    private String url;
    private String link;
    private String expiredTime;
    private ArrayList<String> conditions;
    private Object voucherInfo;

    public String getVoucherId() {
        return voucherId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner() {
        return banner;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getLink() {
        return link;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public ArrayList<String> getConditions() {
        return conditions;
    }

    public Object getVoucherInfo() {
        return voucherInfo;
    }
}
