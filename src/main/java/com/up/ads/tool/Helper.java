/*
 * Thread helpers: a main-thread check, and one shared background executor whose single thread
 * serves every caller.
 */
package com.up.ads.tool;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Helper {

    private static final ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public static boolean isUIThread() {
        // A thread without a Looper gets null from myLooper, so it reads as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Tasks run one after another, in the order they were added, on one background thread.
     */
    public static void addToSingleThread(Runnable runnable) {
        singleThread.execute(runnable);
    }
}
