/** Stand-in for the vendor SDK's logger interface: the levels L hands its messages to. */
package com.tuya.smart.api.logger;

public interface ILogger {
    void a(String tag, String msg);

    void b(String tag, String msg);

    void c(String tag, String msg);

    void d(String tag, String msg);

    void e(String tag, String msg);

    void a(String tag, String msg, Throwable throwable);

    void b(String tag, String msg, Throwable throwable);
}
