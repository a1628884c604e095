/*
 * Holds a code and a display name, both set only in the constructor and read back through getters.
 */
package app.spaceitem;

/**
 * Cặp giá trị label- item
 *
 */
public class LabelPair {

    public LabelPair(String code, String name)
    {
        this.code = code;
        this.name = name;
    }
    private String name;

    public String getName() {
        return name;
    }

    private String code;

    public String getCode() {
        return code;
    }
}
