/*
 * Shows a single bitmap full screen over a fully dimmed backdrop, with the item name and a close
 * button, and makes the image zoomable through ImageZoomHelper. A caller gets a configured dialog
 * from newInstance, which copies context, name, bitmap and extra text into a fresh fragment's
 * fields; these are plain fields, not arguments, so a recreated fragment has them null. The
 * lifecycle then styles the window in onCreateDialog, inflates in onCreateView, finds views and
 * calls showImage in onViewCreated, and sizes and dims in onResume. A null bitmap shows an error
 * toast and dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import app.image.ImageZoomHelper;
import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class ImagePreviewDialog extends DialogFragment {
    private TextView tvItemName;
    private TextView btnClose;
    private ImageView imgPreview;
    /**
     * Used only for the error toast in showImage; comes from newInstance.
     */
    private Context context;
    private Bitmap bitmap;
    private String itemName;
    private ImageZoomHelper imageZoomHelper;
    private String extraText;

    public ImagePreviewDialog() {
        // Required empty public constructor
    }

    private void showImage() {
        try {
            tvItemName.setText(itemName);
            if (bitmap != null) {
                imgPreview.setImageBitmap(bitmap);
                // A new helper is made on each showImage call, bound to the ImageView after the
                // bitmap is set so it works on the image being shown.
                imageZoomHelper = new ImageZoomHelper(imgPreview);
                imageZoomHelper.setZoomable(true);
                imageZoomHelper.update();
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.common_msg_something_were_wrong), Toast.LENGTH_SHORT).show();
                this.dismiss();
            }
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must happen before content is added to the window, which is why it is
        // done here rather than after the view is inflated.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Back and outside touches are both blocked, so the close button is the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.custom_preview_image_dialog, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Window window = getDialog().getWindow();
            // Full-screen size and a dimAmount of 1.0, the darkest dim, are applied on each
            // resume; FLAG_DIM_BEHIND is what makes the dim take effect.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 1.0f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvItemName = view.findViewById(R.id.tvImageInventoryItemName);
        btnClose = view.findViewById(R.id.btnClosePreviewImage);
        imgPreview = view.findViewById(R.id.imgPreviewInventoryItem);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    ImagePreviewDialog.this.dismiss();
                } catch (Exception e) {
                    CommonUtils.logException(e);
                }
            }
        });
        // showImage needs the three views found above, so it runs last.
        showImage();
    }

    /**
     * An instance method: it needs an existing object to call on, returns a fresh fragment and
     * leaves the caller's own fields untouched.
     */
    public ImagePreviewDialog newInstance(Context context, String itemName, Bitmap bitmap, String extraText) {
        ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog();
        imagePreviewDialog.context = context;
        imagePreviewDialog.bitmap = bitmap;
        imagePreviewDialog.itemName = itemName;
        imagePreviewDialog.extraText = extraText;
        return imagePreviewDialog;
    }
}
