/*
 * Represents one line of an invoice and mostly holds fields that map field-for-field to the
 * invoice's data. Several codes are stored as ints, and each has an enum view that its getter
 * builds lazily and caches; the enum setters write both the enum and the int. Child items are kept
 * as JSON text in ListChildDetail. getListSAInvoiceDetailChild parses that text on demand into a
 * transient list, and the two getListChildDescription overloads turn the list into a display
 * string. Parent and child links come from ParentID, with ItemIDParent as a fallback.
 * initSaInvoiceDetailExpressCash builds a separate line that records unreturned change.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.GsonUtils;
import vn.com.cyretro.cukcukmanager.enums.invoice.DisplayItemType;
import vn.com.cyretro.cukcukmanager.enums.invoice.EditMode2;
import vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType;
import vn.com.cyretro.cukcukmanager.enums.invoice.PromotionType;
import vn.com.cyretro.cukcukmanager.enums.invoice.InvoiceRefDetailType;

/**
 * Class chứa thông tin các món trong hóa đơn
 */
public class SAInvoiceDetail {
    /**
     * Identifier of this line; isChild compares another line's ParentID against this value.
     * initSaInvoiceDetailExpressCash fills it with a random UUID.
     */
    private String RefDetailID;
    private String RefID;
    /**
     * Int code behind getERefDetailType; setERefDetailType keeps the two in step.
     */
    private int RefDetailType;
    /**
     * Raw parent link. getParentID substitutes ItemIDParent when it is empty or the all-zeros GUID
     * string, but isChild and isParent read this raw value.
     */
    private String ParentID;
    /**
     * JSON array text of child items, parsed by getListSAInvoiceDetailChild into
     * listSAInvoiceDetailChild.
     */
    private String ListChildDetail;
    private String ItemID;
    private String ListOrderDetailID;
    private String UnitID;
    private String UnitName;
    private String OrderDetailID;
    private double Quantity;
    private double ReturnQuantity;
    private double QuantityConditionVoucher;
    private double QuantityApplyVoucher;
    private double UnitPrice;
    private double OriginalUnitPrice;
    private double UnitPriceApplyVoucher;
    private double IncomeByItem;
    private double AmountByItem;
    private double PromotionRate;
    private double PromotionByItem;
    private double IncomeByItemAfterTax;
    private double AmountByItemAfterTax;
    private double TotalQuantityByItem;
    private int NumPromotion;
    private double PreTaxAmount;
    /**
     * Boxed, so unlike the other amounts it can be null when no rate is set.
     */
    private Double TaxRate;
    private String TaxID;
    private String TaxDescription;
    private double TaxAmount;
    private double VATPLTAmount;
    private double PLTAmount;
    private boolean IsApplyPLTTax;
    private int PromotionType;
    private String PromotionID;
    private String PromotionName;
    private boolean IsMenu;
    private String Description;
    private String descriptionItemByTime;
    private String InventoryItemCategoryID;
    private String InventoryItemCode;
    private String InventoryItemNameNonUnicode;
    private double UnitPriceApplyVoucherHaveAddition;
    private String InventoryItemAdditionID;
    private Date CheckIn;
    private Date CheckOut;
    private double AmountInVoucher;
    private boolean isChecked;
    /**
     * A value of zero means "not yet computed" to getAmount, which then fills it from UnitPrice ×
     * Quantity.
     */
    private double Amount;
    private boolean IsSeftPrice;
    private int SortOrder;
    private String ItemName;
    private String ItemCategoryName;
    private String CategoryName;
    /**
     * Int code behind getEInventoryItemType. Because this field has the same name as the enum
     * type, the enum has to be referred to by its fully qualified name inside this class.
     */
    private int InventoryItemType;
    private double OutwardAmount; //xuất kho thành tiền
    private double OutwardPrice; //xuất kho giá thành
    private int EditMode;
    private String CreatedBy;
    private Date CreatedDate;
    private String ModifiedBy;
    private Date ModifiedDate;
    private String ItemIDParent; //Món ăn cha
    /**
     * Cached enum views of InventoryItemType, PromotionType and RefDetailType. Each stays null
     * until its getter or enum setter runs.
     */
    private InventoryItemType EInventoryItemType;
    private PromotionType EPromotionType;
    private InvoiceRefDetailType ERefDetailType;

    /**
     * Computes and stores the amount lazily. With UnitPrice 25000 and Quantity 2, a zero Amount
     * becomes 50000 and is kept for later calls. An amount that really is zero is recomputed on
     * every call, and an amount stored here is not refreshed when price or quantity later change.
     */
    public double getAmount() {
        if (this.Amount == 0) {
            this.Amount = this.UnitPrice * this.Quantity;
        }
        return Amount;
    }

    public double getAmountByItem() {
        return AmountByItem;
    }

    public double getAmountByItemAfterTax() {
        return AmountByItemAfterTax;
    }

    public double getAmountInVoucher() {
        return AmountInVoucher;
    }

    public Date getCheckIn() {
        return CheckIn;
    }

    public Date getCheckOut() {
        return CheckOut;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public Date getCreatedDate() {
        return CreatedDate;
    }

    public String getDescription() {
        return Description;
    }

    public String getDescriptionItemByTime() {
        return descriptionItemByTime;
    }

    /**
     * Converts the int EditMode once and caches the result. A later setEditMode(int) does not
     * clear the cache, so this getter keeps returning the old enum.
     */
    public EditMode2 getEEditMode() {
        if (this.EEditMode == null) {
            this.EEditMode = EditMode2.getEditMode(this.EditMode);
        }
        return this.EEditMode;
    }

    /**
     * Thuộc tính lưu trạng thái để get set
     */
    private EditMode2 EEditMode;

    /**
     * Converts InventoryItemType once and caches it. The type is written fully qualified because
     * the bare name here would resolve to the int field. setInventoryItemType(int) does not reset
     * the cache.
     */
    public InventoryItemType getEInventoryItemType() {
        if (EInventoryItemType == null) {
            EInventoryItemType = vn.com.cyretro.cukcukmanager.enums.invoice.InventoryItemType.getInventoryItemType(InventoryItemType);
        }
        return EInventoryItemType;
    }

    /**
     * Lazily caches the enum for the PromotionType int. It is qualified for the same reason as in
     * getEInventoryItemType, and setPromotionType(int) does not reset the cache.
     */
    public PromotionType getEPromotionType() {
        if (this.EPromotionType == null) {
            this.EPromotionType = vn.com.cyretro.cukcukmanager.enums.invoice.PromotionType.getPromotionType(this.PromotionType);
        }
        return EPromotionType;
    }

    /**
     * Lazily caches the enum for RefDetailType; setRefDetailType(int) does not reset the cache.
     */
    public InvoiceRefDetailType getERefDetailType() {
        if (ERefDetailType == null) {
            ERefDetailType = InvoiceRefDetailType.getRefDetailType(RefDetailType);
        }
        return ERefDetailType;
    }

    public int getEditMode() {
        return EditMode;
    }

    public double getIncomeByItem() {
        return IncomeByItem;
    }

    public double getIncomeByItemAfterTax() {
        return IncomeByItemAfterTax;
    }

    public String getInventoryItemAdditionID() {
        return InventoryItemAdditionID;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public String getInventoryItemNameNonUnicode() {
        return InventoryItemNameNonUnicode;
    }

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public String getItemID() {
        return ItemID;
    }

    public String getItemIDParent() {
        return ItemIDParent;
    }

    public String getItemName() {
        return ItemName;
    }

    /**
     * Trả về mô tả cho các detail con
     */
    public String getListChildDescription() {
        // Returns null when there are no children. Otherwise it joins "name: quantity[ unit]"
        // entries with ", ". For example, children Tea with quantity 2 and unit cup, and Ice with
        // quantity 1 and no unit, give "Tea: 2 cup, Ice: 1".
        List<SAInvoiceDetailChild> list = getListSAInvoiceDetailChild();
        if (list == null || list.isEmpty())
            return null;
        StringBuilder listChildDescription = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            SAInvoiceDetailChild sAInvoiceDetailChild = list.get(i);
            listChildDescription.append(sAInvoiceDetailChild.getItemName())
                    .append(": ");
            /**
             * Lấy số lượng
             */
            double quantity = sAInvoiceDetailChild.getQuantity();
            // Whole quantities are cast to int so that 2.0 prints as "2". Other quantities go
            // through CommonUtils.formatQuantityDecimal.
            if (CommonUtils.isWholeNumber(quantity)) {
                listChildDescription.append((int) quantity);
            } else {
                listChildDescription.append(CommonUtils.formatQuantityDecimal(quantity));
            }
            if (!TextUtils.isEmpty(sAInvoiceDetailChild.getUnitName())) {
                listChildDescription.append(" ").append(sAInvoiceDetailChild.getUnitName());
            }

            // The separator is added after every entry except the last, so there is no trailing
            // comma.
            if (i != list.size() - 1) {
                listChildDescription.append(", ");
            }
        }
        return listChildDescription.toString();
    }

    /**
     * Hiển thị mô tả cho các detail con
     */
    public String getListChildDescription(DisplayItemType displayItemType) {
        // Same output format as the no-argument overload, but each label comes from
        // getItemCodeAndName. That method is given the child's inventory code and its ItemName as
        // the name.
        List<SAInvoiceDetailChild> list = getListSAInvoiceDetailChild();
        if (list == null || list.isEmpty())
            return null;
        StringBuilder listChildDescription = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            SAInvoiceDetailChild sAInvoiceDetailChild = list.get(i);
            listChildDescription.append(getItemCodeAndName(displayItemType, sAInvoiceDetailChild.getInventoryItemCode(), sAInvoiceDetailChild.getItemName()))
                    .append(": ");
            /**
             * Lấy số lượng
             */
            double quantity = sAInvoiceDetailChild.getQuantity();
            if (CommonUtils.isWholeNumber(quantity)) {
                listChildDescription.append((int) quantity);
            } else {
                listChildDescription.append(CommonUtils.formatQuantityDecimal(quantity));
            }
            if (!TextUtils.isEmpty(sAInvoiceDetailChild.getUnitName())) {
                listChildDescription.append(" ").append(sAInvoiceDetailChild.getUnitName());
            }

            if (i != list.size() - 1) {
                listChildDescription.append(", ");
            }
        }
        return listChildDescription.toString();
    }

    public String getListChildDetail() {
        return ListChildDetail;
    }

    public String getListOrderDetailID() {
        return ListOrderDetailID;
    }

    /**
     * Danh sách detail con
     */
    transient List<SAInvoiceDetailChild> listSAInvoiceDetailChild;

    public List<SAInvoiceDetailChild> getListSAInvoiceDetailChild() {
        // Parses only when the cached list is null or empty, so an empty list triggers a reparse
        // on every call. The result is null when ListChildDetail is empty and nothing is cached.
        if (this.listSAInvoiceDetailChild == null || this.listSAInvoiceDetailChild.isEmpty()) {
            try {
                if (!TextUtils.isEmpty(this.ListChildDetail)) {
                    // The anonymous TypeToken subclass keeps the List<SAInvoiceDetailChild>
                    // element type at runtime, which Gson needs in order to build typed children.
                    Type type = new TypeToken<List<SAInvoiceDetailChild>>() {
                    }.getType();
                    this.listSAInvoiceDetailChild = GsonUtils.createGson().fromJson(this.ListChildDetail, type);
                }
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }
        return listSAInvoiceDetailChild;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public Date getModifiedDate() {
        return ModifiedDate;
    }

    public int getNumPromotion() {
        return NumPromotion;
    }

    public String getOrderDetailID() {
        return OrderDetailID;
    }

    public double getOriginalUnitPrice() {
        return OriginalUnitPrice;
    }

    public double getOutwardAmount() {
        return OutwardAmount;
    }

    public double getOutwardPrice() {
        return OutwardPrice;
    }

    public double getPLTAmount() {
        return PLTAmount;
    }


    public String getParentID() {
        // Falls back to ItemIDParent when ParentID is empty or equals the all-zeros GUID string;
        // otherwise it returns ParentID unchanged.
        if (TextUtils.isEmpty(this.ParentID) || this.ParentID.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
            return ItemIDParent;
        }
        return ParentID;
    }

    public double getPreTaxAmount() {
        return PreTaxAmount;
    }

    public double getPromotionByItem() {
        return PromotionByItem;
    }

    public String getPromotionID() {
        return PromotionID;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public double getPromotionRate() {
        return PromotionRate;
    }

    public int getPromotionType() {
        return PromotionType;
    }

    public double getQuantity() {
        return Quantity;
    }

    public double getQuantityApplyVoucher() {
        return QuantityApplyVoucher;
    }

    public double getQuantityConditionVoucher() {
        return QuantityConditionVoucher;
    }

    public String getRefDetailID() {
        return RefDetailID;
    }

    public int getRefDetailType() {
        return RefDetailType;
    }

    public String getRefID() {
        return RefID;
    }

    public double getReturnQuantity() {
        return ReturnQuantity;
    }

    public int getSortOrder() {
        return SortOrder;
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

    public double getTotalQuantityByItem() {
        return TotalQuantityByItem;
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

    public double getUnitPriceApplyVoucher() {
        return UnitPriceApplyVoucher;
    }

    public double getUnitPriceApplyVoucherHaveAddition() {
        return UnitPriceApplyVoucherHaveAddition;
    }

    public double getVATPLTAmount() {
        return VATPLTAmount;
    }

    /**
     * Khởi tạo sa invoice detail cho express cash
     */
    public SAInvoiceDetail initSaInvoiceDetailExpressCash(Context context, String refID, double expChange) {
        // Ignores this instance and context and builds a new line. The line is typed EXPRESS_CASH,
        // has quantity 1, and has both price and amount set to expChange. For example, expChange
        // 5000 gives UnitPrice 5000 and Amount 5000. If a setter throws, the exception is logged
        // and the partly filled line is still returned.
        SAInvoiceDetail detail = new SAInvoiceDetail();
        try {
            detail.setRefDetailID(UUID.randomUUID().toString());
            detail.setRefDetailType(InvoiceRefDetailType.EXPRESS_CASH.getValue());
            detail.setRefID(refID);
            // The item name is a fixed text label written with Unicode escapes.
            detail.setItemName("Kh\u00e1ch kh\u00f4ng l\u1ea5y ti\u1ec1n th\u1eeba");
            detail.setQuantity(1);
            detail.setUnitPrice(expChange);
            detail.setAmount(expChange);
            detail.setOutwardAmount(0);
            detail.setOutwardPrice(0);
            detail.setSeftPrice(false);
            // The sort order is fixed at 9999 for this line.
            detail.setSortOrder(9999);
            detail.setCreatedDate(Calendar.getInstance().getTime());
            detail.setPromotionType(0);
            detail.setInventoryItemType(0);
            // Sets both the EditMode2 cache and the int EditMode field through the enum setter.
            detail.setEEditMode(EditMode2.ADD);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
        return detail;
    }

    public boolean isApplyPLTTax() {
        return IsApplyPLTTax;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * Kiểm tra chi tiếp này có là con của detail đưa vào không
     */
    public boolean isChild(SAInvoiceDetail parent) {
        // Compares the raw ParentID, not getParentID, so a child linked only through ItemIDParent
        // is not matched. The parent must not be null.
        return TextUtils.equals(ParentID, parent.getRefDetailID());
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public boolean isInventoryItemAddition() {
        // True only when the addition ID is non-empty and is not the all-zeros GUID string,
        // ignoring case.
        return (!TextUtils.isEmpty(InventoryItemAdditionID) && !InventoryItemAdditionID.equalsIgnoreCase("00000000-0000-0000-0000-000000000000"));
    }

    public boolean isMenu() {
        return IsMenu;
    }

    public boolean isParent() {
        // Treats the line as a parent when CommonUtils.isEmptyGuid accepts the raw ParentID.
        return CommonUtils.isEmptyGuid(ParentID);
    }

    public boolean isSeftPrice() {
        return IsSeftPrice;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public void setAmountByItem(double AmountByItem) {
        this.AmountByItem = AmountByItem;
    }

    public void setAmountByItemAfterTax(double amountByItemAfterTax) {
        AmountByItemAfterTax = amountByItemAfterTax;
    }

    public void setAmountInVoucher(double AmountInVoucher) {
        this.AmountInVoucher = AmountInVoucher;
    }

    public void setApplyPLTTax(boolean applyPLTTax) {
        IsApplyPLTTax = applyPLTTax;
    }

    /**
     * Marked transient, so Gson leaves it out of JSON by default and it only lives in memory.
     */
    private transient boolean isChangeQuantity;

    public boolean isChangeQuantity() {
        return isChangeQuantity;
    }

    public void setChangeQuantity(boolean changeQuantity) {
        isChangeQuantity = changeQuantity;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public void setCreatedDate(Date createdDate) {
        CreatedDate = createdDate;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setDescriptionItemByTime(String descriptionItemByTime) {
        this.descriptionItemByTime = descriptionItemByTime;
    }

    public void setEEditMode(EditMode2 EEditMode) {
        // Writes the enum and its int value together so both views agree. A null argument fails at
        // getValue after the enum field has already been set to null.
        this.EEditMode = EEditMode;
        /**
         * Gán cho giá trị cũ
         */
        this.EditMode = EEditMode.getValue();
    }

    public void setEInventoryItemType(InventoryItemType EInventoryItemType) {
        this.EInventoryItemType = EInventoryItemType;
        /**
         * Gán cho giá trị cũ
         */
        this.InventoryItemType = EInventoryItemType.getValue();
    }

    public void setEPromotionType(PromotionType EPromotionType) {
        this.EPromotionType = EPromotionType;
        /**
         * Gán cho giá trị cũ
         */
        this.PromotionType = EPromotionType.getValue();
    }

    public void setERefDetailType(InvoiceRefDetailType ERefDetailType) {
        this.ERefDetailType = ERefDetailType;
        /**
         * Gán cho giá trị cũ
         */
        this.RefDetailType = ERefDetailType.getValue();
    }

    /**
     * Changes only the int field and leaves any cached EEditMode in place.
     */
    public void setEditMode(int EditMode) {
        this.EditMode = EditMode;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setIncomeByItem(double IncomeByItem) {
        this.IncomeByItem = IncomeByItem;
    }

    public void setIncomeByItemAfterTax(double incomeByItemAfterTax) {
        IncomeByItemAfterTax = incomeByItemAfterTax;
    }

    public void setInventoryItemAdditionID(String InventoryItemAdditionID) {
        this.InventoryItemAdditionID = InventoryItemAdditionID;
    }

    public void setInventoryItemCategoryID(String InventoryItemCategoryID) {
        this.InventoryItemCategoryID = InventoryItemCategoryID;
    }

    public void setInventoryItemCode(String InventoryItemCode) {
        this.InventoryItemCode = InventoryItemCode;
    }

    public void setInventoryItemNameNonUnicode(String InventoryItemNameNonUnicode) {
        this.InventoryItemNameNonUnicode = InventoryItemNameNonUnicode;
    }

    /**
     * Changes only the int field and leaves any cached EInventoryItemType in place.
     */
    public void setInventoryItemType(int InventoryItemType) {
        this.InventoryItemType = InventoryItemType;
    }

    public void setItemCategoryName(String ItemCategoryName) {
        this.ItemCategoryName = ItemCategoryName;
    }

    public void setItemID(String ItemID) {
        this.ItemID = ItemID;
    }

    public void setItemIDParent(String itemIDParent) {
        this.ItemIDParent = itemIDParent;
    }

    public void setItemName(String ItemName) {
        this.ItemName = ItemName;
    }

    public void setListChildDetail(String listChildDetail) {
        ListChildDetail = listChildDetail;
    }

    public void setListOrderDetailID(String listOrderDetailID) {
        ListOrderDetailID = listOrderDetailID;
    }

    /**
     * A non-empty list set here is returned as is by getListSAInvoiceDetailChild. ListChildDetail
     * is not rewritten, so the JSON text and the list can differ.
     */
    public void setListSAInvoiceDetailChild(List<SAInvoiceDetailChild> listSAInvoiceDetailChild) {
        this.listSAInvoiceDetailChild = listSAInvoiceDetailChild;
    }

    public void setMenu(boolean isMenu) {
        this.IsMenu = isMenu;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public void setModifiedDate(Date modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public void setNumPromotion(int numPromotion) {
        NumPromotion = numPromotion;
    }

    public void setOrderDetailID(String orderDetailID) {
        OrderDetailID = orderDetailID;
    }

    public void setOriginalUnitPrice(double originalUnitPrice) {
        OriginalUnitPrice = originalUnitPrice;
    }

    public void setOutwardAmount(double outwardAmount) {
        this.OutwardAmount = outwardAmount;
    }

    public void setOutwardPrice(double outwardPrice) {
        this.OutwardPrice = outwardPrice;
    }

    public void setPLTAmount(double PLTAmount) {
        this.PLTAmount = PLTAmount;
    }

    public void setParentID(String parentID) {
        ParentID = parentID;
    }

    public void setPreTaxAmount(double preTaxAmount) {
        PreTaxAmount = preTaxAmount;
    }

    public void setPromotionByItem(double promotionByItem) {
        PromotionByItem = promotionByItem;
    }

    public void setPromotionID(String promotionID) {
        PromotionID = promotionID;
    }

    public void setPromotionName(String promotionName) {
        PromotionName = promotionName;
    }

    /**
     * Transient flag that is only set and read in memory and is left out of JSON by Gson's default
     * handling.
     */
    transient boolean isPromotionParent;

    public boolean isPromotionParent() {
        return isPromotionParent;
    }

    public void setPromotionParent(boolean promotionParent) {
        isPromotionParent = promotionParent;
    }

    public void setPromotionRate(double promotionRate) {
        PromotionRate = promotionRate;
    }

    /**
     * Float overload that widens into the double field.
     */
    public void setPromotionRate(float promotionRate) {
        this.PromotionRate = promotionRate;
    }

    public void setPromotionType(int promotionType) {
        this.PromotionType = promotionType;
    }

    public void setQuantity(double Quantity) {
        this.Quantity = Quantity;
    }

    /**
     * Float overload that widens into the double field.
     */
    public void setQuantity(float Quantity) {
        this.Quantity = Quantity;
    }

    public void setQuantityApplyVoucher(double QuantityApplyVoucher) {
        this.QuantityApplyVoucher = QuantityApplyVoucher;
    }

    public void setQuantityConditionVoucher(double QuantityConditionVoucher) {
        this.QuantityConditionVoucher = QuantityConditionVoucher;
    }

    public void setRefDetailID(String RefDetailID) {
        this.RefDetailID = RefDetailID;
    }

    public void setRefDetailType(int RefDetailType) {
        this.RefDetailType = RefDetailType;
    }

    public void setRefID(String RefID) {
        this.RefID = RefID;
    }

    public void setReturnQuantity(double returnQuantity) {
        ReturnQuantity = returnQuantity;
    }

    public void setSeftPrice(boolean seftPrice) {
        IsSeftPrice = seftPrice;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }

    /**
     * Món hoặc cbb con
     */
    transient boolean hasChildren;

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

    public void setTotalQuantityByItem(double totalQuantityByItem) {
        TotalQuantityByItem = totalQuantityByItem;
    }

    public void setUnitID(String UnitID) {
        this.UnitID = UnitID;
    }

    public void setUnitName(String UnitName) {
        this.UnitName = UnitName;
    }

    public void setUnitPrice(double UnitPrice) {
        this.UnitPrice = UnitPrice;
    }

    public void setUnitPriceApplyVoucher(double UnitPriceApplyVoucher) {
        this.UnitPriceApplyVoucher = UnitPriceApplyVoucher;
    }

    public void setUnitPriceApplyVoucherHaveAddition(double UnitPriceApplyVoucherHaveAddition) {
        this.UnitPriceApplyVoucherHaveAddition = UnitPriceApplyVoucherHaveAddition;
    }

    public void setVATPLTAmount(double VATPLTAmount) {
        this.VATPLTAmount = VATPLTAmount;
    }


    /**
     * Lấy chuỗi hiển thị mã và/hoặc tên món theo cấu hình
     */
    private String getItemCodeAndName(DisplayItemType displayItemType, String InventoryItemCode, String InventoryItemNameNonUnicode) {
        // Stays "" for any enum constant that no case handles.
        String displayItem = "";
        // Switching on a null displayItemType throws NullPointerException.
        switch (displayItemType) {
            // Name mode shows the name, falling back to the code when the name is empty; code mode
            // does the reverse.
            case DISPLAY_ITEM_NAME:
                if (TextUtils.isEmpty(InventoryItemNameNonUnicode)) {
                    displayItem = InventoryItemCode;
                } else {
                    displayItem = InventoryItemNameNonUnicode;
                }
                break;
            case DISPLAY_ITEM_CODE:
                if (TextUtils.isEmpty(InventoryItemCode)) {
                    displayItem = InventoryItemNameNonUnicode;
                } else {
                    displayItem = InventoryItemCode;
                }
                break;
            case DISPLAY_ITEM_CODE_AND_NAME:
                // Shows whichever of code and name is present alone. For example, code "C01" with
                // an empty name gives "C01".
                if (!TextUtils.isEmpty(InventoryItemCode) && TextUtils.isEmpty(InventoryItemNameNonUnicode))
                    displayItem = InventoryItemCode;
                else if (TextUtils.isEmpty(InventoryItemCode) && !TextUtils.isEmpty(InventoryItemNameNonUnicode))
                    displayItem = InventoryItemNameNonUnicode;
                else {
                    // Reached when both are present, giving for example "C01 - Tea". It is also
                    // reached when both are empty, and then the format prints both values as they
                    // are.
                    displayItem = String.format("%s - %s", InventoryItemCode, InventoryItemNameNonUnicode);
                }
                break;
        }
        return displayItem;
    }
}
