/*
 * Describes one line of an order: the item, its ordered, cooking, cooked and served quantities,
 * its unit price and amount, and links to its order and an optional parent line. Lines nest
 * through ParentID and listChilds, forming a tree in the same way Area does. No field is computed
 * here: Amount is stored as given and is not derived from Quantity and UnitPrice, and nothing ties
 * the quantity fields together. Under Gson's default naming the fields match JSON keys by their
 * exact names, including listChilds.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

import java.util.List;

public class OrderDetailReport {


    /**
     * Thành tiền
     */
    private double Amount;

    /**
     * Số lượng đã chế biến
     */
    private double CookedQuantity;

    /**
     * Số lượng đang chế biến
     */
    private double CookingQuantity;

    /**
     * Ghi chú
     */
    private String Description;

    /**
     * Là hàng tính giờ
     */
    private boolean IsItemByTime;

    /**
     * Có phải món mang về
     */
    private boolean IsTakeAwayItem;

    /**
     * Mã hàng hóa
     */
    private String ItemID;

    /**
     * Tên hàng hóa
     */
    private String ItemName;

    /**
     * Mã chi tiết đơn bán
     */
    private String OrderDetailID;

    /**
     * Trạng thái chi tiết đơn bán
     */
    private int OrderDetailStatus;

    /**
     * Mã đơn bán
     */
    private String OrderID;

    /**
     * Mã chi tiết đơn bán cha
     */
    private String ParentID;

    /**
     * Mã CT khuyến mại
     */
    private String PromotionID;

    /**
     * Số lượng đặt hàng
     */
    private double Quantity;

    /**
     * Số lượng đã phục vụ
     */
    private double ServedQuantity;

    /**
     * Đơn giá
     */
    private double UnitPrice;

    /**
     * List chi tiết đơn bán con
     */
    private List<OrderDetailReport> listChilds;

    public double getAmount() {
        return Amount;
    }

    public double getCookedQuantity() {
        return CookedQuantity;
    }

    public double getCookingQuantity() {
        return CookingQuantity;
    }

    public String getDescription() {
        return Description;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    /**
     * Returns the stored list reference, or null. No empty list is ever created here, so a caller
     * walking nested lines must check for null before iterating.
     */
    public List<OrderDetailReport> getListChilds() {
        return listChilds;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    /**
     * Returns the raw integer status. This class maps no values to meanings, so any interpretation
     * belongs to the caller.
     */
    public int getOrderDetailStatus() {
        return OrderDetailStatus;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getParentID() {
        return ParentID;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    /**
     * Quantities are doubles, so a fractional count such as 1.5 is kept as is rather than rounded.
     */
    public double getQuantity() {
        return Quantity;
    }

    public double getServedQuantity() {
        return ServedQuantity;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    /**
     * The boolean getters use the is prefix while the fields start with Is, so bean-style tools
     * see properties named itemByTime and takeAwayItem. Gson, by default, matches the field names
     * IsItemByTime and IsTakeAwayItem instead.
     */
    public boolean isItemByTime() {
        return IsItemByTime;
    }

    public boolean isTakeAwayItem() {
        return IsTakeAwayItem;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public void setCookedQuantity(double cookedQuantity) {
        CookedQuantity = cookedQuantity;
    }

    public void setCookingQuantity(double cookingQuantity) {
        CookingQuantity = cookingQuantity;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setItemByTime(boolean itemByTime) {
        IsItemByTime = itemByTime;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setListChilds(List<OrderDetailReport> listChilds) {
        this.listChilds = listChilds;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public void setOrderDetailStatus(int orderDetailStatus) {
        OrderDetailStatus = orderDetailStatus;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public void setQuantity(double quantity) {
        Quantity = quantity;
    }

    public void setServedQuantity(double servedQuantity) {
        ServedQuantity = servedQuantity;
    }

    public void setTakeAwayItem(boolean takeAwayItem) {
        IsTakeAwayItem = takeAwayItem;
    }

    public void setUnitPrice(double unitPrice) {
        UnitPrice = unitPrice;
    }
}
