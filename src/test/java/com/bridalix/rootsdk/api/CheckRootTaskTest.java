/*
 * Drives CheckRootTask end to end under Robolectric: it fakes installed packages, build tags and a
 * system property, runs the task, and records what the listener receives. runTask first waits for
 * the background work and then idles the main looper, so the UI-thread callbacks have run before
 * any assertion. The tests check that a detailed run reports each finding exactly, and that a
 * plain run delivers only the verdict.
 */
package com.bridalix.rootsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.bridalix.rootsdk.bean.CheckRootInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CheckRootTaskTest {
    /**
     * Boxed so that null means onCheckRootFinished never ran.
     */
    private Boolean verdict;
    private CheckRootInfo info;
    /**
     * Counts onCheckRootInfo calls, proving it fires exactly once with isCheck true and never with
     * isCheck false.
     */
    private int infoCalls;

    @Test
    public void detailedCheckReportsWhatTheDeviceHas() throws Exception {
        install("com.topjohnwu.magisk");
        install("com.devadvance.rootcloak");
        ShadowBuild.setTags("test-keys");
        ShadowSystemProperties.override("ro.debuggable", "1");

        runTask(true);

        assertEquals(Boolean.TRUE, verdict);
        assertEquals(1, infoCalls);
        assertTrue(info.isRooted());
        // Exact list equality also shows that no other known root package is present in the test
        // environment.
        assertEquals(Arrays.asList("com.topjohnwu.magisk"), info.getKnownRootAppsPackages());
        assertEquals(Arrays.asList("com.devadvance.rootcloak"), info.getRootCloakingPackages());
        assertTrue(info.isTestKey());
        assertEquals("test-keys", info.getTestKeys());
        assertEquals(Arrays.asList("ro.debuggable=1"), info.getDangerousProps());
    }

    @Test
    public void plainCheckHandsOnlyTheVerdict() throws Exception {
        ShadowBuild.setTags("test-keys");

        runTask(false);

        assertEquals(Boolean.TRUE, verdict);
        assertEquals(0, infoCalls);
    }

    private void install(String packageName) {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
    }

    private void runTask(boolean isCheck) throws Exception {
        OnCheckRootFinishedListener listener = new OnCheckRootFinishedListener() {
            @Override
            public void onCheckRootFinished(boolean isRooted) {
                verdict = isRooted;
            }

            @Override
            public void onCheckRootInfo(boolean isRooted, CheckRootInfo rootInfo) {
                infoCalls++;
                info = rootInfo;
            }
        };
        // get() waits for the background result, but the callbacks are posted to the main looper
        // and only run when it is idled on the next line.
        new CheckRootTask(RuntimeEnvironment.getApplication(), listener, isCheck).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
