/** Stand-in for the vendor SDK entry point: the application and the shared event bus. */
package com.tuya.smart.sdk;

import android.app.Application;

import de.greenrobot.event.EventBus;

public class TuyaSdk {
    private static Application sApplication;
    private static EventBus sEventBus = new EventBus();

    /** Each start gets its own bus, so no subscriber of an earlier start stays registered. */
    public static void init(Application application) {
        sApplication = application;
        sEventBus = new EventBus();
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static EventBus getEventBus() {
        return sEventBus;
    }
}
