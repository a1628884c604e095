package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import java.io.File;

import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Cung cấp thư mục cache của ứng dụng
 */
public class CacheDirProvider {

    /**
     * MISAApplication's context must already be available, or this call fails.
     */
    public static File getCacheDir() {
        Context context = MISAApplication.getAppContext();
        return context.getCacheDir();
    }
}
