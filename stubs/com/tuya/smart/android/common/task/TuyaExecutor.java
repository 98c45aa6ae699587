/** Stand-in for the vendor SDK's task executor: a small background pool that drops tasks when full. */
package com.tuya.smart.android.common.task;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TuyaExecutor {
    private static final TuyaExecutor INSTANCE = new TuyaExecutor();

    private final ThreadPoolExecutor discardPool;

    private TuyaExecutor() {
        discardPool = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(64), new ThreadPoolExecutor.DiscardPolicy());
        discardPool.allowCoreThreadTimeOut(true);
    }

    public static TuyaExecutor getInstance() {
        return INSTANCE;
    }

    public void excutorDiscardPolicy(Runnable task) {
        discardPool.execute(task);
    }
}
