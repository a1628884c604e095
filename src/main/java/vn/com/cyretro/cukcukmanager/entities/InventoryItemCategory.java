/*
 * Describes one inventory item category: ID, name, code, parent and kitchen IDs, audit strings,
 * import status fields and an item type. Instances sort by category name, ignoring case, through
 * compareTo. The item type is held as an int, and getEItemType derives the enum from that int on
 * each call. The transient EItemType field is written only by the four-argument constructor and
 * setEItemType. Dates are plain strings, so nothing here parses or checks their format.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.common.ItemType;

/**
 * Mô tả thông tin về InventoryItem category
 *
 */
public class InventoryItemCategory implements Comparable<InventoryItemCategory>{
	private String InventoryItemCategoryID;
	private String ItemCategoryName;

	/**
	 * @return the inventoryItemCategoryID
	 */
	public String getInventoryItemCategoryID() {
		return InventoryItemCategoryID;
	}

	/**
	 * @param inventoryItemCategoryID the inventoryItemCategoryID to set
	 */
	public void setInventoryItemCategoryID(String inventoryItemCategoryID) {
		InventoryItemCategoryID = inventoryItemCategoryID;
	}

	/**
	 * @return the itemCategoryName
	 */
	public String getItemCategoryName() {
		return ItemCategoryName;
	}

	/**
	 * @param itemCategoryName the itemCategoryName to set
	 */
	public void setItemCategoryName(String itemCategoryName) {
		ItemCategoryName = itemCategoryName;
	}

	/**
	 * @param inventoryItemCategoryID
	 * @param itemCategoryName
	 */
	public InventoryItemCategory(String inventoryItemCategoryID,
								 String itemCategoryName) {
		// Leaves every other field at its default (strings null, ints 0, booleans false), so
		// getItemType returns 0 for an object built this way.
		super();
		InventoryItemCategoryID = inventoryItemCategoryID;
		ItemCategoryName = itemCategoryName;
	}

	/**
	 * Stores the int and the enum separately without checking that they match; getEItemType
	 * answers from itemType alone and ignores itemCategoryItemType.
	 */
	public InventoryItemCategory(String inventoryItemCategoryID,
								 String itemCategoryName,
								 int itemType,
								 ItemType itemCategoryItemType
	) {
		super();
		InventoryItemCategoryID = inventoryItemCategoryID;
		ItemCategoryName = itemCategoryName;
		this.EItemType = itemCategoryItemType;
		this.ItemType = itemType;
	}

	/**
	 * Khởi tạo đối tượng
	 *
	 */
	public InventoryItemCategory() {

	}

	public String getCreatedBy() {
		return CreatedBy;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public int getEditMode() {
		return EditMode;
	}

	public void setEditMode(int editMode) {
		EditMode = editMode;
	}

	public String getGrade() {
		return Grade;
	}

	public void setGrade(String grade) {
		Grade = grade;
	}

	public String getImportErrorDetail() {
		return ImportErrorDetail;
	}

	public void setImportErrorDetail(String importErrorDetail) {
		ImportErrorDetail = importErrorDetail;
	}

	/**
	 * Returns the held array itself, so writing into it changes this object.
	 */
	public String[] getImportListError() {
		return ImportListError;
	}

	public void setImportListError(String[] importListError) {
		ImportListError = importListError;
	}

	public int getImportRowIndex() {
		return ImportRowIndex;
	}

	public void setImportRowIndex(int importRowIndex) {
		ImportRowIndex = importRowIndex;
	}

	public boolean isInactive() {
		return Inactive;
	}

	public void setInactive(boolean inactive) {
		Inactive = inactive;
	}

	public boolean isImportData() {
		return IsImportData;
	}

	public void setIsImportData(boolean isImportData) {
		IsImportData = isImportData;
	}

	public String getItemCategoryCode() {
		return ItemCategoryCode;
	}

	public void setItemCategoryCode(String itemCategoryCode) {
		ItemCategoryCode = itemCategoryCode;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public String getSortOrder() {
		return SortOrder;
	}

	public void setSortOrder(String sortOrder) {
		SortOrder = sortOrder;
	}

	public String getKitchenID() {
		return KitchenID;
	}

	public void setKitchenID(String kitchenID) {
		KitchenID = kitchenID;
	}

	public String getParentID() {
		return ParentID;
	}

	public void setParentID(String parentID) {
		ParentID = parentID;
	}

	public boolean isLeaf() {
		return leaf;
	}

	public void setLeaf(boolean leaf) {
		this.leaf = leaf;
	}

	/**
	 * Calls ItemType.getItemType on the current int each time, so a later setItemType changes the
	 * result while setEItemType does not.
	 */
	public ItemType getEItemType() {
		// qualified because the int field ItemType hides the class name in expressions
		return vn.com.cyretro.cukcukmanager.common.ItemType.getItemType(getItemType());
	}

	public String getItemTypeName() {
		return ItemTypeName;
	}
	public void setItemTypeName(String itemTypeName) {
		ItemTypeName = itemTypeName;
	}

	public int getItemType() {
		return ItemType;
	}

	public void setItemType(int ItemType) {
		this.ItemType = ItemType;
	}

	public boolean isGenerate() {
		return IsGenerate;
	}

	public void setIsGenerate(boolean isGenerate) {
		IsGenerate = isGenerate;
	}

	public int getCategoryType() {
		return CategoryType;
	}

	public void setCategoryType(int categoryType) {
		CategoryType = categoryType;
	}

	/**
	 * Writes only the transient field; getEItemType never reads it.
	 */
	public void setEItemType(ItemType itemType) {
		EItemType = itemType;
	}

	private String CreatedBy;
	private String CreatedDate;
	private String Description;
	private int EditMode;
	private String Grade;
	private String ImportErrorDetail;
	private String[] ImportListError;
	private int ImportRowIndex;
	private boolean Inactive;
	private boolean IsImportData;
	private String ItemCategoryCode;
	private String ModifiedBy;
	private String ModifiedDate;
	private String SortOrder;
	private String KitchenID;
	private String ParentID;
	/**
	 * Lower-case unlike the other fields, so its JSON key is leaf rather than Leaf.
	 */
	private boolean leaf;
	private String ItemTypeName;
	private  int ItemType;
	private boolean IsGenerate;
	private int CategoryType;
	/**
	 * Orders by name with String.compareToIgnoreCase: "apple" comes before "Banana" because a < b,
	 * and "Soup" against "SOUP" gives 0, so a sorted set using this order keeps only one of them.
	 * A null name on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(InventoryItemCategory another) {
		return getItemCategoryName().compareToIgnoreCase(another.getItemCategoryName());
	}

	/**
	 * Marked transient, so Gson skips it both ways; after Gson builds an object it is null, and
	 * getEItemType still works from the int ItemType.
	 */
	transient ItemType  EItemType;
}
