/*
 * Flat bean of thirteen string and int fields, each with a getter and setter and no behaviour. It
 * neither extends nor refers to the other notification classes, so it is filled field by field
 * with nothing copied in from a parent.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class NotificationNoSyncChild {
    private String AppName ;
    private String AvatarID ;
    private String BranchID ;
    private String BranchName ;
    private String CompanyCode ;
    /**
     * Data is opaque text here, and nothing in this class parses it.
     */
    private String Data ;
    /**
     * ListBranchID is a single String, and this class does no splitting, so any separator format
     * is up to the code that builds and reads it.
     */
    private String ListBranchID ;
    /**
     * NotificationType and OrderType are primitive ints, so unset values read as 0 and cannot be
     * told apart from an explicit 0.
     */
    private int NotificationType ;
    private String ObjectId ;
    private int OrderType ;
    private String SynchronizeID ;
    private String UserID ;
    private String UserName ;

    public String getAppName() {
        return AppName;
    }

    public String getAvatarID() {
        return AvatarID;
    }

    public String getBranchID() {
        return BranchID;
    }

    public String getBranchName() {
        return BranchName;
    }

    public String getCompanyCode() {
        return CompanyCode;
    }

    public String getData() {
        return Data;
    }

    public String getListBranchID() {
        return ListBranchID;
    }

    public int getNotificationType() {
        return NotificationType;
    }

    public String getObjectId() {
        return ObjectId;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getSynchronizeID() {
        return SynchronizeID;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public void setAvatarID(String AvatarID) {
        this.AvatarID = AvatarID;
    }

    public void setBranchID(String BranchID) {
        this.BranchID = BranchID;
    }

    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    public void setCompanyCode(String CompanyCode) {
        this.CompanyCode = CompanyCode;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public void setListBranchID(String ListBranchID) {
        this.ListBranchID = ListBranchID;
    }

    public void setNotificationType(int NotificationType) {
        this.NotificationType = NotificationType;
    }

    public void setObjectId(String ObjectId) {
        this.ObjectId = ObjectId;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public void setSynchronizeID(String SynchronizeID) {
        this.SynchronizeID = SynchronizeID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }
}
