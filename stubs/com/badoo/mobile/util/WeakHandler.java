/* Replacement for Badoo's WeakHandler (not served): posts runnables to the creating thread's looper. */
package com.badoo.mobile.util;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {

    private final Handler handler = new Handler(Looper.myLooper());

    public boolean post(Runnable r) {
        return handler.post(r);
    }
}
