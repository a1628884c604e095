/*
 * Wraps a row layout from item_ref_type. inflate creates the row and hands it to bind, which
 * requires a TextView with id tvName under a LinearLayout root and throws with that id's resource
 * name if it is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import vn.com.cyretro.cukcukmanager.R;

public final class ItemRefTypeBinding {
     private final LinearLayout rootView;

     public final TextView name;

    private ItemRefTypeBinding(LinearLayout rootView, TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRefTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent with attach set to false lets it build the row's layout
        // params from the parent. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_ref_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRefTypeBinding bind(@NonNull View rootView) {
        TextView name = ViewBindings.findChildViewById(rootView, R.id.tvName);
        if (name == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ItemRefTypeBinding((LinearLayout) rootView, name);
    }
}
