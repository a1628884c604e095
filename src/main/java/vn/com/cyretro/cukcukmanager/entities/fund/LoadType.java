/*
 * Pairs ACTIVE, INACTIVE and ALL with the int codes 0, 1 and 2, and only maps from constant to
 * code.
 */
package vn.com.cyretro.cukcukmanager.entities.fund;

public enum  LoadType {

    ACTIVE(0),

    INACTIVE(1),

    ALL(2);

    private int value;

    LoadType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
