/*
 * Callback through which CheckRootTask hands the app its root verdict and, on request, the full
 * CheckRootInfo report.
 */
package com.bridalix.rootsdk.api;

import com.bridalix.rootsdk.bean.CheckRootInfo;

/**
 * Implemented by the app that uses the library; CheckRootTask calls it on the UI thread.
 */
public interface OnCheckRootFinishedListener {
    void onCheckRootFinished(boolean isRooted);

    /**
     * Called after onCheckRootFinished, only when the task was built with isCheck true.
     */
    void onCheckRootInfo(boolean isRooted, CheckRootInfo info);
}
