/*
 * Pairs a title and a value string with an int setting code, and defines equality on all three.
 * The fields are protected, so subclasses and classes in this package can read them directly.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class SettingsItem {
    protected String title;
    protected String value;
    /**
     * Stays 0 when the object is built through the no-argument or two-argument constructor.
     */
    protected int settingEnum;

    public SettingsItem(){

    }

    public SettingsItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public SettingsItem(String title, String value, int settingEnum) {
        this.title = title;
        this.value = value;
        this.settingEnum = settingEnum;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof SettingsItem){
            SettingsItem other = (SettingsItem) obj;
            // Title and value match ignoring case, so "Today" equals "TODAY". The other item's
            // value and title must be non-null, because equalsIgnoreCase is called on them. An
            // argument that is not a SettingsItem falls through to identity equality and gives
            // false.
            return other.getValue().equalsIgnoreCase(value) && other.getTitle().equalsIgnoreCase(title) && other.getSettingEnum() == settingEnum;
        }else {
            return super.equals(obj);
        }
    }

    public int getSettingEnum() {
        return settingEnum;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public void setSettingEnum(int settingEnum) {
        this.settingEnum = settingEnum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
