/** Stand-in for the vendor SDK's SafeHandler: a Handler on the main looper that passes messages to a Callback. */
package com.tuya.smart.android.common.utils;

import android.os.Handler;
import android.os.Looper;

public class SafeHandler extends Handler {

    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
