package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class AppDataCleaner {

    /** Empties the app's key-value store (PreferenceStore, LocalStore and PreferencesUtil). */
    public static void clearAll() {
        PreferencesUtil.clear();
    }
}
