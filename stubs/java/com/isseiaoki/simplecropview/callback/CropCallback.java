// Stand-in for simplecropview (com.isseiaoki.simplecropview, 1.1.x API), written for this project; not the library's code.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {

    void onSuccess(Bitmap cropped);
}
