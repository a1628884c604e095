/*
 * Mutable holder for one account object's id, code, name, address, numeric type and inactive flag.
 * It does no validation, and setters replace values as given.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

/**
 * Account object model
 *
 * Model
 */
public class AccountObjectModel
{
    private String ObjectID;
    private String ObjectCode;
    private String ObjectName;
    private String ObjectAddress;
    /**
     * An int code; AccountObjectType.getType turns it into an enum constant, mapping 1 to
     * Customer, 2 to Supplier, 3 to Employee, and any other value to Customer.
     */
    private int ObjectType;
    /**
     * A primitive boolean, so a new instance starts as false, meaning not inactive.
     */
    private boolean Inactive;

    public String getObjectID()
    {
        return ObjectID;
    }

    public void setObjectID(String objectID)
    {
        ObjectID = objectID;
    }

    public String getObjectCode()
    {
        return ObjectCode;
    }

    public void setObjectCode(String objectCode)
    {
        ObjectCode = objectCode;
    }

    public String getObjectName()
    {
        return ObjectName;
    }

    public void setObjectName(String objectName)
    {
        ObjectName = objectName;
    }

    public String getObjectAddress()
    {
        return ObjectAddress;
    }

    public void setObjectAddress(String objectAddress)
    {
        ObjectAddress = objectAddress;
    }

    public int getObjectType()
    {
        return ObjectType;
    }

    public void setObjectType(int objectType)
    {
        ObjectType = objectType;
    }

    public boolean isInactive()
    {
        return Inactive;
    }

    public void setInactive(boolean inactive)
    {
        Inactive = inactive;
    }
}
