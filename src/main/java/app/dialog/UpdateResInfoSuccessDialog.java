/*
 * Shows a non-cancelable success dialog after restaurant info is updated, offering to go to the
 * home screen or to open another app on a share link for the restaurant. create builds the
 * fragment, resolves the restaurant id and sets size percents; initViews later reads the id back
 * from the arguments and wires both buttons. Both buttons dismiss and then call the listener, but
 * only when a listener is set, while the close icon only dismisses. The class fills in the
 * BaseDialogFragment hooks for layout, view set-up and listeners.
 */
package app.dialog;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.ui.base2.BaseDialogFragment;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.PreferenceHelper;
import vn.com.cyretro.cukcukmanager.customview.widget.MISALeftDrawableButton;

public class UpdateResInfoSuccessDialog extends BaseDialogFragment {
    private OnSuccessListener2 listener;
    /**
     * Kept in this field and in the args; initViews prefers the args value and falls back to the
     * field.
     */
    private long restaurantId;
    /**
     * Used both to look up a launch intent and to build the store link.
     */
    private final String fivefoodPackage = "vn.com.cyretro.fivefood";
    public MISALeftDrawableButton btnToHomeScreen, btnTo5Food;

    @Override
    protected void onAttachInit() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initListeners() {
        // Closing here skips the listener entirely.
        getViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * An id of 0 or less falls back to the stored "restaurant_id", which defaults to 0. The id
     * is kept in args as well, so it survives recreation.
     */
    public static UpdateResInfoSuccessDialog create(long restaurantId) {
        Bundle args = new Bundle();
        UpdateResInfoSuccessDialog dialogFragment = new UpdateResInfoSuccessDialog();
        dialogFragment.setArguments(args);
        dialogFragment.restaurantId = restaurantId;
        if (restaurantId <= 0) {
            dialogFragment.restaurantId = PreferenceHelper.getInstance().getLong("restaurant_id", 0L);
        }
        args.putLong("restaurant_id", dialogFragment.restaurantId);
        // Width 90 and height 80 percent are handed to the base class before the dialog is shown.
        dialogFragment.setWidthPercent(90);
        dialogFragment.setHeightPercent(80);
        return dialogFragment;
    }

    public interface OnSuccessListener2 {
        void onSuccess();
    }

    public void setListener(OnSuccessListener2 listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_update_res_info_successfully;
    }

    @Override
    protected void initViews() {
        try {
            // With cancel disabled, back and outside touches do nothing, leaving the close icon
            // and the two buttons.
            setCancelable(false);
            if (getArguments() != null) {
                restaurantId = getArguments().getLong("restaurant_id", restaurantId);
            }
            btnTo5Food = getViewById(R.id.btnTo5Food);
            btnTo5Food.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (restaurantId > 0) {
                            String url = "http://share.example/share/4/" + String.valueOf(restaurantId);
                            Intent intent;
                            PackageManager manager = getContext().getPackageManager();
                            intent = manager.getLaunchIntentForPackage(fivefoodPackage);
                            if (intent != null) {
                                // Reuses the app's launch intent, switched to ACTION_VIEW with the
                                // share URL as data so the app opens on that link.
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.parse(url));
                                getContext().startActivity(intent);
                            } else {
                                // App not installed: open its store page
                                try {
                                    // The market scheme is tried first; if no store app handles
                                    // it, startActivity throws and the web store page is tried
                                    // instead.
                                    intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse("market://details?id=" + fivefoodPackage));
                                    getContext().startActivity(intent);
                                } catch (Exception e) {
                                    try {
                                        intent = new Intent(Intent.ACTION_VIEW);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=vn.com.cyretro.fivefood"));
                                        getContext().startActivity(intent);
                                    } catch (Exception ex) {
                                        CommonUtils.logException(ex);
                                    }
                                }
                            }
                        }
                        // Reached whether or not the launch worked, since launch errors are caught
                        // above; without a listener the dialog stays open.
                        if (listener != null) {
                            dismiss();
                            listener.onSuccess();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });

            btnToHomeScreen = getViewById(R.id.btnToHomeScreen);
            btnToHomeScreen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Without a listener this tap does nothing and the dialog stays open.
                        if (listener != null) {
                            dismiss();
                            listener.onSuccess();
                        }
                    } catch (Exception e) {
                        CommonUtils.logException(e);
                    }
                }
            });
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
