/*
 * Maps the integer scope codes 1 and 2 to ALL and A_FEW.
 */
package vn.com.cyretro.cukcukmanager.common;

public enum ApplyScope {
    //Tất cả
    ALL(1),
    //Một vài
    A_FEW(2);

    int type;

    ApplyScope(int type) {
        this.type = type;
    }

    /**
     * Matches on the literals 1 and 2, not on type, and any other value returns null, so callers
     * must check the result.
     */
    public static ApplyScope getApplyType(int value) {
        switch (value) {
            case 1:
                return ALL;
            case 2:
                return A_FEW;
            default:
                return null;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
