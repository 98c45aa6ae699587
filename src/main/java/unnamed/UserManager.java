package unnamed;

import android.content.Context;

import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * Signs the user out and removes what the app cached for them.
 */
public class UserManager {

    public static void logout(ILogoutCallback callback) {
        TuyaHomeSdk.getUserInstance().logout(callback);
    }

    /** Deletes the app's cache folder. */
    public static void clearUserData(Context context) {
        FileUtils.deleteFile(context.getCacheDir());
    }
}
