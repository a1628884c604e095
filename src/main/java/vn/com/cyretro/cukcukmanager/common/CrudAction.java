/*
 * Add, edit and delete actions, carrying integer codes 1, 2 and 3.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum CrudAction {
    Add(1),
    Edit(2),
    Delete(3);
    int value;

    CrudAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
