package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class AppDataCleaner {

    /** Empties the app's key-value store (PreferencesUtil, also behind LocalStore). */
    public static void clearAll() {
        PreferencesUtil.clear();
    }
}
