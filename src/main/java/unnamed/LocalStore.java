package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

/** Name for the app's one key-value store, kept by PreferencesUtil. */
public class LocalStore {

    public static String getString(String key) {
        return PreferencesUtil.getString(key);
    }

    public static void putString(String key, String value) {
        PreferencesUtil.set(key, value);
    }
}
