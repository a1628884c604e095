/*
 * Dialog fragment that shows a localized notice and can send the user to a store page for a fixed
 * package. initViews finds the image, the texts and the two buttons, and routes both clicks to
 * onClick. populateContent, run from onViewCreated, fills those views. onStart sizes the window to
 * 90 percent of the screen width with content height. btnDone opens the store and dismisses; any
 * other click just dismisses.
 */
package app.ui.migrate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.base.BaseDialogFragment;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.LanguageManager;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class MoveToNewAppDialog extends BaseDialogFragment {
    private ImageView contentImage;
    private TextView titleText;
    private TextView contentText;
    private Button doneButton;
    private Button backButton;
    /**
     * The texts come from the localized context, while the image uses the fragment's own context.
     * The method reads the fields set by initViews, so it only works after initViews has run.
     */
    private void populateContent() {
        // Hiển thị title, text, image... cho người dùng
        try {
            Context context = LanguageManager.getInstance().getLocalizedContext();
            contentImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.cut_phone_1));
            titleText.setText(context.getString(R.string.sliding_menu_item_notification));
            contentText.setText(Html.fromHtml((String.format(context.getString(R.string.noti_move_to_new_app_content)))));
            doneButton.setText((context.getString(R.string.title_btn_continue)));
            backButton.setText(context.getString(R.string.title_btn_ignore));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Returns the WRAP_CONTENT flag, not a pixel size, so the window height follows its content.
     */
    private int getWrapContentHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Tries the store app's details URI first. If the fallback start also throws, the exception
     * leaves openStore and is logged by onClick.
     */
    private void openStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + "com.example.newapp"));
            startActivity(intent);
            dismiss();
        } catch (Exception e1) {
            // Play Store app is missing: fall back to the web store page
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.newapp")));
            dismiss();
            CommonUtils.logException(e1);
        }
    }

    @Override
    protected void initViews(View view) {
        try {
            contentImage = view.findViewById(R.id.imgContent);
            titleText = view.findViewById(R.id.tvTitle);
            contentText = view.findViewById(R.id.tvContent);
            doneButton = view.findViewById(R.id.btnDone);
            backButton = view.findViewById(R.id.btnBack);
            doneButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only btnDone opens the store; btnBack and any other id dismiss.
            switch (v.getId()) {
                case R.id.btnDone:
                    openStore();
                    break;
                default:
                    dismiss();
                    break;
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Both getDialog and its window are null-checked before use. setCancelable(true)
            // allows the back key while outside touches stay ignored.
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setCancelable(true);
                getDialog().getWindow().setLayout(getDialogWidth(), getWrapContentHeight());
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        populateContent();
    }

    @Override
    protected int getDialogWidth() {
        // The result is truncated to an int: a 1080-pixel-wide screen gives 972.
        return (int) (CommonUtils.getScreenWidth(getActivity()) * 0.9);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_move_to_new_app;
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getDialogTag() {
        return MoveToNewAppDialog.class.getSimpleName();
    }
}
