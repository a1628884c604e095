/*
 * Connects each view field of the return-check order view holder to the view with the matching id
 * inside the given item view, and clears those fields on unbind. The holder's fields are usable
 * only after the constructor runs. Unbind may be called only once, because the next call throws.
 */
package vn.com.cyretro.cukcukmanager.ui.requestconfirm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import vn.com.cyretro.cukcukmanager.R;

public class RequestConfirmReturnCheckItemViewBinder$ReturnCheckOrderViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, and that null marks the
     * bindings as cleared.
     */
    private RequestConfirmReturnCheckItemViewBinder.ReturnCheckOrderViewHolder target;

    public RequestConfirmReturnCheckItemViewBinder$ReturnCheckOrderViewHolder_ViewBinding(RequestConfirmReturnCheckItemViewBinder.ReturnCheckOrderViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.rcvDetails = Utils.findRequiredViewAsType(source, R.id.rcvDetails, "field 'rcvDetails'", RecyclerView.class);
        target.tvTitleCol1 = Utils.findRequiredViewAsType(source, R.id.tvTitleCol1, "field 'tvTitleCol1'", TextView.class);
        target.tvTitleCol2 = Utils.findRequiredViewAsType(source, R.id.tvTitleCol2, "field 'tvTitleCol2'", TextView.class);
        target.tvTitleCol3 = Utils.findRequiredViewAsType(source, R.id.tvTitleCol3, "field 'tvTitleCol3'", TextView.class);
        // The field is named tvTitleTotal but is bound to the id tvTotalTitle, so searches by name
        // and by id will not match.
        target.tvTitleTotal = Utils.findRequiredViewAsType(source, R.id.tvTotalTitle, "field 'tvTitleTotal'", TextView.class);
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        RequestConfirmReturnCheckItemViewBinder.ReturnCheckOrderViewHolder target = this.target;
        // Reached on a second unbind, after the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to its views after unbinding.
        target.llRoot = null;
        target.llTitle = null;
        target.tvTitle2 = null;
        target.tvTitle = null;
        target.ivAction = null;
        target.llContent = null;
        target.rcvDetails = null;
        target.tvTitleCol1 = null;
        target.tvTitleCol2 = null;
        target.tvTitleCol3 = null;
        target.tvTitleTotal = null;
        target.tvTotalAmount = null;
    }
}
