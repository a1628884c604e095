/*
 * Extends the image loader's HTTP downloader so that each connection it opens carries the cookie
 * saved in PreferenceHelper as its Cookie header.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.content.Context;

import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;

public class CookieImageDownloader extends BaseImageDownloader
{
    public CookieImageDownloader(Context context)
    {
        super(context);
    }

    @Override
    protected HttpURLConnection createConnection(String url, Object extra) throws IOException
    {
        HttpURLConnection conn = super.createConnection(url, extra);
        // If reading the cookie or setting the header fails, the error is logged and the
        // connection is still returned without the header.
        try
        {
            PreferenceHelper appSettings = PreferenceHelper.getInstance();
            String cookie = appSettings.getCookie();
            conn.setRequestProperty("Cookie", cookie);
        }
        catch (Exception e)
        {
            CommonUtils.logException(e);
        }

        return conn;
    }
}
