/*
 * Holds a unit entry: its ID and name, the InventoryItemID it refers to, audit fields, import
 * diagnostics and three flags, each exposed through a plain getter and setter with no checks.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Unit {

	private String CreatedBy;
	/**
	 * CreatedDate and ModifiedDate are kept as raw strings; nothing here parses or validates them,
	 * so they must be parsed before any date comparison.
	 */
	private String CreatedDate;
	private String Description;
	/**
	 * EditMode and ImportRowIndex are ints that read 0 when never set, so a row index of 0 looks
	 * the same as an absent one.
	 */
	private int EditMode;
	private String ImportErrorDetail;
	private String ImportListError;
	private int ImportRowIndex;
	private boolean Inactive;
	private String InventoryItemID;
	/**
	 * The boolean flags default to false. IsGenerate and IsSaleUnit are read by isGenerate and
	 * isSaleUnit but written by setIsGenerate and setIsSaleUnit, so JavaBeans introspection treats
	 * each of these pairs as two different properties.
	 */
	private boolean IsGenerate;
	private boolean IsSaleUnit;
	private String ModifiedBy;
	private String ModifiedDate;
	private String UnitID;
	private String UnitName;

	public String getCreatedBy() {
		return CreatedBy;
	}

	public String getCreatedDate() {
		return CreatedDate;
	}

	public String getDescription() {
		return Description;
	}

	public int getEditMode() {
		return EditMode;
	}

	public String getImportErrorDetail() {
		return ImportErrorDetail;
	}

	public String getImportListError() {
		return ImportListError;
	}

	public int getImportRowIndex() {
		return ImportRowIndex;
	}

	public String getInventoryItemID() {
		return InventoryItemID;
	}

	public String getModifiedBy() {
		return ModifiedBy;
	}

	public String getModifiedDate() {
		return ModifiedDate;
	}

	public String getUnitID() {
		return UnitID;
	}

	public String getUnitName() {
		return UnitName;
	}

	public boolean isGenerate() {
		return IsGenerate;
	}

	public boolean isInactive() {
		return Inactive;
	}

	public boolean isSaleUnit() {
		return IsSaleUnit;
	}

	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}

	public void setCreatedDate(String createdDate) {
		CreatedDate = createdDate;
	}

	public void setDescription(String description) {
		Description = description;
	}

	public void setEditMode(int editMode) {
		EditMode = editMode;
	}

	public void setImportErrorDetail(String importErrorDetail) {
		ImportErrorDetail = importErrorDetail;
	}

	public void setImportListError(String importListError) {
		ImportListError = importListError;
	}

	public void setImportRowIndex(int importRowIndex) {
		ImportRowIndex = importRowIndex;
	}

	public void setInactive(boolean inactive) {
		Inactive = inactive;
	}

	public void setInventoryItemID(String inventoryItemID) {
		InventoryItemID = inventoryItemID;
	}

	public void setIsGenerate(boolean isGenerate) {
		IsGenerate = isGenerate;
	}

	public void setIsSaleUnit(boolean isSaleUnit) {
		IsSaleUnit = isSaleUnit;
	}

	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}

	public void setModifiedDate(String modifiedDate) {
		ModifiedDate = modifiedDate;
	}

	public void setUnitID(String unitID) {
		UnitID = unitID;
	}

	public void setUnitName(String unitName) {
		UnitName = unitName;
	}
}
