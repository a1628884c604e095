/*
 * Declares the master-record contract that INInward, INTransfer and InOutward implement, covering
 * reference number, date, type, memo, total, contact, account object and transporter. The account
 * object accessors use different names for the same value, for example getAccountObjectId pairs
 * with setAccObjId.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Contract for transfer master entities.
 */
public interface EMaster {
    void setRefNo(@NonNull String refNo);
    void setContactName(@NonNull String contactName);
    void setRefDate(String refDate);

    void setTotalAmount(Double totalAmount);
    void setJournalMemo(@NonNull String journalMemo);
    String getRefDate();
    String getRefNo();
    Integer getRefType();
    String getJournalMemo();

    Double getTotalAmount();
    void setAccObjName(@NonNull String accObjName);

    String getTransporterName();

    String getAccountObjectName();

    String getContactName();

    void setTransporterName(String transporterName);
    String getAccountObjectId();
    void setAccObjId(String id);

    void setRefType(Integer refType);

    /**
     * Static helpers that return null for any self passed in, giving a null result for the account
     * object ID, account object name and contact name.
     */
    final class DefaultImpls {
        @Nullable
        public static String getAccountObjectId(EMaster self) {
            return null;
        }

        @Nullable
        public static String getAccountObjectName(EMaster self) {
            return null;
        }

        @Nullable
        public static String getContactName(EMaster self) {
            return null;
        }
    }
}
