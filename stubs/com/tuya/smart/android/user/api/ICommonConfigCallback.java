/** Stand-in for the vendor user API's common-config callback. */
package com.tuya.smart.android.user.api;

import com.tuya.smart.android.user.bean.CommonConfigBean;

public interface ICommonConfigCallback {
    void onSuccess(CommonConfigBean result);

    void onError(String code, String error);
}
