/*
 * Sets up process-wide services when the application starts and exposes them through static
 * getters. onCreate stores the application context, then initialises Firebase, MultiDex and Realm.
 * It records the default time zone, configures the Universal Image Loader singleton and builds the
 * avatar display options. Last, it puts a crash handler in front of the previous default handler.
 * getAppContext, getAvatarImageOptions and getTimeZone return null until onCreate has run, while
 * buildDefaultImageOptions builds a new options object on every call.
 */
package vn.com.cyretro.cukcukmanager.ui.base;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.TimeZone;

import vn.com.cyretro.cukcukmanager.R;
import vn.com.cyretro.cukcukmanager.common.CommonUtils;
import vn.com.cyretro.cukcukmanager.common.CookieImageDownloader;

public class MISAApplication extends MultiDexApplication {

    /**
     * Static holder for the application context, filled in by onCreate and overwritten by any
     * later setAppContext call.
     */
    private static Context appContext;

    private static DisplayImageOptions avatarImageOptions;

    /**
     * Each call builds new options: the imagenotfound drawable shows while loading, for an empty
     * URI and on failure; images are cached in memory and on disk, EXIF orientation is honoured,
     * and decoding uses RGB_565, which takes 2 bytes per pixel.
     */
    public static DisplayImageOptions buildDefaultImageOptions() {
        return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.imagenotfound)
                .resetViewBeforeLoading(true).showImageForEmptyUri(R.drawable.imagenotfound)
                .showImageOnFail(R.drawable.imagenotfound).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static DisplayImageOptions getAvatarImageOptions() {
        return avatarImageOptions;
    }

    public static TimeZone getTimeZone() {
        return timeZone;
    }

    /**
     * Read once in onCreate, and getTimeZone hands back that stored object instead of querying
     * TimeZone each time.
     */
    private static TimeZone timeZone;

    public static void setAppContext(Context appContext) {
        MISAApplication.appContext = appContext;
    }

    static {
        // Runs once when the class is loaded, before onCreate, to turn on AppCompat vector
        // drawables from resources; a failure here is only logged.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Holds whatever default handler was installed before this class set its own, so crashes still
     * reach that handler after the stack trace is printed.
     */
    private Thread.UncaughtExceptionHandler previousExceptionHandler;

    // handle exception
    Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {
        // Prints the stack trace, then passes the crash to the previously installed default handler.
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
            // When no handler was installed earlier, the throwable is only printed and nothing
            // else handles it here.
            if (previousExceptionHandler != null) {
                previousExceptionHandler.uncaughtException(thread, ex);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Get application context
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(MISAApplication.this);
        MultiDex.install(appContext);
        // init Realm database
        Realm.init(MISAApplication.this);
        // set the default configuration
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder().name(String.format("default%d.realm", 1)).schemaVersion(1L).c().a(true).build();
        // Every later Realm.getDefaultInstance call uses this configuration: String.format with 1
        // gives the file name default1.realm, and the schema version is 1.
        Realm.setDefaultConfiguration(realmConfiguration);
        timeZone = TimeZone.getDefault();
        // Setup Universal Image Loader
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                .threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator()).diskCacheSize(50 * 1024 * 1024) // 50 MiB
                .imageDecoder(new BaseImageDecoder(true)).imageDownloader(new CookieImageDownloader(appContext))

                .writeDebugLogs()
                .build();
        // Loader threads run at NORM_PRIORITY - 2, that is 5 - 2 = 3, and tasks run in FIFO order.
        // Only one size of each image is kept in memory, disk files are named by MD5, and the disk
        // cache is capped at 50 × 1024 × 1024 = 52,428,800 bytes. Downloads go through
        // CookieImageDownloader, and init must run before the singleton loads any image.
        ImageLoader.getInstance().init(config);

        // Same settings as buildDefaultImageOptions but with the no_avatar_while placeholder; the
        // options are built once here and shared through getAvatarImageOptions.
        avatarImageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.no_avatar_while)
                .resetViewBeforeLoading(true).showImageForEmptyUri(R.drawable.no_avatar_while)
                .showImageOnFail(R.drawable.no_avatar_while).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Set up exception handler to handle crashes
        previousExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The previous handler is read before this one is installed; in the other order
        // previousExceptionHandler would point at exceptionHandler itself, and forwarding would
        // call the same handler again.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    @Override
    public void onLowMemory() {
        // Exceptions from the superclass callbacks are printed and swallowed, both here and in
        // onTerminate.
        try {
            super.onLowMemory();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTerminate() {
        try {
            super.onTerminate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
