/*
 * A static string store over one private SharedPreferences file: init must run first, and after
 * destroy any getItem or setItem throws NullPointerException until init runs again.
 */
package cn.selmeza.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地缓存服务: string items kept in SharedPreferences, so they last across starts.
 */
public class HFLocalStorage {
    private static final String PREFS_NAME = "hf_local_storage";

    private static SharedPreferences mPrefs = null;

    public static void init(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 没有该key时返回null
    public static String getItem(String key) {
        return mPrefs.getString(key, null);
    }

    public static void setItem(String key, String value) {
        // apply updates memory at once and writes to disk later, so a getItem that follows already
        // sees the value.
        mPrefs.edit().putString(key, value).apply();
    }

    public static void destroy() {
        mPrefs = null;
    }
}
