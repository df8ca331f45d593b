package com.ralbevik.balls.thread;

import android.content.Context;
import android.os.Handler;

/**
 * Runs work on the main thread. startup() readies it from Application.onCreate, before any
 * runOnUi().
 */
public class ThreadPool {

    private static Handler sUiHandler;

    public static void startup(Context context) {
        sUiHandler = new Handler(context.getMainLooper());
    }

    public static void runOnUi(Runnable runnable) {
        sUiHandler.post(runnable);
    }
}
