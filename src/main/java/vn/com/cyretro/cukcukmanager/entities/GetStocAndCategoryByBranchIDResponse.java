/*
 * Holds two lists read for one branch: inventory categories and stocks. Neither the lists nor any
 * nested field has @SerializedName, so the JSON keys equal the field names, for example ListStock
 * and InventoryItemCategoryID. Getters return the held lists themselves, so a caller that changes
 * a returned list changes this response too.
 */
package vn.com.cyretro.cukcukmanager.entities;

import java.util.List;

public class  GetStocAndCategoryByBranchIDResponse {

    private List<CategoryItem> ListCategoryInventory;

    private List<StockItem> ListStock;

    public List<CategoryItem> getListCategoryInventory() {
        return ListCategoryInventory;
    }

    public void setListCategoryInventory(List<CategoryItem> ListCategoryInventory) {
        this.ListCategoryInventory = ListCategoryInventory;
    }

    public List<StockItem> getListStock() {
        return ListStock;
    }

    public void setListStock(List<StockItem> ListStock) {
        this.ListStock = ListStock;
    }

    /**
     * Static nested class, so new CategoryItem() needs no enclosing response, unlike StockItem.
     */
    public static class  CategoryItem {

        private String InventoryItemCategoryID;
        private String ItemCategoryCode;
        private String ItemCategoryName;
        private String ParentID;
        /**
         * Lower-case unlike its neighbours, so its JSON key is indexParent; it starts at 0 and
         * stays 0 when the JSON lacks that key.
         */
        private int indexParent = 0;

        public int getIndexParent() {
            return indexParent;
        }

        public void setIndexParent(int indexParent) {
            this.indexParent = indexParent;
        }

        public String getInventoryItemCategoryID() {
            return InventoryItemCategoryID;
        }

        public void setInventoryItemCategoryID(String InventoryItemCategoryID) {
            this.InventoryItemCategoryID = InventoryItemCategoryID;
        }

        public String getItemCategoryCode() {
            return ItemCategoryCode;
        }

        public void setItemCategoryCode(String ItemCategoryCode) {
            this.ItemCategoryCode = ItemCategoryCode;
        }

        public String getItemCategoryName() {
            return ItemCategoryName;
        }

        public void setItemCategoryName(String ItemCategoryName) {
            this.ItemCategoryName = ItemCategoryName;
        }

        public String getParentID() {
            return ParentID;
        }

        public void setParentID(String ParentID) {
            this.ParentID = ParentID;
        }
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing response, as in
     * response.new StockItem(), and the instance keeps a reference to it.
     */
    public class StockItem {

        private String StockCode;
        private String StockID;
        private String StockName;

        public String getStockCode() {
            return StockCode;
        }

        public void setStockCode(String StockCode) {
            this.StockCode = StockCode;
        }

        public String getStockID() {
            return StockID;
        }

        public void setStockID(String StockID) {
            this.StockID = StockID;
        }

        public String getStockName() {
            return StockName;
        }

        public void setStockName(String StockName) {
            this.StockName = StockName;
        }
    }
}
