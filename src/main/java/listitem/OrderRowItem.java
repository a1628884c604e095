package listitem;

import vn.com.cyretro.cukcukmanager.R;

/**
 * One line of the order information: the whole text, its trailing value (suffix, drawn in the
 * colour colorRes, the rest in bold).
 */
public class OrderRowItem {
    private final String text;
    private final String suffix;
    private final int colorRes;

    public OrderRowItem(String text, String suffix) {
        this(text, suffix, R.color.black);
    }

    public OrderRowItem(String text, String suffix, int colorRes) {
        this.text = text;
        this.suffix = suffix;
        this.colorRes = colorRes;
    }

    public String getText() {
        return text;
    }

    public String getSuffix() {
        return suffix;
    }

    public int getColorRes() {
        return colorRes;
    }
}
