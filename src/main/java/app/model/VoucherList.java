package app.model;

import java.util.ArrayList;

/**
 * One page of the user's vouchers of one type, with the count of each type.
 */
public final class VoucherList {
    private ArrayList<Voucher> vouchers;
    private Integer notUsedCount;
    private Integer usedCount;
    private Integer expiredCount;

    public ArrayList<Voucher> getVouchers() {
        return vouchers;
    }

    public Integer getNotUsedCount() {
        return notUsedCount;
    }

    public Integer getUsedCount() {
        return usedCount;
    }

    public Integer getExpiredCount() {
        return expiredCount;
    }
}
