/*
 * Holds one audit member record, with a name, job title, presence value and sort order, and orders
 * members by ID in descending order.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class Member implements Comparable<Member>{
    private int EditMode;
    private String FullName;
    private String INAuditMemberID;
    private String JobTitle;
    private String Present;
    private int SortOrder;

    @Override
    public int compareTo(Member member) {
        // Compares the other ID to this one, so IDs sort in reverse lexicographic order. With IDs
        // "B" and "A", "A".compareTo("B") is negative, so "B" comes first. SortOrder is ignored,
        // and a null ID throws NullPointerException.
        return member.getINAuditMemberID().compareTo(getINAuditMemberID());
    }

    public int getEditMode() {
        return EditMode;
    }

    public String getFullName() {
        return FullName;
    }

    public String getINAuditMemberID() {
        return INAuditMemberID;
    }

    public String getJobTitle() {
        return JobTitle;
    }

    public String getPresent() {
        return Present;
    }

    public int getSortOrder() {
        return SortOrder;
    }

    public void setEditMode(int editMode) {
        EditMode = editMode;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public void setINAuditMemberID(String INAuditMemberID) {
        this.INAuditMemberID = INAuditMemberID;
    }

    public void setJobTitle(String jobTitle) {
        JobTitle = jobTitle;
    }

    public void setPresent(String present) {
        Present = present;
    }

    public void setSortOrder(int sortOrder) {
        SortOrder = sortOrder;
    }
}
