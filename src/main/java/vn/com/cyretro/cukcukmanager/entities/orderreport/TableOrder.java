/*
 * Describes one table object placed on an area map: its area link, identity and name, capacity,
 * and integer codes for object type, status, table type and map template. AreaID ties it back to
 * Area and AreaWrapper. When read through AreaWrapper's Gson mapping, its fields match JSON keys
 * by their own names under default naming.
 */
package vn.com.cyretro.cukcukmanager.entities.orderreport;

public class TableOrder {

    /**
     * ID khu vực bàn bán
     */
    private String AreaID;

    /**
     * Sức chứa
     */
    private int Capacity;

    /**
     * ID bàn
     */
    private String MapObjectID;

    /**
     * Tên bàn
     */
    private String MapObjectName;

    /**
     * Loại đối tượng trên map
     */
    private int MapObjectType;

    /**
     * Trạng thái bàn
     */
    private int Status;

    /**
     * Loại bàn
     */
    private int TableType;

    /**
     * ID mẫu map
     */
    private int TemplateID;

    public String getAreaID() {
        return AreaID;
    }

    public int getCapacity() {
        return Capacity;
    }

    public String getMapObjectID() {
        return MapObjectID;
    }

    public String getMapObjectName() {
        return MapObjectName;
    }

    public int getMapObjectType() {
        return MapObjectType;
    }

    /**
     * Returns the raw status code. This class gives the integers no meaning, and a missing key
     * yields 0.
     */
    public int getStatus() {
        return Status;
    }

    public int getTableType() {
        return TableType;
    }

    /**
     * TemplateID is an int while the other IDs here are Strings, so it can never be null and reads
     * 0 when its key is absent.
     */
    public int getTemplateID() {
        return TemplateID;
    }

    public void setAreaID(String areaID) {
        AreaID = areaID;
    }

    public void setCapacity(int capacity) {
        Capacity = capacity;
    }

    public void setMapObjectID(String mapObjectID) {
        MapObjectID = mapObjectID;
    }

    public void setMapObjectName(String mapObjectName) {
        MapObjectName = mapObjectName;
    }

    public void setMapObjectType(int mapObjectType) {
        MapObjectType = mapObjectType;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public void setTableType(int tableType) {
        TableType = tableType;
    }

    public void setTemplateID(int templateID) {
        TemplateID = templateID;
    }
}
