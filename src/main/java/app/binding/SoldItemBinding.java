/*
 * Binds one row of a sold-item list. inflate creates the row from item_sold_item and passes it to
 * bind, which finds six required views under a LinearLayout root in a fixed order and stores them
 * in an immutable holder. The first view not found stops the lookups and is named in a
 * NullPointerException. getRoot hands back the row's root view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

public final class SoldItemBinding {
     private final LinearLayout rootView;

     public final ImageView checkIcon;

     public final TextView codeText;

     public final TextView dateText;

     public final TextView nameText;

     public final TextView quantityText;

     public final TextView unitNameText;

    private SoldItemBinding(LinearLayout rootView, ImageView checkIcon, TextView codeText,
            TextView dateText, TextView nameText, TextView quantityText,
            TextView unitNameText) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.codeText = codeText;
        this.dateText = dateText;
        this.nameText = nameText;
        this.quantityText = quantityText;
        this.unitNameText = unitNameText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SoldItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can still build layout
        // params from it, and attaching happens separately. If attachToParent is true and parent
        // is null, the call fails at addView.
        View root = inflater.inflate(R.layout.item_sold_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SoldItemBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the missing view. If
        // tvQuantity is absent, id equals R.id.tvQuantity when the exception is built.
        int id;
        // Breaking out of this block skips the return and falls through to the exception.
        missingId: {
            id = R.id.icCheck;
            ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.tvCode;
            TextView codeText = ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.tvQuantity;
            TextView quantityText = ViewBindings.findChildViewById(rootView, id);
            if (quantityText == null) {
                break missingId;
            }

            id = R.id.tvUnitName;
            TextView unitNameText = ViewBindings.findChildViewById(rootView, id);
            if (unitNameText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all six
            // lookups have succeeded.
            return new SoldItemBinding((LinearLayout) rootView, checkIcon, codeText, dateText,
                    nameText, quantityText, unitNameText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
