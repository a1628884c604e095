/*
 * Builds a storehouse choice step by step. The Builder writes straight into one item, and build
 * hands out that same object. A setter called after build therefore still changes the returned
 * item, and building twice returns one shared item.
 */
package stock;

/**
 * A storehouse to pick in the in-stock report (the first one stands for all storehouses).
 */
public class StockSelectionItem {
    private String stockId;
    private String stockName;
    private int type;

    public String getStockId() {
        return stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public int getType() {
        return type;
    }

    public static class Builder {
        /**
         * Fields never set stay null, or 0 for the type.
         */
        private final StockSelectionItem item = new StockSelectionItem();

        public Builder setId(String id) {
            item.stockId = id;
            return this;
        }

        public Builder setName(String name) {
            item.stockName = name;
            return this;
        }

        public Builder setType(int type) {
            item.type = type;
            return this;
        }

        public StockSelectionItem build() {
            return item;
        }
    }
}
