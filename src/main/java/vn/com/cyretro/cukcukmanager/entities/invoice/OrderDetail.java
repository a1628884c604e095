/*
 * Holds one line of an order or invoice: which item it is, its quantities (ordered, served,
 * cooking, cooked and returned, plus a separate set of "initial" counters), prices and tax,
 * kitchen or bar printing and reprint data, cancellation details, and links to a parent line and
 * child lines. Several codes are stored twice, as an int field and as an enum field with an E
 * prefix. Each enum getter resolves the enum from the int on first use and caches it, and each
 * E-setter writes both fields. setQuantity, setUnitPrice, increaseQuantity and
 * increaseQuantityInitial rebuild Amount as Quantity * UnitPrice unless the item type is
 * OTHER_DIFFERENT. getAmount falls back to that product whenever Amount is zero. Fields marked
 * transient are skipped by Java serialization.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import vn.com.cyretro.cukcukmanager.enums.invoice.ActionType;
import vn.com.cyretro.cukcukmanager.enums.invoice.CourseType;
import vn.com.cyretro.cukcukmanager.enums.invoice.EditMode2;
import vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus;
import vn.com.cyretro.cukcukmanager.enums.invoice.OrderType;

public class OrderDetail {
    /**
     * Primary identity of the line. equals(String) and equals(OrderDetail) call equals on this
     * field directly, so it must be non-null before either is called.
     */
    private String OrderDetailID;
    private String OrderID;
    private int OrderType;
    private transient String BranchID;
    /**
     * Boxed, so it can hold null, unlike TaxAmount, which defaults to 0.
     */
    private Double TaxRate;
    private double TaxAmount;
    private String UnitName;
    private String UnitID;
    private String ItemID;
    private transient double originalPromotionQuantity;

    private double UnitPrice;
    private transient double firstIncurred;
    /**
     * quantityInitial and the three counters after it are changed only by their own setters and by
     * increaseQuantityInitial. The live counters Quantity, ServedQuantity, CookingQuantity and
     * CookedQuantity move separately.
     */
    private double quantityInitial;
    private double quantityServedInitial;
    private double quantityCookingInitial;
    private double quantityCookedInitial;

    private int IsBooking;
    /**
     * Changing this through setQuantity or increaseQuantity also rewrites Amount, except for
     * OTHER_DIFFERENT items.
     */
    private double Quantity;
    /**
     * setBookingDetailStatus copies its argument into OrderDetailStatus as well, so the two codes
     * stay equal after that call.
     */
    private int BookingDetailStatus;

    private double ReturnQuantity;
    private transient double ReturnQuantityTemp;
    private double ReturnSAInvoiceQuantity;
    /**
     * A value of zero is read by getAmount as "not set", and getAmount returns UnitPrice *
     * Quantity instead.
     */
    private double Amount;
    private String InventoryItemName;
    private String InventoryItemCode;
    private String InventoryItemID;
    private String InventoryItemKitchenID;
    private int InventoryItemTypeOrigin;
    private String OriginalItemID;
    private int InventoryItemType;
    /**
     * EEditMode is the cached enum for EditMode. getEEditMode fills it lazily and setEEditMode
     * writes both fields. Unlike some of the other enum caches, it is not transient.
     */
    private EditMode2 EEditMode;
    private int EditMode;
    /**
     * EOrderDetailStatusInitial is not transient, so it is serialized next to the int
     * OrderDetailStatusInitial. It is filled lazily by getEOrderDetailStatusInitial.
     */
    private OrderDetailStatus EOrderDetailStatusInitial;
    private int OrderDetailStatusInitial;
    /**
     * Shared cache for getEOrderDetailStatus and isNotSend. setOrderDetailStatus(int) and
     * setBookingDetailStatus do not reset it. Once it is filled, a later int change shows in those
     * two methods only after setEOrderDetailStatus is called.
     */
    private transient OrderDetailStatus EOrderDetailStatus;
    private int OrderDetailStatus;
    private transient boolean AllowFunction;
    private transient OrderType EOrderType;
    private transient CourseType ECourseType;
    /**
     * Cache read by the Amount-recomputing methods and by isHaveAddition.
     * setInventoryItemType(int) does not reset it, so those checks keep using the enum cached
     * first.
     */
    private InventoryItemType EInventoryItemType;
    private transient ActionType actionType;
    private double Price;
    private int TimesToSendKitchenInOrder;
    private String OrderNo;
    private String CustomerName;
    private String ParentID;
    private Date CreatedDate;
    private Date ModifiedDate;
    private String CreatedBy;
    private String ModifiedBy;
    private String GroupInventoryItem;
    private transient double Money;
    private String InventoryItemAdditionID;
    private boolean IsMenu;
    private transient double DefaultPrice;

    public double getReturnSAInvoiceQuantity() {
        return ReturnSAInvoiceQuantity;
    }

    private boolean IsReprint;
    private int ReprintCount;

    /**
     * A plain String, kept apart from childOrderDetailList, which holds the child lines as
     * objects.
     */
    private String ListChildDetail;
    private boolean PrintStatus;
    private int PrintCheckOrderCount;
    private String ChildItemID;
    private String ItemParentID;

    private int SortOrder;
    private String RefDetailID;
    private double ServedQuantity;
    private double CookingQuantity;
    private double CookedQuantity;
    private boolean IsChild;
    private String PromotionID;
    private String PromotionName;
    private String Description;
    private String ItemName;
    /**
     * Read and written only through getListOrderDetailIDCombined and setListOrderDetailIDCombined.
     * getListOrderDetailID ignores it and builds its string from listSubOrders.
     */
    private String ListOrderDetailID;
    private transient String ListOrderRefKitchenID;
    private boolean IsSplitOrder;
    private double ServedQuantityNotYet;
    private String SplitOrderDescription;
    private transient String DescriptionPrintMaterial;
    private boolean IsTakeAwayItem;

    private transient String DescriptionPrintOnceItemMaterial;
    private transient boolean IsLoadOnServer;
    private transient String QuantityUnit;

    private boolean AcceptExchange;
    private boolean AllowAdjustPrice;
    private String CancelEmployeeID;
    private String CancelEmployeeName;
    private String CancelName;
    private String CancelReasonID;
    private String CancelReasonName;
    private String ChildPrintKitchenBarID;
    /**
     * This int has the same simple name as the imported CourseType enum. Inside this class an
     * expression such as CourseType.x would refer to the field, so the enum methods spell out the
     * full package name. The same applies to OrderType, InventoryItemType and OrderDetailStatus.
     */
    private transient int CourseType;
    private String DeviceID;
    private String EmployeeID;
    private transient boolean HadAddition;
    /**
     * IsOther, IsSeftPrice, NotInCombo, mHasChildren and objectClone have no access modifier, so
     * other classes in this package can read and write them directly as well as through their
     * accessors.
     */
    transient boolean IsOther;
    transient boolean IsSeftPrice;
    private String LastChangeInfo;
    transient boolean NotInCombo;
    private transient double OriginalPrice;
    private String OtherPrintKitchenBarID;
    private transient double OutwardPrice;
    private String PrintKitchenBarID;
    private String ReprintKitchenBarID;
    private String ResenderName;
    private Date SendKitchenBarDate;
    private String SendKitchenBarGroupID;
    private String SenderName;
    private String TableName;
    private transient String TableOrderNo;
    private String TaxDescription;
    private String TaxID;
    private transient double TempServedQuantity;
    private List<OrderDetail> childOrderDetailList;
    private String descriptionReturn;
    private List<DescriptionWrapper> descriptionWrapperList;
    private transient boolean isChangeReturnQuantity;
    private boolean isConvertFromBooking;
    private transient boolean isDontRePrintRecipesItemZeroQuantity;
    private transient boolean isQuantityChangeForRecipesItem;
    private boolean isVisibleBottomSeparateTimes;
    private String kitchenName;
    private List<Description> listDescriptions;
    private List<SubOrder> listSubOrders;
    transient boolean mHasChildren;
    transient String objectClone;
    private List<OrderDetail> orderDetailGroupList;
    private double quantityAfterDone;
    private ReprintHistoryBase reprintHistoryBase;
    private List<ReprintHistoryBase> reprintHistoryBaseList;
    private ReprintKitchenBarBase reprintKitchenBarBase;
    private List<ReprintKitchenBarBase> reprintKitchenBarBaseList;
    private transient int sortInCheckProduct;
    /**
     * Explicit defaults: both served flags start false, and isSetPrintCheckOrderStatusTrue and
     * PrintCheckOrderStatus start true on construction.
     */
    private transient boolean isChildServed = false;
    private transient boolean isParentServed = false;
    private boolean isSetPrintCheckOrderStatusTrue = true;
    private boolean isPrintSameKitchenBar = false;
    private boolean PrintCheckOrderStatus = true;


    /**
     * TextUtils.equals treats two nulls as equal, so a line whose ItemID is null matches a null
     * argument.
     */
    public boolean equalInventoryItem(String idInventoryItem) {
        if (TextUtils.equals(ItemID, idInventoryItem)) {
            return true;
        }
        return false;
    }


    /**
     * Same test as the String overload, against the other line's ItemID. The argument itself must
     * be non-null.
     */
    public boolean equalInventoryItem(OrderDetail orderDetail) {
        if (TextUtils.equals(ItemID, orderDetail.getItemID())) {
            return true;
        }
        return false;
    }

    /**
     * Two lines with no InventoryItemAdditionID (both null) count as equal here.
     */
    public boolean equalInventoryItemAddition(
            OrderDetail orderDetail) {
        if (TextUtils.equals(InventoryItemAdditionID,
                orderDetail.getInventoryItemAdditionID())) {
            return true;
        }
        return false;
    }

    /**
     * Null-safe through TextUtils.equals, so two lines that both lack an OrderID count as the same
     * order.
     */
    public boolean equalOrder(OrderDetail orderDetail) {
        if (TextUtils.equals(OrderID, orderDetail.getOrderID())) {
            return true;
        }
        return false;
    }

    /**
     * Compares the raw int codes, not the cached enums, so a stale enum cache does not affect the
     * result.
     */
    public boolean equalOrderDetailStatus(OrderDetail orderDetail) {
        return OrderDetailStatus == orderDetail.getOrderDetailStatus();
    }

    /**
     * An overload, not an override of Object.equals. A null argument returns false, while a null
     * OrderDetailID throws NullPointerException.
     */
    public boolean equals(String idDetail) {

        if (idDetail != null) {
            return OrderDetailID.equals(idDetail);
        }
        return false;
    }

    /**
     * Both lists null gives true, and exactly one null gives false. Otherwise the lists must have
     * the same size and match element by element, in order, on getDescription. ["a","b"] against
     * ["b","a"] fails at index 0. Two empty lists give count 0 == size 0 and return true. A null
     * getDescription() on this side throws.
     */
    public boolean equals(List<Description> listDescriptions) {
        if (listDescriptions == null && this.listDescriptions == null) {
            return true;
        } else {
            if (listDescriptions != null && this.listDescriptions != null) {
                if (this.listDescriptions.size() != listDescriptions
                        .size()) {
                    return false;
                }
                int count = 0;
                // Stops at the first mismatch. count then stays below the size, and the method
                // falls through to false.
                for (int i = 0; i < this.listDescriptions.size(); i++) {
                    if (this.listDescriptions.get(i).getDescription()
                            .equals(listDescriptions.get(i).getDescription())) {
                        count++;
                    } else {
                        break;
                    }
                }
                if (count == this.listDescriptions.size()) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Also an overload of equals, so collections and hash-based lookups, which call
     * Object.equals(Object), never use it. It compares only OrderDetailID.
     */
    public boolean equals(OrderDetail detail) {
        return OrderDetailID.equals(detail.getOrderDetailID());
    }


    /**
     * Unlike equalInventoryItem, a null ItemID on either side never matches.
     */
    public boolean equalsItemID(OrderDetail detail) {
        if (detail.getItemID() != null && ItemID != null
                && detail.getItemID().equals(ItemID)) {
            return true;
        }
        return false;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /**
     * Computed on the fly and not stored. With UnitPrice 25000, Quantity 2 and Amount 0 it returns
     * 50000. An Amount deliberately set to 0 therefore still reads back as the product.
     */
    public double getAmount() {
        if (Amount == 0)
            return UnitPrice * Quantity;
        return Amount;
    }


    public int getBookingDetailStatus() {
        return BookingDetailStatus;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getCancelEmployeeID() {
        return CancelEmployeeID;
    }

    public String getCancelEmployeeName() {
        return CancelEmployeeName;
    }

    public String getCancelName() {
        return CancelName;
    }

    public String getCancelReasonID() {
        return CancelReasonID;
    }

    public String getCancelReasonName() {
        return CancelReasonName;
    }

    public String getChildItemID() {
        return ChildItemID;
    }

    public List<OrderDetail> getChildOrderDetailList() {
        return childOrderDetailList;
    }

    public String getChildPrintKitchenBarID() {
        return ChildPrintKitchenBarID;
    }

    public double getCookedQuantity() {
        return CookedQuantity;
    }

    public double getCookingQuantity() {
        return CookingQuantity;
    }

    public int getCourseType() {
        return CourseType;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public double getDefaultPrice() {
        return DefaultPrice;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionPrintMaterial() {
        return DescriptionPrintMaterial;
    }

    public String getDescriptionPrintOnceItemMaterial() {
        return DescriptionPrintOnceItemMaterial;
    }

    public String getDescriptionReturn() {
        return descriptionReturn;
    }

    /**
     * @description nối các mô tả trong listDescriptions, ngăn cách bởi ", ";
     */
    public String getDescriptionReturned() {
        // Joins each element's toString(), not getDescription(). Two entries whose toString()
        // gives "A" and "B" yield "A, B". A null list gives "" and an empty list also gives "".
        if (listDescriptions != null) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < listDescriptions.size(); i++) {
                sb.append(listDescriptions.get(i).toString());
                // The separator is skipped after the last element, so no trailing ", " is left.
                if (i != listDescriptions.size() - 1) {
                    sb.append(", ");
                }
            }
            return sb.toString();
        } else
            return "";
    }


    public List<DescriptionWrapper> getDescriptionWrapperList() {
        return descriptionWrapperList;
    }

    public CourseType getECourseType() {
        // Resolved only while the cache is null, so setCourseType(int) after the first call does
        // not change what this returns.
        if (ECourseType == null) {
            ECourseType = vn.com.cyretro.cukcukmanager.enums.invoice.CourseType.getCourseType(CourseType);
        }
        return ECourseType;
    }

    public vn.com.cyretro.cukcukmanager.enums.invoice.EditMode2 getEEditMode() {
        // Lazy resolution, the same pattern as getECourseType, from the int EditMode.
        if (EEditMode == null)
            EEditMode = vn.com.cyretro.cukcukmanager.enums.invoice.EditMode2.getEditMode(EditMode);
        return EEditMode;
    }

    public vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType getEInventoryItemType() {
        // Also called by setQuantity, setUnitPrice, increaseQuantity, increaseQuantityInitial and
        // isHaveAddition, so the first of those calls fixes the cached type.
        if (EInventoryItemType == null)
            EInventoryItemType = vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType
                    .getInventoryItemType(InventoryItemType);
        return EInventoryItemType;
    }

    public vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus getEOrderDetailStatus() {
        // Fills the same cache that isNotSend checks.
        if (EOrderDetailStatus == null)
            EOrderDetailStatus = vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus
                    .getOrderDetailStatus(OrderDetailStatus);
        return EOrderDetailStatus;
    }

    public OrderDetailStatus getEOrderDetailStatusInitial() {
        // Resolved from OrderDetailStatusInitial with the same lookup used for the live status.
        if (EOrderDetailStatusInitial == null)
            EOrderDetailStatusInitial = vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus
                    .getOrderDetailStatus(OrderDetailStatusInitial);
        return EOrderDetailStatusInitial;
    }

    public OrderType getEOrderType() {
        // Lazily resolved from the int OrderType, and not refreshed by setOrderType(int).
        if (EOrderType == null)
            EOrderType = vn.com.cyretro.cukcukmanager.enums.invoice.OrderType.getOrderType(OrderType);
        return EOrderType;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getEmployeeID() {
        return EmployeeID;
    }

    public double getFirstIncurred() {
        return firstIncurred;
    }

    public String getGroupInventoryItem() {
        return GroupInventoryItem;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }


    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public String getInventoryItemKitchenID() {
        return InventoryItemKitchenID;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public int getInventoryItemTypeOrigin() {
        return InventoryItemTypeOrigin;
    }

    public int getIsBooking() {
        return IsBooking;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemName() {
        return ItemName;
    }

    public String getItemParentID() {
        return ItemParentID;
    }

    public String getKitchenName() {
        return kitchenName;
    }

    public String getLastChangeInfo() {
        return LastChangeInfo;
    }

    public String getListChildDetail() {
        return ListChildDetail;
    }

    public List<Description> getListDescriptions() {
        return listDescriptions;
    }

    /**
     * Appends each sub-order's id followed by "_", including after the last one. Ids "A" and "B"
     * give "A_B_". A null or empty list gives "", and a null id is appended as the text "null".
     */
    public String getListOrderDetailID() {
        final StringBuilder listOrderDetailID = new StringBuilder();

        if (listSubOrders != null) {

            for (int i = 0; i < listSubOrders.size(); i++) {

                listOrderDetailID.append(listSubOrders.get(i)
                        .getOrderDetailID());
                listOrderDetailID.append("_");

            }
        }

        return listOrderDetailID.toString();
    }

    public String getListOrderDetailIDCombined() {
        return ListOrderDetailID;
    }

    public String getListOrderRefKitchenID() {
        return ListOrderRefKitchenID;
    }

    public List<SubOrder> getListSubOrders() {
        return listSubOrders;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public double getMoney() {
        return Money;
    }

    public String getObjectClone() {
        return objectClone;
    }

    public List<OrderDetail> getOrderDetailGroupList() {
        return orderDetailGroupList;
    }


    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public int getOrderDetailStatus() {
        return OrderDetailStatus;
    }

    public String getOrderID() {
        return OrderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getOriginalItemID() {
        return OriginalItemID;
    }

    /**
     * On the first read while OriginalPrice is 0, this copies UnitPrice into OriginalPrice and
     * keeps it. With UnitPrice 30000 it returns and stores 30000, and a later setUnitPrice(35000)
     * leaves it at 30000.
     */
    public double getOriginalPrice() {
        if (OriginalPrice == 0)
            OriginalPrice = UnitPrice;
        return OriginalPrice;
    }

    public double getOriginalPromotionQuantity() {
        return originalPromotionQuantity;
    }

    public String getOtherPrintKitchenBarID() {
        return OtherPrintKitchenBarID;
    }

    public double getOutwardPrice() {
        return OutwardPrice;
    }

    public String getParentID() {
        return ParentID;
    }

    public double getPrice() {
        return Price;
    }

    public int getPrintCheckOrderCount() {
        return PrintCheckOrderCount;
    }

    public String getPrintKitchenBarID() {
        return PrintKitchenBarID;
    }

    public boolean getPrintStatus() {
        return PrintStatus;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getQuantityAfterDone() {
        return quantityAfterDone;
    }

    public double getQuantityCookedInitial() {
        return quantityCookedInitial;
    }

    public double getQuantityCookingInitial() {
        return quantityCookingInitial;
    }

    public double getQuantityInitial() {
        return quantityInitial;
    }

    public double getQuantityServedInitial() {
        return quantityServedInitial;
    }

    public String getQuantityUnit() {
        return QuantityUnit;
    }

    public String getRefDetailID() {
        return RefDetailID;
    }

    public int getReprintCount() {
        return ReprintCount;
    }

    public ReprintHistoryBase getReprintHistoryBase() {
        return reprintHistoryBase;
    }

    public List<ReprintHistoryBase> getReprintHistoryBaseList() {
        return reprintHistoryBaseList;
    }

    public ReprintKitchenBarBase getReprintKitchenBar() {
        return reprintKitchenBarBase;
    }

    public List<ReprintKitchenBarBase> getReprintKitchenBarBaseList() {
        return reprintKitchenBarBaseList;
    }

    public String getReprintKitchenBarID() {
        return ReprintKitchenBarID;
    }

    public String getResenderName() {
        return ResenderName;
    }

    public double getReturnQuantity() {
        return ReturnQuantity;
    }

    public double getReturnQuantityTemp() {
        return ReturnQuantityTemp;
    }


    public Date getSendKitchenBarDate() {
        return SendKitchenBarDate;
    }

    public String getSendKitchenBarGroupID() {
        return SendKitchenBarGroupID;
    }

    public String getSenderName() {
        return SenderName;
    }

    public double getServedQuantity() {
        return ServedQuantity;
    }

    public double getServedQuantityNotYet() {
        return ServedQuantityNotYet;
    }

    public int getSortInCheckProduct() {
        return sortInCheckProduct;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public String getSplitOrderDescription() {
        return SplitOrderDescription;
    }

    public String getTableName() {
        return TableName;
    }

    /**
     * Turns an empty TableName into null, so callers only need a null check. A non-empty name is
     * returned unchanged.
     */
    public String getTableNameShowed() {
        if (!TextUtils.isEmpty(TableName)) {
            return TableName;
        } else {
            return null;
        }
    }

    public String getTableOrderNo() {
        return TableOrderNo;
    }

    public double getTaxAmount() {
        return TaxAmount;
    }

    public String getTaxDescription() {
        return TaxDescription;
    }

    public String getTaxID() {
        return TaxID;
    }

    public Double getTaxRate() {
        return TaxRate;
    }

    public double getTempServedQuantity() {
        return TempServedQuantity;
    }

    public int getTimesToSendKitchenInOrder() {
        return TimesToSendKitchenInOrder;
    }

    public String getUnitID() {
        return UnitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public double getUnitPrice() {
        return UnitPrice;
    }

    /**
     * Adds the four deltas to the live counters, then rebuilds Amount from the new Quantity and
     * the current UnitPrice. This overwrites any Amount set directly. For example, Quantity 2,
     * UnitPrice 30000 and increase 1 give Quantity 3 and Amount 90000. OTHER_DIFFERENT items keep
     * their Amount.
     */
    public void increaseQuantity(double increase, double itemServed,
                                 double itemCooking, double itemCooked) {
        Quantity += increase;
        ServedQuantity += itemServed;
        CookingQuantity += itemCooking;
        CookedQuantity += itemCooked;

        if (getEInventoryItemType() != vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.OTHER_DIFFERENT)
            Amount = Quantity * UnitPrice;
    }

    /**
     * Adds the deltas to the initial-quantity counters. Amount is then rebuilt from Quantity
     * unless the type is OTHER_DIFFERENT. Example: quantityInitial 2 plus increase 3 leaves
     * quantityInitial 5, and Amount stays Quantity * UnitPrice.
     */
    public void increaseQuantityInitial(double increase, double itemServed, double itemCooking, double itemCooked) {
        quantityInitial += increase;
        quantityServedInitial += itemServed;
        quantityCookingInitial += itemCooking;
        quantityCookedInitial += itemCooked;
        // Quantity is not changed by this method, so the rebuilt Amount equals what the last
        // quantity or price change produced, unless setAmount was called in between.
        if (getEInventoryItemType() != vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.OTHER_DIFFERENT)
            Amount = Quantity * UnitPrice;

    }

    public boolean isAcceptExchange() {
        return AcceptExchange;
    }

    public boolean isAllowAdjustPrice() {
        return AllowAdjustPrice;
    }

    public boolean isAllowFunction() {
        return AllowFunction;
    }

    /**
     * True only when PromotionID is neither null nor empty.
     */
    public boolean isApplyingPromotion() {
        return !TextUtils.isEmpty(PromotionID);
    }

    public boolean isChangeReturnQuantity() {
        return isChangeReturnQuantity;
    }

    /**
     * Compares this line's ParentID with the other line's OrderDetailID. If both are null the
     * result is true.
     */
    public boolean isChild(OrderDetail orderDetail) {
        if (TextUtils.equals(ParentID, orderDetail.getOrderDetailID())) {
            return true;
        }
        return false;
    }

    public boolean isChildServed() {
        return isChildServed;
    }

    public boolean isConvertFromBooking() {
        return isConvertFromBooking;
    }

    public boolean isDontRePrintRecipesItemZeroQuantity() {
        return isDontRePrintRecipesItemZeroQuantity;
    }

    public boolean isHadAddition() {
        return HadAddition;
    }

    public boolean isHasChildren() {
        return mHasChildren;
    }

    /**
     * @return true nếu được phép topping
     */
    public boolean isHaveAddition() {
        // True when ItemID is non-null and the item type is not COMBO, DISH_BY_MATERIAL or
        // OTHER_DIFFERENT. A type that resolves to null still counts as allowing additions.
        return !(getEInventoryItemType() != null &&
                (getEInventoryItemType() == vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.COMBO ||
                        getEInventoryItemType() == vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.DISH_BY_MATERIAL ||
                        getEInventoryItemType() == vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.OTHER_DIFFERENT)) && ItemID != null;
    }

    public boolean isInventoryItemAddition() {
        // True for any non-empty InventoryItemAdditionID, and false for null or "".
        return !TextUtils.isEmpty(InventoryItemAdditionID);
    }

    public boolean isIsChild() {
        return IsChild;
    }

    public boolean isIsLoadOnServer() {
        return IsLoadOnServer;
    }

    public boolean isIsOther() {
        return IsOther;
    }

    public boolean isIsSeftPrice() {
        return IsSeftPrice;
    }

    public boolean isMenu() {
        return IsMenu;
    }

    public boolean isNotInCombo() {
        return NotInCombo;
    }

    public boolean isNotSend() {
        // Fills the status cache directly, the same way getEOrderDetailStatus does, so both
        // methods see the same enum.
        if (EOrderDetailStatus == null) {
            EOrderDetailStatus = vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus
                    .getOrderDetailStatus(OrderDetailStatus);
        }
        return (EOrderDetailStatus == vn.com.cyretro.cukcukmanager.enums.invoice.OrderDetailStatus.NOT_SEND);
    }

    /**
     * Only a null ParentID counts as a parent. An empty string makes the line look like a child
     * here.
     */
    public boolean isParent() {
        return ParentID == null;
    }

    public boolean isParentServed() {
        return isParentServed;
    }

    public boolean isPrintCheckOrderStatus() {
        return PrintCheckOrderStatus;
    }

    public boolean isPrintSameKitchenBar() {
        return isPrintSameKitchenBar;
    }

    public boolean isQuantityChangeForRecipesItem() {
        return isQuantityChangeForRecipesItem;
    }

    public boolean isReprint() {
        return IsReprint;
    }

    /**
     * Null-safe, so any two lines that both lack a ParentID are treated as siblings.
     */
    public boolean isSameParent(OrderDetail orderDetail) {
        if (TextUtils.equals(ParentID, orderDetail.getParentID())) {
            return true;
        }
        return false;
    }

    public boolean isSetPrintCheckOrderStatusTrue() {
        return isSetPrintCheckOrderStatusTrue;
    }

    public boolean isSplitOrder() {
        return IsSplitOrder;
    }

    public boolean isTakeAwayItem() {
        return IsTakeAwayItem;
    }

    public boolean isVisibleBottomSeparateTimes() {
        return isVisibleBottomSeparateTimes;
    }

    public void setAcceptExchange(boolean acceptExchange) {
        AcceptExchange = acceptExchange;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setAllowAdjustPrice(boolean allowAdjustPrice) {
        AllowAdjustPrice = allowAdjustPrice;
    }

    public void setAllowFunction(boolean allowFunction) {
        AllowFunction = allowFunction;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    /**
     * Writes the same value into both status codes. The cached EOrderDetailStatus is left as it
     * was.
     */
    public void setBookingDetailStatus(int bookingDetailStatus) {
        BookingDetailStatus = bookingDetailStatus;
        OrderDetailStatus = bookingDetailStatus;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public void setCancelEmployeeID(String cancelEmployeeID) {
        CancelEmployeeID = cancelEmployeeID;
    }

    public void setCancelEmployeeName(String cancelEmployeeName) {
        CancelEmployeeName = cancelEmployeeName;
    }

    public void setCancelName(String cancelName) {
        CancelName = cancelName;
    }

    public void setCancelReasonID(String cancelReasonID) {
        CancelReasonID = cancelReasonID;
    }

    public void setCancelReasonName(String cancelReasonName) {
        CancelReasonName = cancelReasonName;
    }


    public void setChangeReturnQuantity(boolean changeReturnQuantity) {
        isChangeReturnQuantity = changeReturnQuantity;
    }

    public void setChildItemID(String childItemID) {
        ChildItemID = childItemID;
    }

    public void setChildOrderDetailList(
            List<OrderDetail> childOrderDetailList) {
        this.childOrderDetailList = childOrderDetailList;
    }

    public void setChildPrintKitchenBarID(String childPrintKitchenBarID) {
        ChildPrintKitchenBarID = childPrintKitchenBarID;
    }

    public void setChildServed(boolean childServed) {
        isChildServed = childServed;
    }

    public void setConvertFromBooking(boolean convertFromBooking) {
        isConvertFromBooking = convertFromBooking;
    }

    public void setCookedQuantity(double cookedQuantity) {
        CookedQuantity = cookedQuantity;
    }

    public void setCookingQuantity(double cookingQuantity) {
        CookingQuantity = cookingQuantity;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }


    public void setDefaultPrice(double defaultPrice) {
        DefaultPrice = defaultPrice;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionPrintMaterial(String descriptionPrintMaterial) {
        DescriptionPrintMaterial = descriptionPrintMaterial;
    }

    public void setDescriptionPrintOnceItemMaterial(String descriptionPrintOnceItemMaterial) {
        DescriptionPrintOnceItemMaterial = descriptionPrintOnceItemMaterial;
    }

    public void setDescriptionReturn(String descriptionReturn) {
        this.descriptionReturn = descriptionReturn;
    }

    public void setDescriptionWrapperList(
            List<DescriptionWrapper> descriptionWrapperList) {
        this.descriptionWrapperList = descriptionWrapperList;
    }

    public void setDontRePrintRecipesItemZeroQuantity(
            boolean dontRePrintRecipesItemZeroQuantity) {
        isDontRePrintRecipesItemZeroQuantity = dontRePrintRecipesItemZeroQuantity;
    }

    /**
     * Like the other E-setters, this calls getValue() on its argument, so a null enum throws
     * before the int is written. The cache and the int stay in step.
     */
    public void setECourseType(vn.com.cyretro.cukcukmanager.enums.invoice.CourseType ECourseType) {
        this.ECourseType = ECourseType;
        CourseType = ECourseType.getValue();
    }

    public void setEEditMode(EditMode2 EEditMode) {
        this.EEditMode = EEditMode;
        // Both fields are updated together, so getEEditMode and getEditMode agree afterwards.
        EditMode = EEditMode.getValue();
    }

    public void setEInventoryItemType(InventoryItemType EInventoryItemType) {
        this.EInventoryItemType = EInventoryItemType;
        // Refreshing the cache here is what makes later Amount recomputation see the new type.
        // setInventoryItemType(int) alone would not.
        InventoryItemType = EInventoryItemType.getValue();
    }

    public void setEOrderDetailStatus(OrderDetailStatus EOrderDetailStatus) {
        this.EOrderDetailStatus = EOrderDetailStatus;
        // The only status setter that also refreshes the cache read by isNotSend and
        // getEOrderDetailStatus.
        OrderDetailStatus = EOrderDetailStatus
                .getValue();

    }

    public void setEOrderDetailStatusInitial(
            OrderDetailStatus EOrderDetailStatusInitial) {
        this.EOrderDetailStatusInitial = EOrderDetailStatusInitial;
        // Keeps the initial-status int and its enum in step, in the same way as
        // setEOrderDetailStatus.
        OrderDetailStatusInitial = EOrderDetailStatusInitial
                .getValue();
    }

    public void setEOrderType(OrderType EOrderType) {
        this.EOrderType = EOrderType;
        // Writes the enum and its int value, so getEOrderType no longer needs the lazy lookup.
        OrderType = EOrderType.getValue();
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setEmployeeID(String employeeID) {
        EmployeeID = employeeID;
    }

    public void setFirstIncurred(double firstIncurred) {
        this.firstIncurred = firstIncurred;
    }

    public void setGroupInventoryItem(String groupInventoryItem) {
        GroupInventoryItem = groupInventoryItem;
    }

    public void setHadAddition(boolean hadAddition) {
        HadAddition = hadAddition;
    }

    public void setHasChildren(boolean hasChildren) {
        mHasChildren = hasChildren;
    }

    public void setInventoryItemAdditionID(String inventoryItemAdditionID) {
        InventoryItemAdditionID = inventoryItemAdditionID;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        InventoryItemCode = inventoryItemCode;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public void setInventoryItemKitchenID(String inventoryItemKitchenID) {
        InventoryItemKitchenID = inventoryItemKitchenID;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    /**
     * Writes only the int. If the enum was already cached, price and quantity recomputation keeps
     * using the old type until setEInventoryItemType is called.
     */
    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    public void setInventoryItemTypeOrigin(int inventoryItemTypeOrigin) {
        InventoryItemTypeOrigin = inventoryItemTypeOrigin;
    }

    public void setIsBooking(int isBooking) {
        IsBooking = isBooking;
    }

    public void setIsChild(boolean isChild) {
        IsChild = isChild;
    }

    public void setIsChildServed(boolean isChildServed) {
        this.isChildServed = isChildServed;
    }

    public void setIsLoadOnServer(boolean isLoadOnServer) {
        IsLoadOnServer = isLoadOnServer;
    }

    public void setIsOther(boolean isOther) {
        IsOther = isOther;
    }

    public void setIsParentServed(boolean isParentServed) {
        this.isParentServed = isParentServed;
    }

    public void setIsSeftPrice(boolean isSeftPrice) {
        IsSeftPrice = isSeftPrice;
    }

    public void setItemID(String itemID) {
        ItemID = itemID;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public void setItemParentID(String itemParentID) {
        ItemParentID = itemParentID;
    }

    public void setKitchenName(String kitchenName) {
        this.kitchenName = kitchenName;
    }

    public void setLastChangeInfo(String lastChangeInfo) {
        LastChangeInfo = lastChangeInfo;
    }

    public void setListChildDetail(String listChildDetail) {
        ListChildDetail = listChildDetail;
    }

    public void setListDescriptions(List<Description> listDescriptions) {
        this.listDescriptions = listDescriptions;
    }

    public void setListOrderDetailIDCombined(String listOrderDetailID) {
        ListOrderDetailID = listOrderDetailID;
    }

    public void setListOrderRefKitchenID(String listOrderRefKitchenID) {
        ListOrderRefKitchenID = listOrderRefKitchenID;
    }

    public void setListSubOrders(List<SubOrder> listSubOrders) {
        this.listSubOrders = listSubOrders;
    }

    public void setMenu(boolean menu) {
        IsMenu = menu;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public void setNotInCombo(boolean notInCombo) {
        NotInCombo = notInCombo;
    }

    public void setOrderDetailGroupList(List<OrderDetail> orderDetailGroupList) {
        this.orderDetailGroupList = orderDetailGroupList;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    /**
     * Writes only the int code. A status enum cached earlier stays as it was.
     */
    public void setOrderDetailStatus(int orderDetailStatus) {
        OrderDetailStatus = orderDetailStatus;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * Writes only the int code. A cached EOrderType stays unchanged.
     */
    public void setOrderType(int orderType) {
        OrderType = orderType;
    }

    public void setOriginalItemID(String originalItemID) {
        OriginalItemID = originalItemID;
    }

    /**
     * Setting 0 makes the next getOriginalPrice call copy UnitPrice again.
     */
    public void setOriginalPrice(double originalPrice) {
        OriginalPrice = originalPrice;
    }

    public void setOriginalPromotionQuantity(double originalPromotionQuantity) {
        this.originalPromotionQuantity = originalPromotionQuantity;
    }

    public void setOtherPrintKitchenBarID(String otherPrintKitchenBarID) {
        OtherPrintKitchenBarID = otherPrintKitchenBarID;
    }

    public void setOutwardPrice(double outwardPrice) {
        OutwardPrice = outwardPrice;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setParentServed(boolean parentServed) {
        isParentServed = parentServed;
    }

    public void setPrice(double price) {
        Price = price;

    }

    public void setPrintCheckOrderCount(int printCheckOrderCount) {
        PrintCheckOrderCount = printCheckOrderCount;
    }

    public void setPrintCheckOrderStatus(boolean printCheckOrderStatus) {
        PrintCheckOrderStatus = printCheckOrderStatus;
    }

    public void setPrintKitchenBarID(String printKitchenBarID) {
        PrintKitchenBarID = printKitchenBarID;
    }

    public void setPrintSameKitchenBar(boolean printSameKitchenBar) {
        isPrintSameKitchenBar = printSameKitchenBar;
    }

    public void setPrintStatus(boolean printStatus) {
        PrintStatus = printStatus;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    /**
     * Amount becomes Quantity * UnitPrice whichever of this and setUnitPrice runs last, for
     * example Quantity 4 at UnitPrice 15000 gives 60000. For OTHER_DIFFERENT items Amount has to
     * be set with setAmount.
     */
    public void setQuantity(double quantity) {
        Quantity = quantity;
        if (getEInventoryItemType() != vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.OTHER_DIFFERENT)
            Amount = Quantity * UnitPrice;
    }

    public void setQuantityAfterDone(double quantityAfterDone) {
        this.quantityAfterDone = quantityAfterDone;
    }

    public void setQuantityChangeForRecipesItem(
            boolean quantityChangeForRecipesItem) {
        isQuantityChangeForRecipesItem = quantityChangeForRecipesItem;
    }

    public void setQuantityCookedInitial(double quantityCookedInitial) {
        this.quantityCookedInitial = quantityCookedInitial;
    }

    public void setQuantityCookingInitial(double quantityCookingInitial) {
        this.quantityCookingInitial = quantityCookingInitial;
    }

    public void setQuantityInitial(double quantityInitial) {
        this.quantityInitial = quantityInitial;
    }

    public void setQuantityServedInitial(double quantityServedInitial) {
        this.quantityServedInitial = quantityServedInitial;
    }

    public void setQuantityUnit(String quantityUnit) {
        QuantityUnit = quantityUnit;
    }

    public void setRefDetailID(String refDetailID) {
        RefDetailID = refDetailID;
    }

    public void setReprint(boolean isReprint) {
        IsReprint = isReprint;
    }

    /**
     * The value is stored as the reprint count.
     */
    public void setReprintCount(int printHistoryCount) {
        ReprintCount = printHistoryCount;
    }

    public void setReprintHistoryBase(ReprintHistoryBase reprintHistoryBase) {
        this.reprintHistoryBase = reprintHistoryBase;
    }

    public void setReprintHistoryBaseList(
            List<ReprintHistoryBase> reprintHistoryBaseList) {
        this.reprintHistoryBaseList = reprintHistoryBaseList;
    }

    public void setReprintKitchenBar(ReprintKitchenBarBase reprintKitchenBar) {
        this.reprintKitchenBarBase = reprintKitchenBar;
    }

    public void setReprintKitchenBarBaseList(
            List<ReprintKitchenBarBase> reprintKitchenBarBaseList) {
        this.reprintKitchenBarBaseList = reprintKitchenBarBaseList;
    }

    public void setReprintKitchenBarID(String reprintKitchenBarID) {
        ReprintKitchenBarID = reprintKitchenBarID;
    }

    public void setResenderName(String resenderName) {
        ResenderName = resenderName;
    }

    public void setReturnQuantity(double returnQuantity) {
        ReturnQuantity = returnQuantity;
    }

    public void setReturnQuantityTemp(double returnQuantityTemp) {
        ReturnQuantityTemp = returnQuantityTemp;
    }

    /**
     * Stores the argument as the quantity returned through a sales invoice.
     */
    public void setReturnSAInvoiceQuantity(double provideQuantity) {
        ReturnSAInvoiceQuantity = provideQuantity;
    }


    /**
     * Returns the display name only, which is null if ItemName was never set.
     */
    @Override
    public String toString() {
        return ItemName;
    }

    /**
     * Every entry that Description.equals reports equal to the argument has the argument's
     * quantity added to it. If no entry matches, count reaches the list size and the argument
     * object itself is appended. For example, X with quantity 1 plus X with quantity 2 becomes X
     * with quantity 3. When listDescriptions is null, nothing happens and the argument is not
     * kept.
     */
    public void updateListDescription(Description description) {
        if (listDescriptions != null) {
            int count = 0;
            for (Description detail : listDescriptions) {
                if (detail.equals(description)) {
                    detail.setQuantity(detail.getQuantity() + description.getQuantity());
                } else {
                    count++;
                }
            }
            // count counts only the entries that did not match, so equality with the size means no
            // entry absorbed the quantity.
            if (count == listDescriptions.size()) {
                listDescriptions.add(description);
            }
        }
    }

    public void setSendKitchenBarDate(Date sendKitchenBarDate) {
        SendKitchenBarDate = sendKitchenBarDate;
    }

    public void setSendKitchenBarGroupID(String sendKitchenBarGroupID) {
        SendKitchenBarGroupID = sendKitchenBarGroupID;
    }

    public void setSenderName(String senderName) {
        SenderName = senderName;
    }

    public void setServedQuantity(double servedQuantity) {
        ServedQuantity = servedQuantity;
    }

    public void setServedQuantityNotYet(double servedQuantityNotYet) {
        ServedQuantityNotYet = servedQuantityNotYet;
    }

    public void setSetPrintCheckOrderStatusTrue(
            boolean setPrintCheckOrderStatusTrue) {
        isSetPrintCheckOrderStatusTrue = setPrintCheckOrderStatusTrue;
    }

    public void setSortInCheckProduct(int sortInCheckProduct) {
        this.sortInCheckProduct = sortInCheckProduct;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    public void setSplitOrder(boolean splitOrder) {
        IsSplitOrder = splitOrder;
    }

    public void setSplitOrderDescription(String splitOrderDescription) {
        SplitOrderDescription = splitOrderDescription;
    }

    public void setTableName(String tableName) {
        TableName = tableName;
    }

    public void setTableOrderNo(String tableOrderNo) {
        TableOrderNo = tableOrderNo;
    }

    public void setTakeAwayItem(boolean takeAwayItem) {
        IsTakeAwayItem = takeAwayItem;
    }

    public void setTaxAmount(double taxAmount) {
        TaxAmount = taxAmount;
    }

    public void setTaxDescription(String taxDescription) {
        TaxDescription = taxDescription;
    }

    public void setTaxID(String taxID) {
        TaxID = taxID;
    }

    public void setTaxRate(Double taxRate) {
        TaxRate = taxRate;
    }

    public void setTempServedQuantity(double tempServedQuantity) {
        TempServedQuantity = tempServedQuantity;
    }

    public void setTimesToSendKitchenInOrder(int timesToSendKitchenInOrder) {
        TimesToSendKitchenInOrder = timesToSendKitchenInOrder;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    /**
     * Amount follows the new price. OriginalPrice does not, once getOriginalPrice has stored a
     * non-zero value.
     */
    public void setUnitPrice(double unitPrice) {

        UnitPrice = unitPrice;

        // OTHER_DIFFERENT items keep the Amount they were given, so a price change does not
        // overwrite it.
        if (getEInventoryItemType() != vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.OTHER_DIFFERENT) {
            Amount = Quantity * UnitPrice;
        }
    }

    public void setVisibleBottomSeparateTimes(boolean visibleBottomSeparateTimes) {
        isVisibleBottomSeparateTimes = visibleBottomSeparateTimes;
    }


}
