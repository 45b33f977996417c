package com.aldarel.gamebox.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for blocking work off the main thread, such as a payment SDK call.
 */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    private final ExecutorService mExecutor;

    private ThreadPoolManager() {
        // The pool has at least two threads, even on a single-core device.
        int cores = Math.max(2, Runtime.getRuntime().availableProcessors());
        // With core equal to max and an unbounded queue, at most this many tasks run at once. The
        // rest wait in order, and execute never rejects.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), runnable -> {
                    Thread thread = new Thread(runnable, "box-pool");
                    thread.setDaemon(true);
                    return thread;
                });
        // Idle threads end after 30 seconds, so the pool holds none while nothing runs.
        executor.allowCoreThreadTimeOut(true);
        mExecutor = executor;
    }

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void addTask(Runnable task) {
        // An exception from the task goes to the thread's uncaught-exception handler, which on
        // Android ends the app by default.
        mExecutor.execute(task);
    }
}
