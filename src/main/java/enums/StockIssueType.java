package enums;

/**
 * Reference types of stock documents: the outward kinds (their numbers are the outward refType
 * codes of OutWardRefType) and the inward / transfer kinds.
 */
public enum StockIssueType {
    PROCESSED_ITEM_OR_OTHER_STORAGE(2010),
    TRANSFER_FROM_OTHER_RESTAURANT(2016),
    TRANSFER(2030),
    WAREHOUSE_CHECK(2091),
    STOCK_ISSUE_FOR_SALE(2092),
    STOCK_ISSUE_TO_OTHER_RESTAURANT(2096),
    STOCK_ISSUE_OTHER(2097),
    STOCK_ISSUE_FOR_DELETE_INGREDIENT(2098);

    private final int value;

    StockIssueType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
