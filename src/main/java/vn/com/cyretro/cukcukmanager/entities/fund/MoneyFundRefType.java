/*
 * Names each fund reference type by its int code and translates between codes and the broader
 * MoneyType, ReceiptType and DetailReceiptType categories. The three getXByRefType methods go
 * through getType, so an unknown code counts as INCOME_CASH. getRefTypeCanEditOrDelete and
 * isReturnOrImportItem switch on the raw int and answer false for unknown codes.
 * getTypeByMoneyReceiptType works the other way, building a type from the categories.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Class thông tin trong quỹ
 */
public enum MoneyFundRefType {

    EXPENSE_BANK(5505),

    EXPENSE_CASH(1020),

    INCOME_BANK(5504),

    INCOME_CASH(1010),

    EXPENSE_SUPPLIER_CASH(1022),

    EXPENSE_SUPPLIER_BANK(5506),

    INCOME_DEBIT_CASH(5502),

    INCOME_DEBIT_TRANSFER_BANK(5503),

    INCOME_DEBIT_CARD_BANK(5507),

    INCOME_DEPOSIT_CASH(1014),

    INCOME_RETURN_BUY_CASH(307),

    EXPENSE_BACK_DEPOSIT_CASH(1021),

    EXPENSE_IMPORT_CASH(306),

    INCOME_DEPOSIT_CARD_BANK(5509),

    INCOME_DEPOSIT_TRANSFER_BANK(5508),

    INCOME_RETURN_BUY_BANK(308),

    EXPENSE_RETURN_DEPOSIT_TRANSFER_BANK(5511),

    EXPENSE_IMPORT_BANK(305);

    /**
     * Code returned by getValue; getType maps each of the 18 codes back to its own constant.
     */
    private final int value;

    MoneyFundRefType(int value) {
        this.value = value;
    }

    /**
     * Only the two supplier types and three debit types get a specific detail, while all others,
     * including deposit, import, return and unknown codes, yield OTHER; for example, 5507 gives
     * DEBT_COLLECTION and 1014 gives OTHER.
     */
    public static DetailReceiptType getDetailReceiptTypeByRefType(int refType) {
        MoneyFundRefType type = getType(refType);
        switch (type) {
            case EXPENSE_CASH:
            case EXPENSE_BANK:
            case INCOME_CASH:
            case INCOME_BANK:
                return DetailReceiptType.OTHER;
            case EXPENSE_SUPPLIER_CASH:
            case EXPENSE_SUPPLIER_BANK:
                return DetailReceiptType.DEBT_PAYMENT;
            case INCOME_DEBIT_CASH:
            case INCOME_DEBIT_TRANSFER_BANK:
            case INCOME_DEBIT_CARD_BANK:
                return DetailReceiptType.DEBT_COLLECTION;
            default:
                return DetailReceiptType.OTHER;
        }
    }

    /**
     * Splits the types into cash and bank; for example, 307 gives CASH and 5508 gives BANK, and an
     * unknown code such as 9999 gives CASH through getType's INCOME_CASH fallback.
     */
    public static MoneyType getMoneyTypeByRefType(int refType) {
        MoneyFundRefType type = getType(refType);
        switch (type) {
            case INCOME_CASH:
            case INCOME_DEBIT_CASH:
            case INCOME_DEPOSIT_CASH:
            case INCOME_RETURN_BUY_CASH:
            case EXPENSE_CASH:
            case EXPENSE_BACK_DEPOSIT_CASH:
            case EXPENSE_SUPPLIER_CASH:
            case EXPENSE_IMPORT_CASH:
                return MoneyType.CASH;
            case INCOME_BANK:
            case INCOME_DEBIT_TRANSFER_BANK:
            case INCOME_DEBIT_CARD_BANK:
            case INCOME_DEPOSIT_CARD_BANK:
            case INCOME_DEPOSIT_TRANSFER_BANK:
            case INCOME_RETURN_BUY_BANK:
            case EXPENSE_BANK:
            case EXPENSE_RETURN_DEPOSIT_TRANSFER_BANK:
            case EXPENSE_SUPPLIER_BANK:
            case EXPENSE_IMPORT_BANK:
                return MoneyType.BANK;
            default:
                return MoneyType.CASH;
        }
    }

    /**
     * Every INCOME_ constant gives PAYIN and every EXPENSE_ constant gives PAYOUT; an unknown code
     * first decodes to INCOME_CASH and so gives PAYIN.
     */
    public static ReceiptType getReceiptTypeByRefType(int refType) {
        MoneyFundRefType type = getType(refType);
        switch (type) {
            case INCOME_CASH:
            case INCOME_DEBIT_CASH:
            case INCOME_DEPOSIT_CASH:
            case INCOME_RETURN_BUY_CASH:
            case INCOME_BANK:
            case INCOME_DEBIT_TRANSFER_BANK:
            case INCOME_DEBIT_CARD_BANK:
            case INCOME_DEPOSIT_CARD_BANK:
            case INCOME_DEPOSIT_TRANSFER_BANK:
            case INCOME_RETURN_BUY_BANK:
                return ReceiptType.PAYIN;
            case EXPENSE_CASH:
            case EXPENSE_BACK_DEPOSIT_CASH:
            case EXPENSE_SUPPLIER_CASH:
            case EXPENSE_IMPORT_CASH:
            case EXPENSE_BANK:
            case EXPENSE_RETURN_DEPOSIT_TRANSFER_BANK:
            case EXPENSE_SUPPLIER_BANK:
            case EXPENSE_IMPORT_BANK:
                return ReceiptType.PAYOUT;
            default:
                return ReceiptType.PAYOUT;
        }
    }

    /**
     * Checks the raw int, so only these nine codes (the plain, supplier and debit types) answer
     * true, while deposit, import, return and unknown codes answer false.
     */
    public static boolean getRefTypeCanEditOrDelete(int refType) {
        switch (refType) {
            case 1010:
            case 1020:
            case 1022:
            case 5502:
            case 5503:
            case 5504:
            case 5505:
            case 5506:
            case 5507:
                return true;
            default:
                return false;
        }
    }

    /**
     * With DEBT_COLLECTION it turns INCOME_CASH and INCOME_BANK into their debit forms, and with
     * any other non-OTHER detail it turns EXPENSE_CASH and EXPENSE_BANK into their supplier forms.
     * A null or OTHER detail, or one that does not match the direction, returns the type
     * unchanged; for example, EXPENSE_CASH with DEBT_COLLECTION stays EXPENSE_CASH.
     */
    private static MoneyFundRefType getRefTypeDetail(MoneyFundRefType type, DetailReceiptType detailReceiptType) {
        if (detailReceiptType != null && detailReceiptType != DetailReceiptType.OTHER) {
            if (detailReceiptType == DetailReceiptType.DEBT_COLLECTION) {
                if (type == INCOME_CASH) {
                    return INCOME_DEBIT_CASH;
                } else if (type == INCOME_BANK) {
                    return INCOME_DEBIT_TRANSFER_BANK;
                }
            } else {
                if (type == EXPENSE_CASH) {
                    return EXPENSE_SUPPLIER_CASH;
                } else if (type == EXPENSE_BANK) {
                    return EXPENSE_SUPPLIER_BANK;
                }
            }
        }
        return type;
    }

    /**
     * Codes that match no case, including 0, fall back to INCOME_CASH instead of null, so the
     * result is never null, but such a code then looks the same as 1010.
     */
    public static MoneyFundRefType getType(int refType) {
        switch (refType) {
            case 1010:
                return INCOME_CASH;
            case 1014:
                return INCOME_DEPOSIT_CASH;
            case 305:
                return EXPENSE_IMPORT_BANK;
            case 306:
                return EXPENSE_IMPORT_CASH;
            case 307:
                return INCOME_RETURN_BUY_CASH;
            case 308:
                return INCOME_RETURN_BUY_BANK;
            case 1020:
                return EXPENSE_CASH;
            case 1021:
                return EXPENSE_BACK_DEPOSIT_CASH;
            case 1022:
                return EXPENSE_SUPPLIER_CASH;
            case 5502:
                return INCOME_DEBIT_CASH;
            case 5503:
                return INCOME_DEBIT_TRANSFER_BANK;
            case 5504:
                return INCOME_BANK;
            case 5505:
                return EXPENSE_BANK;
            case 5506:
                return EXPENSE_SUPPLIER_BANK;
            case 5507:
                return INCOME_DEBIT_CARD_BANK;
            case 5508:
                return INCOME_DEPOSIT_TRANSFER_BANK;
            case 5509:
                return INCOME_DEPOSIT_CARD_BANK;
            case 5511:
                return EXPENSE_RETURN_DEPOSIT_TRANSFER_BANK;
            default:
                return INCOME_CASH;
        }
    }

    /**
     * Any MoneyType other than CASH, including null, takes the bank branch; in the cash branch
     * only PAYOUT changes the INCOME_CASH starting value. For example, BANK, PAYIN and
     * DEBT_COLLECTION give INCOME_BANK, which getRefTypeDetail refines to
     * INCOME_DEBIT_TRANSFER_BANK (5503). Every result has a code that getRefTypeCanEditOrDelete
     * accepts.
     */
    public static MoneyFundRefType getTypeByMoneyReceiptType(MoneyType type, ReceiptType receiptType, DetailReceiptType detailReceiptType) {
        MoneyFundRefType result = INCOME_CASH;
        if (type == MoneyType.CASH) {
            if (receiptType == ReceiptType.PAYOUT) {
                result = EXPENSE_CASH;
            }
        } else {
            result = receiptType == ReceiptType.PAYOUT ? EXPENSE_BANK : INCOME_BANK;
        }
        return getRefTypeDetail(result, detailReceiptType);
    }

    /**
     * True only for codes 305 to 308, the import and return-buy types, again checked on the raw
     * int.
     */
    public static boolean isReturnOrImportItem(int refType) {
        switch (refType) {
            case 305:
            case 306:
            case 307:
            case 308:
                return true;
            default:
                return false;
        }
    }

    public int getValue() {
        return value;
    }


}
