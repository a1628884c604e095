/*
 * RecyclerView adapter that lists user sessions for picking, with each row showing the trimmed
 * email and an icon chosen by the session's logged-in flag. Binding attaches an
 * AppItemClickListener, which toggles that flag and reports the new logged-in count through the
 * callback supplied at construction. The list may be null, which gives zero rows, and setItems
 * only replaces the reference.
 */
package appselect;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.text.StringsKt;

import kotlin.Unit;

import java.util.ArrayList;

import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;

import kotlin.jvm.internal.Intrinsics;

import app.ui.AppUtils;

import app.model.UserSession;

import functions.Function;

public final class AppSelectAdapter  extends RecyclerView.Adapter<AppSelectAdapter.AppViewHolder> {
   private ArrayList<UserSession> items;

    /**
     * Receives the number of logged-in sessions after each tap; AppItemClickListener reads it
     * through the getter.
     */
    private final Function<Integer , Unit> onSelectionChanged;

    public final ArrayList<UserSession> getItems() {
        return this.items;
    }

    public final void setItems(ArrayList<UserSession> items) {
        this.items = items;
    }

    public final Function<Integer , Unit> getOnSelectionChanged() {
        return this.onSelectionChanged;
    }

    public AppSelectAdapter(ArrayList<UserSession> items, Function<? super Integer, Unit> onSelectionChanged) {

        // Only the callback is null-checked here; the item list itself may be null.
        Intrinsics.checkNotNullParameter(onSelectionChanged, "mutilSelectconsumer");
        this.items = items;
        // The cast narrows the wildcard type, since a callback accepting any supertype of Integer
        // also accepts an Integer.
        this.onSelectionChanged = (Function<Integer , Unit>) onSelectionChanged;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }


    @Override
    public void onBindViewHolder(AppViewHolder holder, @SuppressLint("RecyclerView") int position) {
       Intrinsics.checkNotNullParameter(holder, "holder");
        // Any exception while binding, such as a position outside the list, is logged instead of
        // propagating to RecyclerView.
        try {
            UserSession item = this.items == null ? null : this.items.get(position);
            View itemView = holder.itemView;


            if (item != null) {
                String email = item.getEmail();
                ((TextView) itemView.findViewById(ViewIds.tvNameApp)).setText( email != null ? StringsKt.trim((CharSequence) email).toString() : null );
                // Logged-in sessions and the rest get two different drawables, so after
                // notifyItemChanged rebinds the row the icon follows the toggled flag.
                if (item.isLoggedIn()) {
                    ((ImageView) itemView.findViewById(ViewIds.ivSelect)).setImageResource(DrawableIds.ic_radiobutton_unchecked_10_mpoint);
                } else {
                    ((ImageView) itemView.findViewById(ViewIds.ivSelect)).setImageResource(DrawableIds.ic_radiobutton_unchecked_12_mpoint);
                }
                // A fresh listener is set on every bind and captures the current position, so a
                // click redraws the matching row.
                itemView.setOnClickListener(new AppItemClickListener(itemView, item, this, position));
            }
        } catch (Exception e) {
            AppUtils.INSTANCE.logException(e);
        }
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_app, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026.item_app, parent, false)");
        return new AppViewHolder(view);
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public AppViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(AppSelectAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }
}
