/*
 * Holds one row of the stock report: item and unit names, ids, and the begin, import, export,
 * in-stock and minimum quantities. Items are made either with the empty public constructor, which
 * leaves the strings null and the quantities 0.0, or through ItemBuilder, whose build copies the
 * builder's values into a new item through the private constructor. After construction only the
 * in-stock quantity can change, through setInStockQuantity. The other fields have only getters,
 * except rawName, which has no accessor.
 */
package app.report2;

public class IeReportItem {

    private String rawName;
    private String itemName;
    private String stockId;
    private String unitName;
    private double beginQuantity;
    private double importQuantity;
    private double exportQuantity;
    private double inStockQuantity;
    private double minimumQuantity;
    private String parentId;
    private String categoryId;

    public IeReportItem() {
    }

    /**
     * Copies all eleven builder fields. Any field the builder never set keeps its default. With no
     * withMinimumQuantity the minimum is 0.0, so IeReportAdapter turns the row red only when
     * in-stock is at or below 0.
     */
    private IeReportItem(ItemBuilder builder) {
        rawName = builder.rawName;
        itemName = builder.itemName;
        beginQuantity = builder.beginQuantity;
        importQuantity = builder.importQuantity;
        exportQuantity = builder.exportQuantity;
        inStockQuantity = builder.inStockQuantity;
        minimumQuantity = builder.minimumQuantity;
        parentId = builder.parentId;
        categoryId = builder.categoryId;
        unitName = builder.unitName;
        stockId = builder.stockId;
    }

    public double getExportQuantity() {
        return exportQuantity;
    }

    public double getImportQuantity() {
        return importQuantity;
    }

    public double getInStockQuantity() {
        return inStockQuantity;
    }

    public double getBeginQuantity() {
        return beginQuantity;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getParentId() {
        return parentId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getMinimumQuantity() {
        return minimumQuantity;
    }

    public String getStockId() {
        return stockId;
    }

    public String getUnitName() {
        return unitName;
    }

    /**
     * The only setter, so an item's stock can be adjusted after it is built while its other values
     * stay as they were.
     */
    public void setInStockQuantity(double inStockQuantity) {
        this.inStockQuantity = inStockQuantity;
    }

    /**
     * Each with method stores one value and returns this so calls can chain; calling the same one
     * twice keeps the last value.
     */
    public static class ItemBuilder {

        private String rawName;
        private String itemName;
        private double beginQuantity;
        private double importQuantity;
        private double exportQuantity;
        private double inStockQuantity;
        private double minimumQuantity;
        private String parentId;
        private String categoryId;
        private String unitName;
        private String stockId;

        /**
         * Each call returns a new item holding the builder's current values, so one builder can
         * produce several items, and later with calls do not change items already built.
         */
        public IeReportItem build() {
            return new IeReportItem(this);
        }

        public ItemBuilder withExportQuantity(double exportQuantity) {
            this.exportQuantity = exportQuantity;
            return this;
        }

        public ItemBuilder withImportQuantity(double importQuantity) {
            this.importQuantity = importQuantity;
            return this;
        }

        public ItemBuilder withInStockQuantity(double inStockQuantity) {
            this.inStockQuantity = inStockQuantity;
            return this;
        }

        public ItemBuilder withBeginQuantity(double beginQuantity) {
            this.beginQuantity = beginQuantity;
            return this;
        }

        public ItemBuilder withCategoryId(String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public ItemBuilder withParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        public ItemBuilder withRawName(String rawName) {
            this.rawName = rawName;
            return this;
        }

        public ItemBuilder withItemName(String itemName) {
            this.itemName = itemName;
            return this;
        }

        public ItemBuilder withMinimumQuantity(double minimumQuantity) {
            this.minimumQuantity = minimumQuantity;
            return this;
        }

        public ItemBuilder withStockId(String stockId) {
            this.stockId = stockId;
            return this;
        }

        public ItemBuilder withUnitName(String unitName) {
            this.unitName = unitName;
            return this;
        }
    }
}
