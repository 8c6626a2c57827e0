/*
 * Stand-in for ThreadUtils of AndroidUtilCode (com.blankj.utilcode.util), which no Maven registry
 * serves in a support-library edition (the served 1.30.7 is AndroidX): the self-pay screen builds
 * its tab and catalogue data off the main thread with executeByIo.
 */
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** Runs tasks on background threads and hands their results to the main thread. */
public final class ThreadUtils {
    private static final ExecutorService IO = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThreadUtils-io");
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadUtils() {
    }

    /** A task: doInBackground on a background thread, then onSuccess with its result on the main thread. */
    public abstract static class SimpleTask<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);
    }

    /** Runs the task; if doInBackground throws, the failure is logged and onSuccess not called. */
    public static <T> void executeByIo(final SimpleTask<T> task) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                final T result;
                try {
                    result = task.doInBackground();
                } catch (Throwable t) {
                    Log.e("ThreadUtils", "task failed", t);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        task.onSuccess(result);
                    }
                });
            }
        });
    }
}
