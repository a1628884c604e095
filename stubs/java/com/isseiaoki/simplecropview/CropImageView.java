// Stand-in for simplecropview (com.isseiaoki.simplecropview, 1.1.x API), written for this project; not the library's code.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.isseiaoki.simplecropview.util.Utils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Loads an image, crops it to a frame of the crop mode's aspect ratio and saves the crop. The frame
 * is the largest one of that ratio that fits the image, scaled by the initial frame scale and
 * centred; there is no touch handling, so it does not move. Work runs on the calling thread and the
 * callbacks are called before the start method returns.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_4_3(4, 3), SQUARE(1, 1);

        private final int ratioX;
        private final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    private CropMode cropMode = CropMode.SQUARE;
    private float initialFrameScale = 1f;
    private int outputMaxWidth;
    private int outputMaxHeight;
    private Bitmap source;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Share of the largest fitting frame that the frame covers, from 0.01 to 1.
     */
    public void setInitialFrameScale(float scale) {
        this.initialFrameScale = Math.max(0.01f, Math.min(1f, scale));
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
    }

    /**
     * Bounds of the cropped image; a larger crop is scaled down to fit them, keeping its ratio.
     */
    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        this.outputMaxWidth = maxWidth;
        this.outputMaxHeight = maxHeight;
    }

    /**
     * Decodes the image at sourceUri, turns it upright by its EXIF orientation and shows it.
     */
    public void startLoad(Uri sourceUri, LoadCallback callback) {
        try {
            Bitmap bitmap = Utils.decodeSampledBitmapFromUri(getContext(), sourceUri, Utils.getMaxSize());
            if (bitmap == null) {
                throw new IOException("Cannot decode " + sourceUri);
            }
            Matrix matrix = Utils.getMatrixFromExifOrientation(Utils.getExifOrientation(getContext(), sourceUri));
            if (!matrix.isIdentity()) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            source = bitmap;
            setImageBitmap(bitmap);
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Crops the loaded image to the frame, hands the crop to cropCallback, then writes it as PNG to
     * saveUri and hands saveUri to saveCallback. A failure goes to the callback of the failed step.
     */
    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Bitmap cropped;
        try {
            if (source == null) {
                throw new IllegalStateException("No image loaded");
            }
            cropped = crop(source);
        } catch (Exception e) {
            if (cropCallback != null) {
                cropCallback.onError(e);
            }
            return;
        }
        if (cropCallback != null) {
            cropCallback.onSuccess(cropped);
        }
        if (saveUri == null) {
            return;
        }
        try (OutputStream out = "file".equals(saveUri.getScheme())
                ? new FileOutputStream(saveUri.getPath())
                : getContext().getContentResolver().openOutputStream(saveUri)) {
            if (out == null || !cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("Cannot write " + saveUri);
            }
        } catch (Exception e) {
            if (saveCallback != null) {
                saveCallback.onError(e);
            }
            return;
        }
        if (saveCallback != null) {
            saveCallback.onSuccess(saveUri);
        }
    }

    private Bitmap crop(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        float frameWidth;
        float frameHeight;
        if ((float) width / height > (float) cropMode.ratioX / cropMode.ratioY) {
            frameHeight = height;
            frameWidth = height * cropMode.ratioX / (float) cropMode.ratioY;
        } else {
            frameWidth = width;
            frameHeight = width * cropMode.ratioY / (float) cropMode.ratioX;
        }
        int cropWidth = Math.max(1, Math.round(frameWidth * initialFrameScale));
        int cropHeight = Math.max(1, Math.round(frameHeight * initialFrameScale));
        Bitmap cropped = Bitmap.createBitmap(image, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        float scale = 1f;
        if (outputMaxWidth > 0) {
            scale = Math.min(scale, (float) outputMaxWidth / cropWidth);
        }
        if (outputMaxHeight > 0) {
            scale = Math.min(scale, (float) outputMaxHeight / cropHeight);
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true);
        }
        return cropped;
    }
}
