/*
 * Dialog fragment that asks the user to confirm getting a voucher. It shows the user's point
 * total, read from a JSON string cached in AppPreferences, together with the voucher's point cost
 * and title. Companion.newInstance stores the confirm callback and the voucher in fields.
 * initViews binds the click listeners and fills the two texts through getCachedView, which keeps
 * findViewById results in viewCache until onDestroyView clears it. Confirm dismisses the dialog
 * and then runs the callback, while close only dismisses it. An exception during binding is logged
 * and leaves the dialog partly filled.
 */
package ga;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.Unit;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.R;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.base.BaseDialogFragment;

import app.ui.AppUtils;

import app.model.AppPreferences;
import app.model.PointEntity;
import app.model.PromotionEntity;

public final class GetVoucherConfirmDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Runs after dismiss when confirm is clicked; if it is null, confirm only closes the dialog.
     */
    private kotlin.jvm.functions.Function0<Unit> confirmCallback;
    private PromotionEntity voucherData;
    /**
     * Maps view ids to views; getCachedView fills it and clearViews empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public GetVoucherConfirmDialog() {
    }

    @Override
    public void initViews(final View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        try {
            bindClickListeners();
            // Fallback that is kept only when the preference lookup below returns null.
            PointEntity point = new PointEntity(null,null,null,null,15,null);
            String key = "CACHE_POINT_MPOINT";
            // The lookup default is an empty string, not null, so the null check below keeps the
            // fallback only when getPref itself returns null.
            String cachedPoint = AppPreferences.instance.getPref(key, "");
            if(cachedPoint!=null){
                point = AppUtils.INSTANCE.fromJson(cachedPoint, PointEntity.class);
            }
            TextView textView = (TextView)getCachedView(ViewIds.tvTittle);
            String template = this.getString(R.string.total_point_had);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.total_point_had)");
            // point may be null at this stage; a null point or a null count is shown as 0.
            Integer pointAvailable = point != null ? point.getPointAvaliable() : null;
            // With comma grouping in the locale, 1234567 formats as "1,234,567" and 0 as "0".
            Object[] args = new Object[]{(new DecimalFormat("#,###,###")).format(pointAvailable != null ? pointAvailable : 0)};
            // Arrays.copyOf passes a copy of the array as the varargs; the template's placeholder
            // takes the formatted total.
            String formatted = String.format(template, Arrays.copyOf(args, args.length));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            textView.setText(formatted);
            textView = (TextView)getCachedView(ViewIds.tvDes);
            template = this.getString(R.string.confirm_description_get_voucher);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.confi…_description_get_voucher)");
            Integer voucherPoint = voucherData != null ? voucherData.getPoint() : null;
            String voucherTitle = voucherData != null ? voucherData.getTitle() : null;
            // Two arguments in template order: the formatted point cost, then the title or an
            // empty string. With no voucher the text shows 0 and an empty title.
            args = new Object[]{(new DecimalFormat("#,###,###"))
                    .format(voucherPoint != null ? voucherPoint : 0), voucherTitle != null ? voucherTitle : ""};
            formatted = String.format(template, Arrays.copyOf(args, args.length));
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "format(format, *args)");
            textView.setText(formatted);
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    /**
     * Lookups go through getCachedView, so the fragment's view must already exist. A null lookup
     * still casts, but the setOnClickListener call then throws; the exception is logged and later
     * buttons stay unbound.
     */
    private  void bindClickListeners() {
        try{
            ImageView closeIcon =  (ImageView)getCachedView(ViewIds.ivClose);
            closeIcon.setOnClickListener((view)->{
                onCloseClick( this, view);
            });

            RelativeLayout confirmBtn =  (RelativeLayout)getCachedView(ViewIds.llConfirm);
            confirmBtn.setOnClickListener((view)->{
                onConfirmClick(this, view);
            });
        }
        catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }

    }

    private static void onCloseClick(GetVoucherConfirmDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    /**
     * Dismisses first, then runs the callback if one was set.
     */
    private static void onConfirmClick(GetVoucherConfirmDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        kotlin.jvm.functions.Function0<Unit> confirmCallback = dialog.confirmCallback;
        if (confirmCallback != null) {
            confirmCallback.invoke();
        }
    }

    /**
     * @return the layout resource id of the dialog fragment
     */
    @Override
    public int getLayoutRes() {
        return LayoutIds.confirm_get_voucher_dialog;
    }



    @Override
    public int getWidth() {
        AppUtils utils = AppUtils.INSTANCE;
        Context context = this.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A fixed 120 pixels, not a dimension resource, so the margin does not scale with screen
        // density.
        return utils.getScreenWidth(context) - 120;
    }

    /**
     * Returns the view with the given id, looking it up in the fragment's view only once.
     */
    public  View getCachedView(int id) {
        // On a miss it searches getView(). A found view is stored, but a null root or an id that
        // is not in the layout returns null and caches nothing, so the next call searches again.
        Map<Integer, View> views = this.viewCache;
        View targetView = views.get( id);
        if( targetView == null) {
            View view = this.getView();
            if (view != null) {
                targetView = view.findViewById(id);
                if (targetView != null) {
                    views.put( id, targetView);
                    return targetView;
                }
            }

            return null;
        } else {
            return targetView;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public  void clearViews() {
        // Emptying the cache makes a recreated view be looked up afresh instead of reusing views
        // from the destroyed layout.
        this.viewCache.clear();
    }

    public final void setConfirmCallback(kotlin.jvm.functions.Function0<Unit> confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    public final void setVoucherData( PromotionEntity voucherData) {
        this.voucherData = voucherData;
    }

    public static final class Companion {
        public final GetVoucherConfirmDialog newInstance(final kotlin.jvm.functions.Function0<Unit> confirmCallback,  final PromotionEntity voucherData) {
            Bundle args = new Bundle();
            GetVoucherConfirmDialog fragment = new GetVoucherConfirmDialog();
            // The arguments bundle stays empty, so the callback and the voucher are held only in
            // fields.
            fragment.setArguments(args);
            fragment.setConfirmCallback(confirmCallback);
            fragment.setVoucherData(voucherData);
            return fragment;
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
