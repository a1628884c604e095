/*
 * Result dialog for a voucher request, with two forms chosen by isSuccess. The success form shows
 * the voucher name, a get-now button that opens a link and a view-voucher button. The
 * not-enough-coins form turns the main button into share and hides the view button.
 * Companion.newInstance sets the fields and also stores the flag and the voucher, as Gson JSON, in
 * the arguments. initViews reads them back from the arguments before picking the form. Views are
 * found through getCachedView, and clicks are bound on each CustomButton's inner rlContainer. Each
 * button dismisses the dialog before its action.
 */
package ga;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

import app.resources.R;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.base.BaseDialogFragment;

import app.ui.AppUtils;

import vn.com.cyretro.misapoint.customview.CustomButton;

import app.model.Voucher;

public final class GetVoucherDialog extends BaseDialogFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Defaults to the success form; initViews replaces it with the arguments' value when that key
     * is present.
     */
    private boolean isSuccess = true;
    private kotlin.jvm.functions.Function0<Unit> onViewVoucherCallback;
    private kotlin.jvm.functions.Function0<Unit> onShareCallback;
    /**
     * When arguments exist, initViews replaces this with an object parsed from their JSON, so the
     * instance passed to setVoucher is not the one read later.
     */
    private Voucher voucher ;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public GetVoucherDialog() {
    }

    @Override
    public  void initViews(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        try {
            // A dialog recreated by the system gets the flag and the voucher back from its
            // arguments.
            if (getArguments() != null) {
                isSuccess = getArguments().getBoolean("isSuccess", isSuccess);
                // A missing key or the JSON text "null" makes Gson return null; the success
                // description then gets null as the name.
                voucher = new Gson().fromJson(getArguments().getString("voucher"), Voucher.class);
            }
            if(isSuccess){
                // Both branches set the same views: image, title, description, the main button's
                // label, and the view button's visibility.
                getCachedView(ViewIds.imageView).setBackgroundResource(DrawableIds.ic_get_voucher_success_mpoint);
                ((TextView)getCachedView(ViewIds.tvTittle)).setText(view.getContext().getString(R.string.get_voucher_success));
                ((TextView)getCachedView(ViewIds.tvDes)).setText(view.getContext().getString(R.string.get_voucher_success_decription, voucher != null ? voucher.getName() : null));
                ((TextView)((CustomButton)getCachedView(ViewIds.tvGetNow)).findCachedView(ViewIds.textView)).setText(view.getContext().getString(R.string.get_now));
                // Both branches set this visibility, so the view button always matches the flag
                // even if the form changes.
                getCachedView(ViewIds.tvView).setVisibility(View.VISIBLE);

                ((TextView)((CustomButton)getCachedView(ViewIds.tvView)).findCachedView(ViewIds.textView)).setText(view.getContext().getString(R.string.view_voucher));

            } else{
                getCachedView(ViewIds.imageView).setBackgroundResource(DrawableIds.ic_not_enough_coin_mpoint);
                ((TextView)getCachedView(ViewIds.tvTittle)).setText(view.getContext().getString(R.string.not_enough_coin_tittle));
                ((TextView)getCachedView(ViewIds.tvDes)).setText(view.getContext().getString(R.string.not_enough_coin_des));
                ((TextView)((CustomButton)getCachedView(ViewIds.tvGetNow)).findCachedView(ViewIds.textView)).setText(view.getContext().getString(R.string.share));

                // The failure form hides the view-voucher button but still sets its label.
                getCachedView(ViewIds.tvView).setVisibility(View.GONE);
                ((TextView)((CustomButton)getCachedView(ViewIds.tvView)).findCachedView(ViewIds.textView)).setText(view.getContext().getString(R.string.view_voucher));
            }
            // Listeners are bound after the texts. An exception above jumps past this call to the
            // shared catch, so no button gets wired.
            bindClickListeners();
        } catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }
    }

    /**
     * Clicks are taken from each CustomButton's inner rlContainer, found with findCachedView, and
     * not from the button itself. A null lookup throws, the exception is logged, and the listeners
     * after it stay unbound.
     */
    private  void bindClickListeners() {
        try{
            ImageView closeIcon =  (ImageView)getCachedView(ViewIds.ivClose);
            closeIcon.setOnClickListener((view)->{
                onCloseClick( this, view);
            });

            CustomButton confirmBtn =  (CustomButton)getCachedView(ViewIds.tvGetNow);
            RelativeLayout btn = (RelativeLayout) confirmBtn.findCachedView(ViewIds.rlContainer);
            btn.setOnClickListener((view)->{
                onGetNowClick(this, view);
            });

            CustomButton openVoucherBtn =  (CustomButton)getCachedView(ViewIds.tvView);
            RelativeLayout btnView = (RelativeLayout) openVoucherBtn.findCachedView(ViewIds.rlContainer);
            btnView.setOnClickListener((view)->{
                onViewClick(this, view);
            });
        }
        catch (Exception ex) {
            AppUtils.INSTANCE.logException(ex);
        }

    }

    private static void onCloseClick(GetVoucherDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
    }

    private static void onGetNowClick(GetVoucherDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        // isSuccess is read before dismiss: true opens a link, false calls the share callback.
        boolean isSuccess = dialog.isSuccess;
        dialog.dismiss();
        if( isSuccess){
            Uri uri;
            if(dialog.voucher != null) {
                String url = dialog.voucher.getUrl();
                if(url == null){
                    // Fallback address used when the voucher has no url; the same address is used
                    // below when there is no voucher at all.
                    url = "https://store.example";
                }
                uri = Uri.parse( url);
            } else {
                uri = Uri.parse("https://store.example");
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Started from the fragment after dismiss; startActivity still needs the fragment
            // attached to a host and throws otherwise.
            dialog.startActivity(intent);
        }
        else{
            // Failure form: the main button shares through the callback and opens no link.
            kotlin.jvm.functions.Function0<Unit> shareCallback =  dialog.onShareCallback;
            if (shareCallback != null) {
                shareCallback.invoke();
            }
        }
    }

    /**
     * Dismisses, then runs the view-voucher callback if one was set; no link is opened here.
     */
    private static void onViewClick(GetVoucherDialog dialog, View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.dismiss();
        kotlin.jvm.functions.Function0<Unit> viewVoucherCallback = dialog.onViewVoucherCallback;
        if (viewVoucherCallback != null) {
            viewVoucherCallback.invoke();
        }
    }

    /**
     * @return the layout resource id of the dialog fragment
     */
    @Override
    public int getLayoutRes() {
        return LayoutIds.get_voucher_dialog;
    }

    @Override
    public int getWidth() {
        AppUtils utils = AppUtils.INSTANCE;
        Context context = this.requireContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The screen width minus a fixed 120 pixels, which does not scale with density.
        return utils.getScreenWidth(context) - 120;
    }

    /**
     * Returns the view with the given id, looking it up in the fragment's view only once.
     */
    public  View getCachedView(int id) {
        Map<Integer, View> views = this.viewCache;
        View targetView = views.get( id);
        // A null root view or an id that is not in the layout returns null without caching it, so
        // later calls search again.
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
        // Clears the cached views so a recreated layout is looked up again.
        this.viewCache.clear();
    }

    public final void setOnViewVoucherCallback(final kotlin.jvm.functions.Function0<Unit> onViewVoucherCallback) {
        this.onViewVoucherCallback = onViewVoucherCallback;
    }

    public final void setOnShareCallback(final kotlin.jvm.functions.Function0<Unit> onShareCallback) {
        this.onShareCallback = onShareCallback;
    }

    /**
     * initViews prefers the arguments' value, so this field decides the form only when there are
     * no arguments or they lack the key.
     */
    public final void setSuccess(final boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * If arguments exist, initViews overwrites this field from them even when the voucher key is
     * missing, in which case it becomes null.
     */
    public final void setVoucher( final Voucher voucher) {
        this.voucher = voucher;
    }

    public static final class Companion {
        /**
         * Passes null for every optional argument whose bit is set in the mask.
         */
        public static GetVoucherDialog newInstanceWithDefaults(Companion companion, boolean isSuccess, kotlin.jvm.functions.Function0 onViewVoucherCallback, kotlin.jvm.functions.Function0 onShareCallback, Voucher voucher, kotlin.jvm.functions.Function0 confirmCallback, int mask, Object marker) {
            // Bit 1 is never checked, so isSuccess always passes through. For example, mask 6
            // (2|4) nulls both callbacks and keeps voucher and confirmCallback. marker is not
            // read.
            if( (mask & 2) != 0) {
                onViewVoucherCallback = null;
            }

            if( (mask & 4) != 0) {
                onShareCallback = null;
            }

            if( (mask & 8) != 0) {
                voucher = null;
            }

            if( (mask & 16) != 0) {
                confirmCallback = null;
            }

            // isSuccess always reaches newInstance unchanged, whatever bits the mask holds.
            return companion.newInstance( isSuccess, onViewVoucherCallback, onShareCallback, voucher,  confirmCallback);
        }

        public final GetVoucherDialog newInstance(final boolean isSuccess, final kotlin.jvm.functions.Function0<Unit> onViewVoucherCallback,final kotlin.jvm.functions.Function0<Unit> onShareCallback, Voucher voucher,final kotlin.jvm.functions.Function0<Unit> confirmCallback) {
            // The flag and the voucher are kept in the arguments too, so a recreated dialog shows
            // the same form. The callbacks live only in the fields set below.
            Bundle args = new Bundle();
            args.putBoolean("isSuccess", isSuccess);
            // Gson writes a null voucher as the text "null", which initViews parses back to null.
            args.putString("voucher", new Gson().toJson(voucher));
            GetVoucherDialog fragment = new GetVoucherDialog();
            fragment.setSuccess( isSuccess);
            fragment.setOnViewVoucherCallback( onViewVoucherCallback);
            fragment.setOnShareCallback( onShareCallback);
            fragment.setVoucher( voucher);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
