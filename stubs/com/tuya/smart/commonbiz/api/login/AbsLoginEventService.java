/** Stand-in for the vendor's login service API: opens the sign-in flow. */
package com.tuya.smart.commonbiz.api.login;

import android.app.Activity;
import android.os.Bundle;

public abstract class AbsLoginEventService {
    public abstract void goLogin(Activity activity, Bundle bundle);
}
