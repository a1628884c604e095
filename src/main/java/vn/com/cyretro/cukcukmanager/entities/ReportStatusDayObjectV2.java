/*
 * Describes one entry in the card lists of ReportStatusDay: a code, a parent code with a child
 * flag, a label, a quantity, a total amount and an edit-mode number, each set and read through
 * plain accessors.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class ReportStatusDayObjectV2 {
	private String Code;
	
	private int EditMode;
	
	/**
	 * IsChild and ParentCode are separate fields; nothing here keeps them consistent, so IsChild
	 * can be false while ParentCode is set.
	 */
	private boolean IsChild;
	
	private String ParentCode;
	
	private int Quantity;
	
	private String TargetLabel;
	
	private double TotalAmount;

    public String getCode() {
        return Code;
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getParentCode() {
        return ParentCode;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getTargetLabel() {
        return TargetLabel;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public boolean isChild() {
        return IsChild;
    }

    public void setChild(boolean child) {
        IsChild = child;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setParentCode(String parentCode) {
        ParentCode = parentCode;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public void setTargetLabel(String targetLabel) {
        TargetLabel = targetLabel;
    }

    public void setTotalAmount(double totalAmount) {
        TotalAmount = totalAmount;
    }
}
