/*
 * Wraps a single name string, read back through getName.
 */
package app.holder;

public class NameHolder {
    private String name;

    public NameHolder(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
