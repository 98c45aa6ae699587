/*
 * Reports which push channels this build can use. One group of checks tests whether each channel's
 * entry class can be loaded, the other whether a key is set. SENDER_ID and the Umeng key come from
 * manifest meta-data, and the XG, vivo and OPPO keys come from string resources.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.push.api.R;

public class PushChecker {

    public static boolean isVivoPushAvailable() {
        return isClassPresent("com.tuya.smart.push.vivo.VivoApp");
    }

    public static boolean isUmengPushAvailable() {
        return isClassPresent("com.tuya.smart.push.UmengApp");
    }

    public static boolean isXgPushAvailable() {
        return isClassPresent("com.tuya.push.xg.XGApp");
    }

    public static boolean isFcmPushAvailable() {
        return isClassPresent("com.tuya.smart.fcmpush.FcmApp");
    }

    public static boolean isOppoPushAvailable() {
        return isClassPresent("com.tuya.smart.push.oppo.OppoApp");
    }

    /**
     * Class.forName never returns null, so a class that loads always reports true. Only
     * ClassNotFoundException maps to false; other loading errors propagate. Loading also runs the
     * class's static initialisers.
     */
    private static boolean isClassPresent(String className) {
        try {
            Class<?> classType = Class.forName(className);
            boolean exist = classType != null;
            L.i("CheckPackageExistUtils", className + " exist：" + exist);
            return exist;
        } catch (final ClassNotFoundException ex) {
            L.e("CheckPackageExistUtils", className + " not exist：false");
            ex.printStackTrace();
            return false;
        }
    }

    public static boolean isSenderIdEmpty() {
        // TextUtils.isEmpty treats both null and the empty string as empty, so a missing key and a
        // failed lookup both count as empty.
        boolean empty = TextUtils.isEmpty(getMetaData("SENDER_ID", AppServices.getContext()));
        L.i("CheckPackageExistUtils", "senderIdEmpty : " + empty);
        return empty;
    }

    public static boolean isUmengKeyEmpty() {
        boolean empty = TextUtils.isEmpty(getMetaData("UMENG_APPKEY", AppServices.getContext()));
        L.i("CheckPackageExistUtils", "umengKeyEmpty : " + empty);
        return empty;
    }

    public static boolean isXgKeyEmpty() {
        boolean empty = TextUtils.isEmpty(AppServices.getContext().getString(R.string.xg_access_id));
        L.i("CheckPackageExistUtils", "xgKeyEmpty : " + empty);
        return empty;
    }

    public static boolean isVivoKeyEmpty() {
        boolean empty = TextUtils.isEmpty(AppServices.getContext().getString(R.string.vivo_app_id));
        L.i("CheckPackageExistUtils", "vivoKeyEmpty : " + empty);
        return empty;
    }

    public static boolean isOppoKeyEmpty() {
        boolean empty = TextUtils.isEmpty(AppServices.getContext().getString(R.string.oppo_app_id));
        L.i("CheckPackageExistUtils", "oppoKeyEmpty : " + empty);
        return empty;
    }

    /**
     * Reads a string from the application's manifest meta-data. Any exception, including a null
     * bundle when the manifest has no meta-data, is logged and yields the empty string. A key
     * missing from the bundle yields null.
     */
    public static String getMetaData(String name, Context context) {
        try {
            ApplicationInfo ai = context
                    .getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.getString(name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
