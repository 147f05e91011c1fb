/*
 * Writes error and debug messages to logcat under one tag; a null message is logged as "null".
 */
package com.cyvolia.corelib.utils.log;

import android.util.Log;

public class KLogger {

    private static final String TAG = "KLogger";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
