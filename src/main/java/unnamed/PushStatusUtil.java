/*
 * Stores the user's push setting in preferences. Reads default to 1 until a value is set.
 * setPushStatus also marks the setting as requested, so isPushStatusRequested becomes true only
 * after the first set.
 */
package unnamed;

import com.tuya.smart.android.base.utils.PreferencesUtil;

public class PushStatusUtil {

    public static int getPushStatus() {
        return PreferencesUtil.getInt("setting_push_status",
                1);
    }

    public static void setPushStatus(int status) {
        PreferencesUtil.set("setting_push_status", status);
        PreferencesUtil.set("push_status_requesed", true);
    }
    
    public static boolean isPushStatusRequested() {
        return PreferencesUtil.getBoolean("push_status_requesed", false);
    }
}
