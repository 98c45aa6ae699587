/**
 * Stand-in for the vendor cloud's user account: sign-in state kept in the "cloud_user" preferences
 * (a fresh install is signed in as "demo"), logout and the common config with the FAQ address.
 */
package com.tuya.smart.home.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.sdk.TuyaSdk;

public class TuyaUser {
    private static final String KEY_USER_NAME = "user_name";
    private static final String DEFAULT_USER = "demo";
    private static final String FAQ_URL = "https://www.vendor.example/faq";

    private SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("cloud_user", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getUserName());
    }

    /** The signed-in user's name, or "" when nobody is signed in. */
    public String getUserName() {
        return prefs().getString(KEY_USER_NAME, DEFAULT_USER);
    }

    public void login(String userName) {
        prefs().edit().putString(KEY_USER_NAME, userName).apply();
    }

    public void logout(ILogoutCallback callback) {
        if (!isLogin()) {
            callback.onError("USER_NOT_LOGIN", "not signed in");
            return;
        }
        prefs().edit().putString(KEY_USER_NAME, "").apply();
        callback.onSuccess();
    }

    public void getCommonServices(ICommonConfigCallback callback) {
        CommonConfigBean bean = new CommonConfigBean();
        bean.setFaq(FAQ_URL);
        callback.onSuccess(bean);
    }
}
