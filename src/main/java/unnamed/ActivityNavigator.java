package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.tuyaconfig.R;

/**
 * Starts screens with an optional slide animation. A screen that needs a signed-in user opens the
 * login service instead while nobody is signed in.
 */
public class ActivityNavigator {

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, int animType, boolean needLogin) {
        if (needLogin && goLogin(activity)) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
        applyAnim(activity, animType);
    }

    public static void startActivity(Activity activity, Intent intent, int animType, boolean needLogin) {
        if (needLogin && goLogin(activity)) {
            return;
        }
        activity.startActivity(intent);
        applyAnim(activity, animType);
    }

    /** Returns false when a user is signed in; otherwise hands over to the login service. */
    private static boolean goLogin(Activity activity) {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            return false;
        }
        AbsLoginEventService loginEventService = (AbsLoginEventService) AppServices.getServiceManager()
                .getService(AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.goLogin(activity, null);
        }
        return true;
    }

    private static void applyAnim(Activity activity, int animType) {
        if (animType != 0) {
            activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
