package com.bradatia.vedantadaily.common;

import android.util.Log;

/**
 * Static-only wrapper around android.util.Log using one tag for the whole app.
 */
public class LogUtil {
    private static String TAG = "Gita_log";
    /**
     * Single switch for all output; set to false to silence every level at once.
     */
    private static boolean isLoggable = true;

    private LogUtil()
    {
    }

    /**
     * Send a DEBUG log message
     */
    public static void LOGD( String msg, String func)
    {
        // The caller's function name is appended after the message, separated by a space.
        if(isLoggable)Log.d(TAG, msg +" "+func);
    }

    /**
     * Send a VERBOSE log message
     */
    public static void LOGV( String msg, String func)
    {
        if(isLoggable) Log.v(TAG, msg +" "+func);
    }

    /**
     * Send an INFO log message
     */
    public static void LOGI( String msg, String func)
    {
        if(isLoggable) Log.i(TAG, msg +" "+func);
    }

    /**
     * Send a WARN log message
     */
    public static void LOGW( String msg, String func)
    {
        if(isLoggable)  Log.w(TAG, msg +" "+func);
    }
    /**
     * Send an ERROR log message
     */
    public static void LOGE( String msg, String func, Throwable tr)
    {
        // Passing the throwable makes Log append its stack trace.
        if(isLoggable) Log.e(TAG, msg +" "+func, tr);
    }
}
