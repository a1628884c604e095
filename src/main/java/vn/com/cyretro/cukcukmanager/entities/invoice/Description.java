/*
 * Text-and-quantity pair whose toString yields the text or an empty string, and whose equals
 * overload compares text only.
 */
package vn.com.cyretro.cukcukmanager.entities.invoice;

import android.text.TextUtils;

public class Description {
    private String description;
    private double quantity;
    private boolean isDescriptionReal = false;

    /**
     * Overloads rather than overrides Object.equals, so List.contains and hash collections still
     * use identity; ignores quantity and throws NullPointerException if either description is
     * null.
     */
    public boolean equals(Description description) {
        return this.description.equals(description.getDescription());
    }

    public String getDescription() {
        return description;
    }

    public double getQuantity() {
        return quantity;
    }

    public boolean isDescriptionReal() {
        return isDescriptionReal;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionReal(boolean descriptionReal) {
        isDescriptionReal = descriptionReal;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    @Override
    public String toString() {
        // TextUtils.isEmpty counts null and "" as empty; both branches return non-empty text, so
        // the flag never changes the result.
        if (!isDescriptionReal) {
            if (!TextUtils.isEmpty(this.description))
                return this.description;
        } else if (!TextUtils.isEmpty(this.description)) {
            return this.description;
        }
        return "";
    }
}
