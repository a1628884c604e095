/*
 * Wraps one final string value, read back through getValue.
 */
package app.holder;

public class ValueHolder {
    final String value;

    public ValueHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
