/*
 * Gives each role constant a fixed integer code, read back through getValue.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum UserRole {
    QL(7),
    Admin(8),
    QLCHUOI(9),
    SUPERVISOR(32);

    int value;
    UserRole(int value){
        this.value = value;
    }
    public int getValue() {
        return value;
    }
}
