/*
 * Dish course kinds, each with an integer type code and a string resource for its label. UNSELECT,
 * with code -1, stands for no course chosen.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import vn.com.cyretro.cukcukmanager.R;

public enum CourseType {
    APPETITE(1, R.string.inventory_label_appertize),
    MAIN_DISH(2, R.string.inventory_label_main_course),
    ADDITION_DISH(3, R.string.inventory_label_items_addition),
    DESSERT_DISH(4, R.string.inventory_label_desert_dish),
    OTHER(5, R.string.common_label_other),
    UNSELECT(-1, R.string.common_label_uuid_empty);

    int type;

    int name;

    CourseType(int type, int name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Codes 1 to 5 and -1 map to their constants. Any other code returns null, so callers must
     * check for it; for example, 0 gives null.
     */
    public static CourseType getCourseType(int type) {
        switch (type) {
            case 1:
                return APPETITE;
            case 2:
                return MAIN_DISH;
            case 3:
                return ADDITION_DISH;
            case 4:
                return DESSERT_DISH;
            case 5:
                return OTHER;
            case -1:
                return UNSELECT;
            default:
                return null;
        }
    }

    public int getType() {
        return type;
    }

    /**
     * This changes the type code of the shared constant, which affects every caller that uses it.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * UNSELECT shows common_label_empty rather than its own stored resource. Every other constant
     * resolves its stored name resource.
     */
    public String getName(Context context) {
        if (this == UNSELECT) {
            return context.getString(R.string.common_label_empty);
        } else {
            return context.getString(name);
        }
    }

}
