package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

/** Name for the app's one key-value store, kept by PreferencesUtil. */
public class PreferenceStore {

    public static String getString(String key) {
        return PreferencesUtil.getString(key);
    }

    public static int getInt(String key, int defValue) {
        return PreferencesUtil.getInt(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return PreferencesUtil.getBoolean(key, defValue);
    }

    public static void set(String key, String value) {
        PreferencesUtil.set(key, value);
    }

    public static void set(String key, int value) {
        PreferencesUtil.set(key, value);
    }

    public static void set(String key, boolean value) {
        PreferencesUtil.set(key, value);
    }
}
