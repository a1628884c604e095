/*
 * Lets the user crop an image passed in as a URI string extra, then returns the cropped file's URI
 * to the caller. onCreate binds the views, wires the back and crop buttons, then configures the
 * crop view and starts loading the image. Tapping crop shows a progress dialog and asks the crop
 * view to crop and save into a cache file. The save callback then hides the dialog, sets RESULT_OK
 * with the output URI and finishes.
 */
package vn.com.cyretro.cukcukmanager.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;

import app.ui.base.BaseActivity;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;

public class CropImageActivity extends BaseActivity {

    private ImageView backButton;
    private ImageView cropButton;
    private CropImageView cropImageView;
    private ProgressDialog progressDialog;
    
    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        bindViews();
        bindClickListeners();
        setupCropView();
    }
    
    private void bindViews() {
        backButton = findViewById(R.id.btnBack);
        cropButton = findViewById(R.id.btnCropImage);
        cropImageView = findViewById(R.id.cropImageView);
        progressDialog = new ProgressDialog(CropImageActivity.this);
    }
    
    private void bindClickListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) { finish();
            }
        });
        cropButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startCrop();
            }
        });
    }

    private void setupCropView() {
        try {
            // Starts the frame at 75% of the image, locks it to a 4:3 ratio and caps the saved
            // output at 400 by 400 pixels.
            cropImageView.setInitialFrameScale(0.75f);
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            cropImageView.setOutputMaxSize(400, 400);
            Intent intent = getIntent();
            // The caller must put the source image URI under the "ImageUri" extra as a string.
            imageUri = Uri.parse(intent.getStringExtra("ImageUri"));
            if (imageUri != null) {
                cropImageView.startLoad(imageUri, loadCallback);
            } else {
                // Without a URI, the crop button is disabled and dimmed to half opacity, a toast
                // is shown, and the activity finishes with RESULT_CANCELED.
                cropButton.setEnabled(false);
                cropButton.setAlpha(0.5f);
                CommonUtils.showToast(this, getString(R.string.common_msg_something_were_wrong));
                Intent returnIntent = new Intent();
                returnIntent.setData(null);
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    private Uri imageUri;

    /**
     * The load and crop callbacks have empty bodies, so only the save callback acts and ends the
     * screen.
     */
    private final LoadCallback loadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onError(Throwable e) {

        }
    };

    private final CropCallback cropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
        }

        @Override
        public void onError(Throwable e) {
        }
    };

    private final SaveCallback saveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            // Runs after the cropped image has been written to outputUri, and that URI is handed
            // back as the result data.
            try {
                hideProgress();
                Intent returnIntent = new Intent();
                returnIntent.setData(outputUri);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            } catch (Exception ex) {
                CommonUtils.logException(ex);
            }
        }

        @Override
        public void onError(Throwable e) {
        }
    };
    
    private void startCrop() {
        try {
            // createOutputUri is evaluated before startCrop is called, so the progress dialog is
            // already on screen when cropping begins.
            cropImageView.startCrop(createOutputUri(), cropCallback, saveCallback);
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }

    /**
     * Shows the progress dialog as a side effect, then names a fixed file in the cache directory,
     * so every crop targets the same path.
     */
    private Uri createOutputUri() {
        showProgress();
        return Uri.fromFile(new File(getCacheDir(), "ImageCropped"));
    }

    private void showProgress() {
       try {
           // The isShowing check stops a second tap from calling show on a dialog that is already
           // visible, and touches outside the dialog cannot dismiss it while the save runs.
           if (!progressDialog.isShowing()) {
               if (progressDialog != null) {
                   progressDialog.setMessage(getString(R.string.common_msg_please_wait));
                   progressDialog.setIndeterminate(true);
                   progressDialog.setCanceledOnTouchOutside(false);
                   progressDialog.show();
               }
           }
       } catch (Exception ex) {
           CommonUtils.logException(ex);
       }
    }

    private void hideProgress() {
        try {
            if (progressDialog.isShowing()) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } catch (Exception ex) {
            CommonUtils.logException(ex);
        }
    }
}
