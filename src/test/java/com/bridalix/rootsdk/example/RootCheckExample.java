/*
 * Shows the using app's side: it prints DeviceInfoUtil's quick verdict, then runs CheckRootTask
 * with the detailed report on and prints both callbacks. Nothing is asserted; the printed output
 * is the result.
 */
package com.bridalix.rootsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.bridalix.rootsdk.api.CheckRootTask;
import com.bridalix.rootsdk.api.OnCheckRootFinishedListener;
import com.bridalix.rootsdk.bean.CheckRootInfo;
import com.bridalix.rootsdk.utils.DeviceInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The using app's part, run on this machine: mvn -B test -Dtest=RootCheckExample
 */
@RunWith(RobolectricTestRunner.class)
public class RootCheckExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        System.out.println("isPhoneRooted: " + DeviceInfoUtil.isPhoneRooted());

        OnCheckRootFinishedListener listener = new OnCheckRootFinishedListener() {
            @Override
            public void onCheckRootFinished(boolean isRooted) {
                System.out.println("onCheckRootFinished: " + isRooted);
            }

            @Override
            public void onCheckRootInfo(boolean isRooted, CheckRootInfo info) {
                System.out.println("onCheckRootInfo: " + isRooted + " " + info);
            }
        };
        // With true, onCheckRootInfo follows onCheckRootFinished; get() waits for the background
        // checks.
        new CheckRootTask(context, listener, true).execute().get();
        // Runs the callbacks that were posted to the main thread; without this, nothing is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
