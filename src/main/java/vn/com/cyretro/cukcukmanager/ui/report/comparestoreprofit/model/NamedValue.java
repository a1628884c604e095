/*
 * Pairs a name with a value of any type and a selected flag. The value has no setter, so the
 * three-argument constructor fixes it and the empty constructor leaves it null, while name and
 * selected can change later.
 */
package vn.com.cyretro.cukcukmanager.ui.report.comparestoreprofit.model;

public class NamedValue<T> {
    private T value;
    private String name;
    private boolean selected;

    public NamedValue() {
    }

    public NamedValue(String name, T value, boolean selected) {
        this.name = name;
        this.selected = selected;
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
