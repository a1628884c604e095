/*
 * Mutable record of one inventory item: identity, names, unit, category, kitchen, stock, pricing,
 * tax, import-status, position and file fields. Apart from getEInventoryItemType and compareTo,
 * every method returns or assigns a single field, with no validation and no derived values. Each
 * field therefore reads whatever was last set, or the Java default (0, false or null).
 * getEInventoryItemType turns the numeric InventoryItemType into an enum value and keeps it in a
 * transient field. compareTo orders items by their non-Unicode name, ignoring case, so lists of
 * these objects can be sorted alphabetically.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.common.InventoryItemType;

/**
 * The natural order comes from compareTo alone, while equals stays Object identity. So two
 * distinct items whose non-Unicode names differ only in case, such as "Tra" and "tra", compare as
 * 0, and a TreeSet or TreeMap keyed on this order keeps just one of them.
 */
public class InventoryItemObject implements Comparable<InventoryItemObject> {

    private int RowNumber;

    private String UnitName;
    /**
     * These three flags share one declaration and each starts false. IsSelected is reached through
     * isSelected and setIsSelected, HaveAddition through isHaveAddition and setHaveAddition, and
     * AddMenuOrderOnline through setAddMenuOrderOnline.
     */
    private boolean IsSelected, HaveAddition, AddMenuOrderOnline;
    /**
     * OriginalRealPrice and RealPrice are separate fields. No method here copies one into the
     * other, so each must be set on its own.
     */
    private double OriginalRealPrice;
    /**
     * Numeric item type. This field shares its simple name with the imported enum
     * InventoryItemType, so inside this class that name in an expression means this int field, and
     * the enum has to be written fully qualified.
     */
    private int InventoryItemType;
    /**
     * Cache for the enum resolved from InventoryItemType. Being transient, it is skipped by Java
     * serialization, and Gson also ignores transient fields by default. A deserialized object
     * therefore starts with null here and resolves again on first use.
     */
    private transient InventoryItemType EInventoryItemType;

    public int getInventoryItemType() {
        return InventoryItemType;
    }

    /**
     * Only the numeric field changes; the cached enum is not cleared. Example:
     * setInventoryItemType(1), then getEInventoryItemType() caches the value resolved from 1. A
     * later setInventoryItemType(2) still leaves getEInventoryItemType() returning that cached
     * value, so set the number before the first enum read.
     */
    public void setInventoryItemType(int inventoryItemType) {
        InventoryItemType = inventoryItemType;
    }

    // Resolved from the numeric item type on first use and cached
    public InventoryItemType getEInventoryItemType() {
        InventoryItemType itemType = EInventoryItemType;
        // Null means not yet resolved. If the resolver itself returns null, null is stored back
        // and every later call repeats the lookup.
        if (itemType == null) {
            // Fully qualified because the simple name InventoryItemType would resolve to the int
            // field. That would make this a method call on an int, which does not compile.
            itemType = vn.com.cyretro.cukcukmanager.common.InventoryItemType.getInventoryItemType(InventoryItemType);
            EInventoryItemType = itemType;
        }
        return itemType;
    }

    /**
     * TypeFood and CourseType are plain ints with no link to InventoryItemType or to each other,
     * and nothing here checks their range.
     */
    private int TypeFood;
    private int CourseType;

    public int getTypeFood() {
        return TypeFood;
    }

    public void setTypeFood(int typeFood) {
        TypeFood = typeFood;
    }

    public int getCourseType() {
        return CourseType;
    }

    public void setCourseType(int courseType) {
        CourseType = courseType;
    }

    /**
     * Display text for the course type. It is not derived from CourseType, so the two can disagree
     * if only one of them is set.
     */
    private String CourseTypeName;

    public String getInventoryItemCategoryCode() {
        return InventoryItemCategoryCode;
    }

    public String getCourseTypeName() {
        return CourseTypeName;
    }

    public void setCourseTypeName(String courseTypeName) {
        CourseTypeName = courseTypeName;
    }

    public void setInventoryItemCategoryCode(String inventoryItemCategoryCode) {
        InventoryItemCategoryCode = inventoryItemCategoryCode;
    }

    private String InventoryItemCategoryCode;

    public int getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(int rowNumber) {
        RowNumber = rowNumber;
    }

    /**
     * These stock figures default to 0.0 and are never computed from each other. For example,
     * QuantityOnBook 3 with RealPrice 10 leaves AmountOnBook at 0.0 until setAmountOnBook is
     * called.
     */
    private double QuantityOnBook, AmountOnBook, RealPrice, MinimumStock;

    public String getKitchenID() {
        return KitchenID;
    }

    public void setKitchenID(String kitchenID) {
        KitchenID = kitchenID;
    }

    public String getKitchenName() {
        return KitchenName;
    }

    public void setKitchenName(String kitchenName) {
        KitchenName = kitchenName;
    }

    /**
     * A single kitchen reference, stored apart from ListKitchenID and ListKitchenName. None of
     * these four fields is filled from another.
     */
    private String KitchenID;
    private String KitchenName;

    public double getAmountOnBook() {
        return AmountOnBook;
    }

    public void setAmountOnBook(double amountOnBook) {
        AmountOnBook = amountOnBook;
    }

    public double getRealPrice() {
        return RealPrice;
    }

    public void setRealPrice(double realPrice) {
        RealPrice = realPrice;
    }

    public String getInventoryItemTypeName() {
        return InventoryItemTypeName;
    }

    public void setInventoryItemTypeName(String inventoryItemTypeName) {
        InventoryItemTypeName = inventoryItemTypeName;
    }

    public int getUsedCount() {
        return UsedCount;
    }

    public void setUsedCount(int usedCount) {
        UsedCount = usedCount;
    }

    public boolean isMarkApplyBranch() {
        return MarkApplyBranch;
    }

    public void setMarkApplyBranch(boolean markApplyBranch) {
        MarkApplyBranch = markApplyBranch;
    }

    private boolean MarkApplyBranch;
    /**
     * UsedCount is a plain counter. Nothing here increments it, so it changes only through
     * setUsedCount.
     */
    private int UsedCount;
    /**
     * ImportRowIndex, ImportErrorDetail and the later ImportListError are stored independently.
     * Setting an error text changes neither IsImportData nor ImportPassCategoryValid.
     */
    private int ImportRowIndex;
    private String ImportErrorDetail;
    private boolean IsEnterOutwardPrice;
    /**
     * Despite its Is prefix this holds a String, reached through getIsSaleUnitName and
     * setIsSaleUnitName rather than a boolean accessor.
     */
    private String IsSaleUnitName;

    public boolean isEnterOutwardPrice() {
        return IsEnterOutwardPrice;
    }

    public void setIsEnterOutwardPrice(boolean isEnterOutwardPrice) {
        IsEnterOutwardPrice = isEnterOutwardPrice;
    }

    public String getIsSaleUnitName() {
        return IsSaleUnitName;
    }

    public void setIsSaleUnitName(String isSaleUnitName) {
        IsSaleUnitName = isSaleUnitName;
    }

    public String getInventoryItemID() {
        return InventoryItemID;
    }

    public void setInventoryItemID(String inventoryItemID) {
        InventoryItemID = inventoryItemID;
    }

    public String getInventoryItemCode() {
        return InventoryItemCode;
    }

    public void setInventoryItemCode(String inventoryItemCode) {
        InventoryItemCode = inventoryItemCode;
    }

    public String getInventoryItemName() {
        return InventoryItemName;
    }

    public String getQuantityMaterial() {
        return QuantityMaterial;
    }

    public void setQuantityMaterial(String quantityMaterial) {
        QuantityMaterial = quantityMaterial;
    }

    public void setInventoryItemName(String inventoryItemName) {
        InventoryItemName = inventoryItemName;
    }

    public String getUnitID() {
        return UnitID;
    }

    public void setUnitID(String unitID) {
        UnitID = unitID;
    }

    public String getUnitName() {
        return UnitName;
    }

    public void setUnitName(String unitName) {
        UnitName = unitName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getInventoryItemCategoryID() {
        return InventoryItemCategoryID;
    }

    public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
        InventoryItemCategoryID = inventoryItemCategoryID;
    }

    public String getInventoryItemNameNonUnicode() {
        return InventoryItemNameNonUnicode;
    }

    public void setInventoryItemNameNonUnicode(String inventoryItemNameNonUnicode) {
        InventoryItemNameNonUnicode = inventoryItemNameNonUnicode;
    }

    public String getInventoryItemNameForKitchen() {
        return InventoryItemNameForKitchen;
    }

    public void setInventoryItemNameForKitchen(String inventoryItemNameForKitchen) {
        InventoryItemNameForKitchen = inventoryItemNameForKitchen;
    }

    public boolean isAllowAdjustPrice() {
        return AllowAdjustPrice;
    }

    public void setAllowAdjustPrice(boolean allowAdjustPrice) {
        AllowAdjustPrice = allowAdjustPrice;
    }

    public int getEditMode() {
        return EditMode;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public String getStockID() {
        return StockID;
    }

    public void setStockID(String stockID) {
        StockID = stockID;
    }

    public String getItemCategoryName() {
        return ItemCategoryName;
    }

    public void setItemCategoryName(String itemCategoryName) {
        ItemCategoryName = itemCategoryName;
    }

    public int getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(int expirationDate) {
        ExpirationDate = expirationDate;
    }

    public int getExpirationType() {
        return ExpirationType;
    }

    public void setExpirationType(int expirationType) {
        ExpirationType = expirationType;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public boolean isSeftPrice() {
        return IsSeftPrice;
    }

    public void setIsSeftPrice(boolean isSeftPrice) {
        IsSeftPrice = isSeftPrice;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getExtension() {
        return Extension;
    }

    public void setExtension(String extension) {
        Extension = extension;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMaterialID() {
        return MaterialID;
    }

    public void setMaterialID(String materialID) {
        MaterialID = materialID;
    }

    public boolean isFeature() {
        return IsFeature;
    }

    public void setIsFeature(boolean isFeature) {
        IsFeature = isFeature;
    }

    public double getQuantityTemp() {
        return QuantityTemp;
    }

    public void setQuantityTemp(double quantityTemp) {
        QuantityTemp = quantityTemp;
    }

    public double getQuantityOnBook() {
        return QuantityOnBook;
    }

    public void setQuantityOnBook(double quantityOnBook) {
        QuantityOnBook = quantityOnBook;
    }

    public double getMinimumStock() {
        return MinimumStock;
    }

    public void setMinimumStock(double minimumStock) {
        MinimumStock = minimumStock;
    }

    public int getItemType() {
        return ItemType;
    }

    public void setItemType(int itemType) {
        ItemType = itemType;
    }

    public int getClosingQuantity() {
        return ClosingQuantity;
    }

    public void setClosingQuantity(int closingQuantity) {
        ClosingQuantity = closingQuantity;
    }

    public int getChangedQuantity() {
        return ChangedQuantity;
    }

    public void setChangedQuantity(int changedQuantity) {
        ChangedQuantity = changedQuantity;
    }

    public double getClosingAmount() {
        return ClosingAmount;
    }

    public void setClosingAmount(double closingAmount) {
        ClosingAmount = closingAmount;
    }

    public double getTaxRate() {
        return TaxRate;
    }

    public void setTaxRate(double taxRate) {
        TaxRate = taxRate;
    }

    public double getOutwardPrice() {
        return OutwardPrice;
    }

    public void setOutwardPrice(double outwardPrice) {
        OutwardPrice = outwardPrice;
    }

    /**
     * Returns the boxed value, which is null until setUnitPrice is called. Assigning it to a
     * double without a null check throws NullPointerException.
     */
    public Double getUnitPrice() {
        return UnitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        UnitPrice = unitPrice;
    }

    public String getLastInwardDate() {
        return LastInwardDate;
    }

    public void setLastInwardDate(String lastInwardDate) {
        LastInwardDate = lastInwardDate;
    }

    public String getFormulaVisibled() {
        return FormulaVisibled;
    }

    public void setFormulaVisibled(String formulaVisibled) {
        FormulaVisibled = formulaVisibled;
    }

    public String getBranchID() {
        return BranchID;
    }

    public void setBranchID(String branchID) {
        BranchID = branchID;
    }

    public boolean isCustomCombo() {
        return IsCustomCombo;
    }

    public boolean isImportData() {
        return IsImportData;
    }

    public void setIsImportData(boolean isImportData) {
        IsImportData = isImportData;
    }

    public String getImportListError() {
        return ImportListError;
    }

    public void setImportListError(String importListError) {
        ImportListError = importListError;
    }

    public int getImportRowIndex() {
        return ImportRowIndex;
    }

    public void setImportRowIndex(int importRowIndex) {
        ImportRowIndex = importRowIndex;
    }

    private String ImportListError;

    public String getImportErrorDetail() {
        return ImportErrorDetail;
    }

    public void setImportErrorDetail(String importErrorDetail) {
        ImportErrorDetail = importErrorDetail;
    }

    private boolean IsImportData;

    public boolean isImportPassCategoryValid() {
        return ImportPassCategoryValid;
    }

    public void setImportPassCategoryValid(boolean importPassCategoryValid) {
        ImportPassCategoryValid = importPassCategoryValid;
    }

    private boolean ImportPassCategoryValid;

    public boolean isSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }


    public boolean isOutOfStock() {
        return IsOutOfStock;
    }

    public void setIsOutOfStock(boolean isOutOfStock) {
        IsOutOfStock = isOutOfStock;
    }


    private boolean IsCustomCombo;

    private boolean IsOutOfStock;

    private boolean Inactive;

    private boolean IsSeftPrice;

    private boolean IsFeature;

    private String InventoryItemID;

    private String InventoryItemCode;

    private String InventoryItemName;

    private String InventoryItemNameForKitchen;

    private String InventoryItemTypeName;

    private String InventoryItemCategoryID;

    private String ItemCategoryName;

    private String UnitID;

    private String StockID;

    private String MaterialID;

    /**
     * Kept as text, unlike the numeric quantity fields, so any arithmetic needs the caller to
     * parse it first.
     */
    private String QuantityMaterial;

    private String Description;

    private boolean AllowAdjustPrice;

    private String InventoryItemNameNonUnicode;

    private int EditMode;

    /**
     * ExpirationDate is an int, unlike the String date fields below. It is stored as given, with
     * no check against ExpirationType or Expiration.
     */
    private int ExpirationDate;

    private int ExpirationType;

    /**
     * Created and modified dates, like LastInwardDate, are Strings that are never parsed here.
     * Their format is whatever the setter received.
     */
    private String CreatedDate;

    private String CreatedBy;

    private String ModifiedDate;

    private String ModifiedBy;

    private String Extension;

    private double QuantityTemp;

    private int ItemType;

    /**
     * ClosingQuantity and ChangedQuantity are ints while QuantityOnBook is a double, so a caller
     * passing a fractional amount must cast it. For example, (int) 2.5 stores 2.
     */
    private int ClosingQuantity;

    private int ChangedQuantity;

    private double ClosingAmount;

    private double TaxRate;

    private double OutwardPrice;

    private String LastInwardDate;

    private String FormulaVisibled;

    private String BranchID;

    private double Price;

    /**
     * Price1, Price2 and Price3 are separate from Price and from each other. Each defaults to 0.0,
     * and none is filled from another.
     */
    private double Price1, Price2, Price3;


    /**
     * Expiration is independent of ExpirationDate and ExpirationType; setting one leaves the
     * others unchanged.
     */
    private int Expiration;

    public int getExpiration() {
        return Expiration;
    }

    public void setExpiration(int expiration) {
        Expiration = expiration;
    }

    public double getPrice1() {
        return Price1;
    }

    @Override
    public int compareTo(InventoryItemObject other) {
        // Compares getInventoryItemNameNonUnicode() of both items with String.compareToIgnoreCase,
        // so both names must be non-null or a NullPointerException is thrown. Example: "ca"
        // against "Com" compares 'a' with 'o' after case folding and returns a negative number, so
        // "ca" sorts first. "Ca" against "ca" returns 0. The accented InventoryItemName plays no
        // part.
        return this.getInventoryItemNameNonUnicode().compareToIgnoreCase(other.getInventoryItemNameNonUnicode());
    }

    public void setPrice1(double price1) {
        Price1 = price1;
    }

    public double getPrice2() {
        return Price2;
    }

    public void setPrice2(double price2) {
        Price2 = price2;
    }

    public double getPrice3() {
        return Price3;
    }

    public void setPrice3(double price3) {
        Price3 = price3;
    }

    public String getIsImportSalePriceByTimeSlot() {
        return IsImportSalePriceByTimeSlot;
    }

    public void setIsImportSalePriceByTimeSlot(String isImportSalePriceByTimeSlot) {
        IsImportSalePriceByTimeSlot = isImportSalePriceByTimeSlot;
    }

    /**
     * Although its name reads like a flag, this is a String, kept apart from the boolean
     * UsedSalePriceByTimeSlot; neither is updated from the other.
     */
    private String IsImportSalePriceByTimeSlot;

    public boolean isUsedSalePriceByTimeSlot() {
        return UsedSalePriceByTimeSlot;
    }

    public void setUsedSalePriceByTimeSlot(boolean usedSalePriceByTimeSlot) {
        UsedSalePriceByTimeSlot = usedSalePriceByTimeSlot;
    }

    private boolean UsedSalePriceByTimeSlot;

    public String getListKitchenID() {
        return ListKitchenID;
    }

    public void setListKitchenID(String listKitchenID) {
        ListKitchenID = listKitchenID;
    }

    public String getListKitchenName() {
        return ListKitchenName;
    }

    public void setListKitchenName(String listKitchenName) {
        ListKitchenName = listKitchenName;
    }

    /**
     * These list fields each hold one String. No method here splits or joins them, so any
     * separator format is set by whoever fills them.
     */
    private String ListKitchenID;
    private String ListKitchenName;

    public boolean isImportSalePrice() {
        return IsImportSalePrice;
    }

    public void setIsImportSalePrice(boolean importSalePrice) {
        IsImportSalePrice = importSalePrice;
    }

    private boolean IsImportSalePrice;

    public String getListInventoryItemID() {
        return ListInventoryItemID;
    }

    public void setListInventoryItemID(String listInventoryItemID) {
        ListInventoryItemID = listInventoryItemID;
    }

    /**
     * Like the kitchen lists, the item ID list and the category ID and name lists below are single
     * Strings with no parsing here. Nothing checks that the ID and name lists line up.
     */
    private String ListInventoryItemID;

    public String getListInventoryItemCategoryName() {
        return ListInventoryItemCategoryName;
    }

    public void setListInventoryItemCategoryName(String listInventoryItemCategoryName) {
        ListInventoryItemCategoryName = listInventoryItemCategoryName;
    }

    private String ListInventoryItemCategoryName;

    public String getListInventoryItemCategoryID() {
        return ListInventoryItemCategoryID;
    }

    public void setListInventoryItemCategoryID(String listInventoryItemCategoryID) {
        ListInventoryItemCategoryID = listInventoryItemCategoryID;
    }

    private String ListInventoryItemCategoryID;

    public boolean isAutoShowInventoryItemAddition() {
        return IsAutoShowInventoryItemAddition;
    }

    public void setAutoShowInventoryItemAddition(boolean autoShowInventoryItemAddition) {
        IsAutoShowInventoryItemAddition = autoShowInventoryItemAddition;
    }

    public boolean isHideInMenu() {
        return HideInMenu;
    }

    public void setHideInMenu(boolean hideInMenu) {
        HideInMenu = hideInMenu;
    }

    /**
     * These display flags start false. Setting IsAutoUpdateHideInMenu does not change HideInMenu;
     * each flag is only stored.
     */
    private boolean IsAutoShowInventoryItemAddition;
    private boolean HideInMenu;

    public boolean isGenerate() {
        return IsGenerate;
    }

    public void setIsGenerate(boolean generate) {
        IsGenerate = generate;
    }

    /**
     * IsGenerate and IsAutoGenerate are distinct flags with their own setters; setting one leaves
     * the other as it was.
     */
    private boolean IsGenerate;
    private boolean IsAutoGenerate;
    private boolean IsAutoUpdateHideInMenu;

    public boolean isAutoUpdateHideInMenu() {
        return IsAutoUpdateHideInMenu;
    }

    public void setIsAutoUpdateHideInMenu(boolean autoUpdateHideInMenu) {
        IsAutoUpdateHideInMenu = autoUpdateHideInMenu;
    }

    public boolean isAutoGenerate() {
        return IsAutoGenerate;
    }

    public void setIsAutoGenerate(boolean autoGenerate) {
        IsAutoGenerate = autoGenerate;
    }

    /**
     * The three tax rates and UnitPrice are boxed Doubles and read null until set, unlike the
     * primitive prices, which read 0.0.
     */
    private Double DeliveryTaxRate, TakeAwayTaxRate;
    private Double UnitPrice, ServeAtRestaurantTaxRate;
    /**
     * The six before-tax and after-tax unit prices are stored, not calculated. With UnitPrice 100
     * and TakeAwayTaxRate 10, UnitPriceAfterTaxTakeAwayTaxRate still reads 0.0 until its own
     * setter is called.
     */
    private double UnitPriceAfterTaxTakeAwayTaxRate;
    private double UnitPriceBeforeTaxTakeAwayTaxRate;
    private double UnitPriceAfterTaxServeAtRestaurantTaxRate;
    private double UnitPriceBeforeTaxServeAtRestaurantTaxRate;

    private double UnitPriceAfterTaxDeliveryTaxRate;
    private double UnitPriceBeforeTaxDeliveryTaxRate;

    public boolean isSameTaxRate() {
        return IsSameTaxRate;
    }

    public void setSameTaxRate(boolean sameTaxRate) {
        IsSameTaxRate = sameTaxRate;
    }

    /**
     * IsSameTaxRate is only stored. It is not checked against the three tax rates, and setting it
     * copies no rate into the others.
     */
    private boolean IsSameTaxRate;


    /**
     * Position and file fields default to 0 or null and are stored without range or format checks.
     */
    private int LeftPosition, TopPosition, FileType;
    private String FileResourceID, FileName;

    public int getLeftPosition() {
        return LeftPosition;
    }

    public void setLeftPosition(int leftPosition) {
        LeftPosition = leftPosition;
    }

    public int getTopPosition() {
        return TopPosition;
    }

    public void setTopPosition(int topPosition) {
        TopPosition = topPosition;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public String getFileResourceID() {
        return FileResourceID;
    }

    public void setFileResourceID(String fileResourceID) {
        FileResourceID = fileResourceID;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public Double getDeliveryTaxRate() {
        return DeliveryTaxRate;
    }

    public void setDeliveryTaxRate(Double deliveryTaxRate) {
        DeliveryTaxRate = deliveryTaxRate;
    }

    public Double getTakeAwayTaxRate() {
        return TakeAwayTaxRate;
    }

    public void setTakeAwayTaxRate(Double takeAwayTaxRate) {
        TakeAwayTaxRate = takeAwayTaxRate;
    }

    public Double getServeAtRestaurantTaxRate() {
        return ServeAtRestaurantTaxRate;
    }

    public void setServeAtRestaurantTaxRate(Double serveAtRestaurantTaxRate) {
        ServeAtRestaurantTaxRate = serveAtRestaurantTaxRate;
    }

    public double getUnitPriceAfterTaxTakeAwayTaxRate() {
        return UnitPriceAfterTaxTakeAwayTaxRate;
    }

    public void setUnitPriceAfterTaxTakeAwayTaxRate(double unitPriceAfterTaxTakeAwayTaxRate) {
        UnitPriceAfterTaxTakeAwayTaxRate = unitPriceAfterTaxTakeAwayTaxRate;
    }

    public double getUnitPriceBeforeTaxTakeAwayTaxRate() {
        return UnitPriceBeforeTaxTakeAwayTaxRate;
    }

    public void setUnitPriceBeforeTaxTakeAwayTaxRate(double unitPriceBeforeTaxTakeAwayTaxRate) {
        UnitPriceBeforeTaxTakeAwayTaxRate = unitPriceBeforeTaxTakeAwayTaxRate;
    }

    public double getUnitPriceAfterTaxServeAtRestaurantTaxRate() {
        return UnitPriceAfterTaxServeAtRestaurantTaxRate;
    }

    public void setUnitPriceAfterTaxServeAtRestaurantTaxRate(double unitPriceAfterTaxServeAtRestaurantTaxRate) {
        UnitPriceAfterTaxServeAtRestaurantTaxRate = unitPriceAfterTaxServeAtRestaurantTaxRate;
    }

    public double getUnitPriceBeforeTaxServeAtRestaurantTaxRate() {
        return UnitPriceBeforeTaxServeAtRestaurantTaxRate;
    }

    public void setUnitPriceBeforeTaxServeAtRestaurantTaxRate(double unitPriceBeforeTaxServeAtRestaurantTaxRate) {
        UnitPriceBeforeTaxServeAtRestaurantTaxRate = unitPriceBeforeTaxServeAtRestaurantTaxRate;
    }

    public double getUnitPriceAfterTaxDeliveryTaxRate() {
        return UnitPriceAfterTaxDeliveryTaxRate;
    }

    public void setUnitPriceAfterTaxDeliveryTaxRate(double unitPriceAfterTaxDeliveryTaxRate) {
        UnitPriceAfterTaxDeliveryTaxRate = unitPriceAfterTaxDeliveryTaxRate;
    }

    public double getUnitPriceBeforeTaxDeliveryTaxRate() {
        return UnitPriceBeforeTaxDeliveryTaxRate;
    }

    public void setUnitPriceBeforeTaxDeliveryTaxRate(double unitPriceBeforeTaxDeliveryTaxRate) {
        UnitPriceBeforeTaxDeliveryTaxRate = unitPriceBeforeTaxDeliveryTaxRate;
    }

    public boolean isHaveAddition() {
        return HaveAddition;
    }

    public void setHaveAddition(boolean haveAddition) {
        HaveAddition = haveAddition;
    }

    public void setOriginalRealPrice(double originalRealPrice) {
        this.OriginalRealPrice = originalRealPrice;
    }

    public double getOriginalRealPrice() {
        return OriginalRealPrice;
    }

    public void setAddMenuOrderOnline(boolean addMenuOrderOnline) {
        AddMenuOrderOnline = addMenuOrderOnline;
    }

    /**
     * ApplyType is an int stored as given; no method here reads it to change other fields.
     */
    private int ApplyType;

    public int getApplyType() {
        return ApplyType;
    }

    public void setApplyType(int applyType) {
        ApplyType = applyType;
    }

}
