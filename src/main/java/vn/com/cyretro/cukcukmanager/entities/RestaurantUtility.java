/*
 * Holds one utility linked to a restaurant: its identifiers and name as data fields, plus a local
 * isChecked flag for selection state that is not part of the stored data.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class RestaurantUtility {
    private int DictionaryKey;
    private int MISAEntityState;
    private long RestaurantId;
    private int RestaurantUtilityId;
    private int UtilityId;
    private String UtilityName;
    /**
     * Marked transient, so Java serialization and Gson with default settings skip it. It starts
     * false and lives only in the in-memory object.
     */
    private transient boolean isChecked;

    public int getDictionaryKey() {
        return DictionaryKey;
    }

    public int getMISAEntityState() {
        return MISAEntityState;
    }

    public long getRestaurantId() {
        return RestaurantId;
    }

    public int getRestaurantUtilityId() {
        return RestaurantUtilityId;
    }

    public int getUtilityId() {
        return UtilityId;
    }

    public String getUtilityName() {
        return UtilityName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The only member that changes the flag; it touches no other field.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDictionaryKey(int dictionaryKey) {
        DictionaryKey = dictionaryKey;
    }

    public void setMISAEntityState(int MISAEntityState) {
        this.MISAEntityState = MISAEntityState;
    }

    public void setRestaurantId(long restaurantId) {
        RestaurantId = restaurantId;
    }

    public void setRestaurantUtilityId(int restaurantUtilityId) {
        RestaurantUtilityId = restaurantUtilityId;
    }

    public void setUtilityId(int utilityId) {
        UtilityId = utilityId;
    }

    public void setUtilityName(String utilityName) {
        UtilityName = utilityName;
    }
}
