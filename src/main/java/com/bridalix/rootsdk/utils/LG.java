/*
 * Thin wrapper over android.util.Log that logs every message under the shared root_sdk tag,
 * prefixed with "[subTag] ". Each level method returns at once while ConstConfig.DEBUG is false,
 * so with the flag as set nothing reaches Log.
 */
package com.bridalix.rootsdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LG {
    public static final String TAG = ConstConfig.TAG;

    public static void v(String subTag, String msg) {
        // DEBUG is a static final constant, so this check is fixed at compile time. To turn
        // logging on, change ConstConfig and rebuild.
        if (!ConstConfig.DEBUG)
            return;

        android.util.Log.v(TAG, getLogMsg(subTag, msg));
    }

    public static void d(String subTag, String msg) {
        if (!ConstConfig.DEBUG)
            return;

        android.util.Log.d(TAG, getLogMsg(subTag, msg));
    }

    public static void i(String subTag, String msg) {
        if (!ConstConfig.DEBUG)
            return;

        android.util.Log.i(TAG, getLogMsg(subTag, msg));
    }

    public static void w(String subTag, String msg) {
        if (!ConstConfig.DEBUG)
            return;

        android.util.Log.w(TAG, getLogMsg(subTag, msg));
    }

    public static void w(String subTag, String msg, Throwable e) {
        if (!ConstConfig.DEBUG)
            return;

        // The Throwable is passed to Log, which adds its stack trace below the formatted message.
        android.util.Log.w(TAG, getLogMsg(subTag, msg), e);
    }

    public static void e(String subTag, String msg) {
        if (!ConstConfig.DEBUG)
            return;

        android.util.Log.e(TAG, getLogMsg(subTag, msg));
    }

    public static void e(String subTag, String msg, Throwable e) {
        if (!ConstConfig.DEBUG)
            return;

        android.util.Log.e(TAG, getLogMsg(subTag, msg), e);
    }

    /**
     * Example: subTag "scan" and msg "done" give "[scan] done". A null argument is appended as the
     * text null.
     */
    private static String getLogMsg(String subTag, String msg) {
        StringBuilder sb = new StringBuilder();

        sb.append("[").append(subTag).append("] ");
        sb.append(msg);

        return sb.toString();
    }

    /**
     * Prints e's full stack trace into an in-memory writer. Closing pw flushes it before the text
     * is read back.
     */
    private static String getExceptionMsg(Throwable e) {
        StringWriter sw = new StringWriter(1024);
        PrintWriter pw = new PrintWriter(sw);

        e.printStackTrace(pw);
        pw.close();

        return sw.toString();
    }
}
