/** Stand-in for the vendor's login module: goLogin opens LoginActivityStandIn. */
package com.tuya.smart.commonbiz.api.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class LoginServiceStandIn extends AbsLoginEventService {

    @Override
    public void goLogin(Activity activity, Bundle bundle) {
        activity.startActivity(new Intent(activity, LoginActivityStandIn.class));
    }
}
