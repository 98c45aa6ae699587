/** Stand-in for the vendor SDK's L logger facade: passes messages to the installed ILogger. */
package com.tuya.smart.android.common.utils;

import com.tuya.smart.api.logger.ILogger;

public final class L {
    private static volatile ILogger sLogger;

    private L() {
    }

    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    public static void i(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.b(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.c(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ILogger logger = sLogger;
        if (logger != null) {
            logger.e(tag, msg);
        }
    }
}
