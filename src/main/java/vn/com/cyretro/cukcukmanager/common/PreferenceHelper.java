/*
 * Wraps the app's default SharedPreferences in one lazily created instance that offers typed reads
 * with fixed defaults, writes, key removal, encrypted strings and stored cookies. Most writes call
 * commit, which saves before returning and ignores its success flag; putStringAsync and
 * putEncryptedString use apply instead. Encrypted values pass through a StorageCipher on the way
 * in and out. Cookie lists are Java-serialized and Base64-encoded into one string entry.
 */
package vn.com.cyretro.cukcukmanager.common;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;

import app.storage.StorageCipher;

import vn.com.cyretro.cukcukmanager.entitiessync.SerializableCookie;
import vn.com.cyretro.cukcukmanager.ui.base.MISAApplication;

/**
 * Helper for the default shared preferences.
 */
public class PreferenceHelper {

    @SuppressLint("StaticFieldLeak")
    private static PreferenceHelper instance;
    private SharedPreferences preferences;
    private final StorageCipher encryptor;

    /**
     * Instantiates a new Preference helper.
     */
    private PreferenceHelper() {
        // The application context must be set before the first getInstance call, since both the
        // preferences and the cipher are built from it.
        preferences = PreferenceManager.getDefaultSharedPreferences(MISAApplication.getAppContext());
        encryptor = new StorageCipher(MISAApplication.getAppContext());
    }

    /**
     * Thực hiện khởi tạo
     */
    @SuppressLint("CheckResult")
    public static synchronized PreferenceHelper getInstance() {
        // Synchronized so that concurrent first calls create only one instance.
        if (instance == null) {
            instance = new PreferenceHelper();
        }
        return instance;
    }

    /**
     * Remove.
     *
     * @param key the key
     */
    public void remove(final String key) {
        preferences.edit().remove(key).commit();
    }

    /**
     * Remove by contain.
     *
     * @param containString the keys that contains
     */
    public void removeKeysContaining(final String containString) {
        // Matching is by substring anywhere in the key, so "USER" also removes "LAST_USER_ID", and
        // an empty string removes every key; each removal is committed separately.
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getKey().contains(containString)) {
                remove(entry.getKey());
            }
        }
    }

    /**
     * Contains boolean.
     *
     * @param key the key
     * @return the boolean
     */
    public boolean contains(final String key) {
        return preferences.contains(key);
    }

    /**
     * Gets boolean.
     *
     * @param key the key
     * @return the boolean
     */
    public boolean getBoolean(final String key) {
        // A missing key reads as false, and getInt below returns -1, so a caller must use contains
        // to tell an absent key from a stored false or -1.
        return preferences.getBoolean(key, false);
    }

    public int getInt(final String key) {
        return preferences.getInt(key, -1);
    }

    public int getIntWithDefault(final String key, int defaultInt) {
        return preferences.getInt(key, defaultInt);
    }

    public long getLong(final String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public String getString(final String key) {
        return preferences.getString(key, null);
    }

    /**
     * Gets string.
     *
     * @param key          the key
     * @param defaultValue default value if not exist
     * @return the string
     */
    public String getStringWithDefault(final String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * Gets decrypted string.
     *
     * @param key the key
     * @return the decrypted string
     */
    public String getDecryptedString(final String key) {
        try {
            // A missing key passes null to decryptString; any exception from reading or decrypting
            // is logged and the method returns null.
            final String encryptedString = getString(key);
            return encryptor.decryptString(encryptedString);
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
        return null;
    }

    /**
     * has key
     * @return false if not exist key and otherwise
     * */
    public boolean containsKey(String key) {
        return preferences.contains(key);
    }

    public String getCookie() {
        // Reads the plain value written by saveCookie, which is separate from the serialized list
        // kept under COOKIES_FOR_SAVE.
        return PreferenceHelper.getInstance().getString("Cookie");
    }

    /**
     * Cat gia tri kieu boolean
     */
    public void putBoolean(final String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Cat gia tri kieu int
     */
    public void putInt(final String key, int value) {
        preferences.edit().putInt(key, value).commit();
    }

    /**
     * Cat gia tri kieu long
     */
    public void putLong(final String key, long value) {
        preferences.edit().putLong(key, value).commit();
    }

    /**
     * Cat gia tri kieu String
     */
    public void putString(final String key, String value) {
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Put asynchronously
     */
    public void putStringAsync(final String key, String value) {
        // apply returns at once and writes to disk in the background, so a read right after sees
        // the new value, but a crash before the write may lose it.
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Cat gia tri encrypted
     */
    public void putEncryptedString(final String key, String data) {
        try {
            // The stored string is the cipher's output, so it should be read back only through
            // getDecryptedString; if encryption fails, the error is logged and nothing is written.
            putStringAsync(key, encryptor.encryptString(data));
        } catch (Exception e) {
            CommonUtils.logException(e);
        }
    }

    /**
     * Put cookie
     */
    public void saveCookie(String value) {
        putString("Cookie", value);
    }

    /**
     * Save cookie
     */
    public void saveCookies(List<Cookie> list) {
        // A null or empty list leaves any earlier stored cookies untouched.
        if (list != null && list.size() > 0) {
            // Each cookie is wrapped in SerializableCookie so that the whole array can be written
            // with ObjectOutputStream.
            SerializableCookie[] mySerializableCookieList = new SerializableCookie[list.size()];
            for (int count = 0; count < list.size(); count++) {
                mySerializableCookieList[count] = new SerializableCookie(list.get(count));
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream outputStream = new ObjectOutputStream(byteArrayOutputStream);
                outputStream.writeObject(mySerializableCookieList);
                byte[] result = byteArrayOutputStream.toByteArray();
                outputStream.close();
                byteArrayOutputStream.close();
                byteArrayOutputStream = new ByteArrayOutputStream();
                // The serialized bytes are Base64-encoded so they can be kept as a string
                // preference; getCookies reverses these same two steps.
                Base64OutputStream b64 = new Base64OutputStream(byteArrayOutputStream, android.util.Base64.DEFAULT);
                b64.write(result);
                b64.close();
                byteArrayOutputStream.close();
                putString("COOKIES_FOR_SAVE", new String(byteArrayOutputStream.toByteArray()));
            } catch (IOException e) {
                // Write errors are only printed, so nothing is stored and the caller is not told.
                e.printStackTrace();
            }
        }
    }

    /**
     * get cookie
     */
    public List<Cookie> getCookies() {
        // "{}" stands for no saved cookies: with it or with an empty string, the method returns
        // null rather than an empty list.
        String defaultCoolie = "{}";
        String jsonData = preferences.getString("COOKIES_FOR_SAVE", defaultCoolie);
        byte[] bytes = jsonData.getBytes();
        if (bytes.length == 0 || bytes.length == 2/*{}*/)
            return null;
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        InputStream in = new Base64InputStream(bais, android.util.Base64.DEFAULT);
        List<Cookie> myCookie = new ArrayList<>();
        try {
            ObjectInputStream inputStream = new ObjectInputStream(in);
            // Deserializes the SerializableCookie array and unwraps each entry back to a Cookie,
            // keeping the saved order.
            SerializableCookie[] cookies = (SerializableCookie[]) inputStream.readObject();
            for (int count = 0; count < cookies.length; count++) {
                myCookie.add(cookies[count].getCookie());
            }
            in.close();
            inputStream.close();
        } catch (IOException|ClassNotFoundException e) {
            e.printStackTrace();
            // On a read or class error the result is null, the same as when nothing is saved.
            myCookie = null;
        }
        return myCookie;
    }

}
