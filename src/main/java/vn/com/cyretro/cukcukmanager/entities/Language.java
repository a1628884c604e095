/*
 * Pairs a language's internal name and its user-facing display name with an enum type and a
 * separate string code, all given to the constructor and replaceable later by setters.
 */
package vn.com.cyretro.cukcukmanager.entities;

import vn.com.cyretro.cukcukmanager.enums.LanguageCode;

public class Language {
    private String name;
    private String displayName;
    private LanguageCode languageType;
    private String languageCode;

    /**
     * There is no no-argument constructor, so every instance starts with all four values supplied;
     * none are checked, and null is accepted for each.
     */
    public Language(String name, String displayName, LanguageCode languageType, String languageCode) {
        this.name = name;
        this.displayName = displayName;
        this.languageType = languageType;
        this.languageCode = languageCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public LanguageCode getLanguageType() {
        return languageType;
    }

    public String getName() {
        return name;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public void setLanguageType(LanguageCode languageType) {
        this.languageType = languageType;
    }

    public void setName(String name) {
        this.name = name;
    }
}
