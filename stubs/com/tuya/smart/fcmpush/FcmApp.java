/** Stand-in for the bundled FCM push module: loading its entry class registers its "fcmAction" handler. */
package com.tuya.smart.fcmpush;

import standin.PushChannelStandIn;
import unnamed.ActionDispatcher;

public class FcmApp {
    static {
        ActionDispatcher.register("fcmAction", new PushChannelStandIn());
    }
}
