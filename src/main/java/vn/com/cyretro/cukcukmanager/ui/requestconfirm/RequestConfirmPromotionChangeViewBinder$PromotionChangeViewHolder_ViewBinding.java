/*
 * Connects each view field of the promotion-change view holder to the view with the matching id
 * inside the given item view, and clears those fields again on unbind. The constructor has to run
 * before the holder reads any of its view fields. Unbind can run only once, because the next call
 * finds no target and throws.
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

public class RequestConfirmPromotionChangeViewBinder$PromotionChangeViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the view holder while the bindings are live. Unbind sets it to null, and that null is
     * the only sign that the bindings were cleared.
     */
    private RequestConfirmPromotionChangeViewBinder.PromotionChangeViewHolder target;

    public RequestConfirmPromotionChangeViewBinder$PromotionChangeViewHolder_ViewBinding(RequestConfirmPromotionChangeViewBinder.PromotionChangeViewHolder target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, findRequiredViewAsType throws, and
        // the message quotes the field description given here. A layout lacking any of these ids
        // therefore fails the whole binding instead of leaving a null field.
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
        target.ivAction = Utils.findRequiredViewAsType(source, R.id.ivAction, "field 'ivAction'", ImageView.class);
        target.llContentOldPromotion = Utils.findRequiredViewAsType(source, R.id.llContentOldPromotion, "field 'llContentOldPromotion'", LinearLayout.class);
        // The old and new title views are looked up by their own separate ids, so swapping which
        // section a title sits in needs only a layout change.
        target.tvTitleNewPromotion = Utils.findRequiredViewAsType(source, R.id.tvTitleNewPromotion, "field 'tvTitleNewPromotion'", TextView.class);
        target.rcvDetailsOldPromotion = Utils.findRequiredViewAsType(source, R.id.rcvDetailsOldPromotion, "field 'rcvDetailsOldPromotion'", RecyclerView.class);
        target.tvNoOldPromotion = Utils.findRequiredViewAsType(source, R.id.tvNoOldPromotion, "field 'tvNoOldPromotion'", TextView.class);
        target.llContentNewPromotion = Utils.findRequiredViewAsType(source, R.id.llContentNewPromotion, "field 'llContentNewPromotion'", LinearLayout.class);
        target.tvTitleOldPromotion = Utils.findRequiredViewAsType(source, R.id.tvTitleOldPromotion, "field 'tvTitleOldPromotion'", TextView.class);
        target.rcvDetailsNewPromotion = Utils.findRequiredViewAsType(source, R.id.rcvDetailsNewPromotion, "field 'rcvDetailsNewPromotion'", RecyclerView.class);
        target.tvNoNewPromotion = Utils.findRequiredViewAsType(source, R.id.tvNoNewPromotion, "field 'tvNoNewPromotion'", TextView.class);
    }

    @Override
    public void unbind() {
        RequestConfirmPromotionChangeViewBinder.PromotionChangeViewHolder target = this.target;
        // A second unbind lands here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so the unbinder stops holding the
        // view holder even though the local copy is still used below.
        this.target = null;

        // Nulling every field drops the holder's references to the inflated views, so they are not
        // kept alive through it once unbound.
        target.llRoot = null;
        target.llTitle = null;
        target.ivAction = null;
        target.llContentOldPromotion = null;
        target.tvTitleNewPromotion = null;
        target.rcvDetailsOldPromotion = null;
        target.tvNoOldPromotion = null;
        target.llContentNewPromotion = null;
        target.tvTitleOldPromotion = null;
        target.rcvDetailsNewPromotion = null;
        target.tvNoNewPromotion = null;
    }
}
