/*
 * Forwards each ILogger call directly to android.util.Log; the two-argument a, b and c read the
 * shared LogConfig.debugEnabled flag on every call, so changing it takes effect at once, while d,
 * e and the throwable overloads write unconditionally.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import com.tuya.smart.api.logger.ILogger;

/**
 * Logger that writes to logcat. Verbose, info and the first debug level are only
 * written while debug logging is enabled.
 */
@SuppressLint("TuyaLogUse")
public class LogcatLogger implements ILogger {

    @Override
    public void a(String tag, String message) {
        if (LogConfig.debugEnabled) {
            Log.v(tag, message);
        }
    }

    @Override
    public void b(String tag, String message) {
        if (LogConfig.debugEnabled) {
            Log.i(tag, message);
        }
    }

    @Override
    public void c(String tag, String message) {
        if (LogConfig.debugEnabled) {
            Log.d(tag, message);
        }
    }

    @Override
    public void d(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        // Writes at debug priority, exactly like d, whatever the debug flag holds.
        Log.d(tag, message);
    }

    /**
     * Passing the throwable makes logcat append its stack trace; this overload logs at warning
     * priority and the b overload at error.
     */
    @Override
    public void a(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    @Override
    public void b(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
