/*
 * Gives lazily created, process-wide access to one ThreadPoolExecutor, built on first use with
 * double-checked locking. The queue is an unbounded LinkedBlockingQueue, so submitted tasks wait
 * there once both core threads are busy. Extra threads up to the maximum are started only when
 * that queue refuses a task.
 */
package com.rallavan.library.net;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DefaultThreadPool {

    private static final int CORE_POOL_SIZE      = 2;

    private static final int MAXIMUM_POOL_SIZE   = 5;

    private static final int KEEP_ALIVE_TIME     = 60;

    /**
     * volatile makes sure a thread that sees a non-null value also sees a fully constructed
     * executor.
     */
    private static volatile ThreadPoolExecutor poolExecutor;

    /**
     * 单例方法
     *
     * @return 线程池
     */
    public static ThreadPoolExecutor getInstance() {

        if (poolExecutor == null) {

            synchronized (DefaultThreadPool.class) {

                // Second check inside the lock, so two threads that both passed the first check
                // create only one executor.
                if (poolExecutor == null) {

                    poolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>(), new ThreadPoolExecutor.CallerRunsPolicy());
                }
            }
        }

        return poolExecutor;
    }

}
