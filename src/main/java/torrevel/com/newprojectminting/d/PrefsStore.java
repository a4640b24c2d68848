/*
 * Wraps the app's default SharedPreferences. Getters return a fixed default for a missing key: 0,
 * "", false or an empty list. Setters throw NullPointerException on a null key, and on a null
 * value for putString, before writing. Writes use apply, so they are visible to reads at once and
 * saved to disk in the background.
 */
package torrevel.com.newprojectminting.d;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class PrefsStore {
    public static int unsetValue = -1;
    private String fallback = "";
    private SharedPreferences prefs;


    public PrefsStore(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }


    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    /**
     * The 0 default lets grantReward treat a missing balance as zero.
     */
    public float getFloat(String key) {
        return this.prefs.getFloat(key, 0);
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    /**
     * The list is stored as one string joined with the same separator used in putStringList, and
     * both must match. A missing key yields an empty list, as TextUtils.split gives no element for
     * an empty string.
     */
    public ArrayList<String> getStringList(String key) {
        return new ArrayList<>(Arrays.asList(TextUtils.split(prefs.getString(key, ""), "\u00e2\u20ac\u0161\u00e2\u20ac\u2014\u00e2\u20ac\u0161")));
    }

    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }


    public void putLong(String key, long value) {
        this.checkKey(key);
        this.prefs.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        this.checkKey(key);
        this.prefs.edit().putFloat(key, value).apply();
    }


    public void putString(String key, String value) {
        this.checkKey(key);
        this.checkValue(value);
        this.prefs.edit().putString(key, value).apply();
    }

    /**
     * An element that itself contains the separator is split into extra items when read back by
     * getStringList.
     */
    public void putStringList(String key, ArrayList<String> stringList) {
        this.checkKey(key);
        this.prefs.edit().putString(key, TextUtils.join("\u00e2\u20ac\u0161\u00e2\u20ac\u2014\u00e2\u20ac\u0161", stringList)).apply();
    }


    public void putBoolean(String key, boolean value) {
        this.checkKey(key);
        this.prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * Throws before any edit begins, so a null key never reaches the preferences.
     */
    public void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException();
        }
    }

    public void checkValue(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
