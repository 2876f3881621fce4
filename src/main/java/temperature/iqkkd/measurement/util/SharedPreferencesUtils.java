/*
 * Wraps one private SharedPreferences file named at construction. Each overload picks the stored
 * type from its value or default argument, and every call fetches the file again through the
 * context. Every write goes through a fresh editor and apply(), so the new value is readable at
 * once while the disk write finishes in the background.
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public class SharedPreferencesUtils {
    private final Context mContext;
    private final String mName;

    public SharedPreferencesUtils(Context context, String name) {
        mContext = context;
        mName = name;
    }

    public void putValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    public String getValue(String key, String defaultValue) {
        return getSharedPreferences().getString(key, defaultValue);
    }

    public void putValue(String key, int value) {
        getEditor().putInt(key, value).apply();
    }

    public int getValue(String key, int defaultValue) {
        return getSharedPreferences().getInt(key, defaultValue);
    }


    public void putValue(String key, boolean value) {
        getEditor().putBoolean(key, value).apply();
    }

    public boolean getValue(String key, boolean defaultValue) {
        return getSharedPreferences().getBoolean(key, defaultValue);
    }

    public void putValue(String key, float value) {
        getEditor().putFloat(key, value).apply();
    }

    public float getValue(String key, float defaultValue) {
        return getSharedPreferences().getFloat(key, defaultValue);
    }

    /**
     * A long is read only when the default is a long: getValue(key, 0) resolves to the int
     * overload and calls getInt, so a value stored with putValue(key, 5L) must be read with
     * getValue(key, 0L), or SharedPreferences throws ClassCastException.
     */
    public long getValue(String key, long defaultValue) {
        return getSharedPreferences().getLong(key, defaultValue);
    }

    public void putValue(String key, long value) {
        SharedPreferences.Editor sp = getEditor();
        sp.putLong(key, value);
        sp.apply();
    }


    public void putValue(String key, Set<String> strings) {
        SharedPreferences.Editor sp = getEditor();
        sp.putStringSet(key, strings);
        sp.apply();
    }


    public Set<String> getValue(String key, Set<String> defaultValue) {
        // The returned set belongs to SharedPreferences and should not be changed in place; copy
        // it before editing and storing it again.
        return getSharedPreferences().getStringSet(key, defaultValue);
    }


    public void remove(String key) {
        getEditor().remove(key).apply();
    }

    public void clear() {
        getEditor().clear().apply();
    }

    public boolean contains(String key) {
        return getSharedPreferences().contains(key);
    }

    public Map<String, ?> getAll() {
        return getSharedPreferences().getAll();
    }


    private SharedPreferences getSharedPreferences() {
        return mContext.getSharedPreferences(mName, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }
}
