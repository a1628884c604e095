/*
 * Holds an account object record: its ID, code, name, address, type code and inactive flag, each
 * in a private field behind a final getter and setter.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public final class AccountObject {

    /**
     * Boxed Boolean, so it is null until set; unboxing the result of getInactive into a boolean
     * throws NullPointerException in that case.
     */
    private Boolean Inactive;
    private String ObjectAddress;
    private String ObjectCode;
    private String ObjectID;
    private String ObjectName;
    /**
     * Boxed Integer with no default; getObjectType returns null until setObjectType runs.
     */
    private Integer ObjectType;

    public final Boolean getInactive() {
        return this.Inactive;
    }

    public final String getObjectAddress() {
        return this.ObjectAddress;
    }

    public final String getObjectCode() {
        return this.ObjectCode;
    }

    public final String getObjectID() {
        return this.ObjectID;
    }

    public final String getObjectName() {
        return this.ObjectName;
    }

    public final Integer getObjectType() {
        return this.ObjectType;
    }

    public final void setInactive(Boolean inactive) {
        this.Inactive = inactive;
    }

    public final void setObjectAddress(String objectAddress) {
        this.ObjectAddress = objectAddress;
    }

    public final void setObjectCode(String objectCode) {
        this.ObjectCode = objectCode;
    }

    public final void setObjectID(String objectID) {
        this.ObjectID = objectID;
    }

    public final void setObjectName(String objectName) {
        this.ObjectName = objectName;
    }

    public final void setObjectType(Integer objectType) {
        this.ObjectType = objectType;
    }
}
