/*
 * Tests the engine against a scripted mount table: each test writes a shell script named mount
 * into target/fake-bin, which comes first on the test PATH, so exec("mount") prints the given
 * text. The script is deleted after every test, so one test's table never reaches another.
 */
package com.bridalix.rootsdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class IJMRootCheckEngineTest {
    /**
     * Stands first on the tests' PATH (see the pom), in place of the machine's mount.
     */
    private static final File MOUNT = new File("target/fake-bin/mount");

    @After
    public void removeMount() {
        MOUNT.delete();
    }

    @Test
    public void rwPathsReadBothMountFormsAndWholeMountPointsOnly() throws Exception {
        // Expected: /system and /vendor/bin are kept; /system_ext and /etc/hosts are not exact
        // matches, and /sbin is mounted ro.
        mountPrints("/dev/block/dm-0 on /system type ext4 (rw,seclabel,relatime)\n"
                + "/dev/block/dm-1 /vendor/bin ext4 rw,relatime 0 0\n"
                + "/dev/block/dm-2 on /system_ext type ext4 (rw,relatime)\n"
                + "tmpfs /etc/hosts tmpfs rw 0 0\n"
                + "tmpfs on /sbin type tmpfs (ro,relatime)");

        assertTrue(newEngine().checkForRWPaths());
        assertEquals(Arrays.asList("/system", "/vendor/bin"),
                IJMRootCheckEngine.mRootBean.getThatShouldNotBeWrtiable());
        assertTrue(IJMRootCheckEngine.mRootBean.isRooted());
    }

    @Test
    public void secondRunStartsClean() throws Exception {
        mountPrints("/dev/block/dm-0 on /system type ext4 (rw)");
        assertTrue(newEngine().checkForRWPaths());
        // The second engine replaces the static bean, so the earlier rw finding and rooted flag
        // must be gone.
        mountPrints("/dev/block/dm-0 on /system type ext4 (ro)");

        assertFalse(newEngine().checkForRWPaths());
        assertEquals(Collections.emptyList(), IJMRootCheckEngine.mRootBean.getThatShouldNotBeWrtiable());
        assertFalse(IJMRootCheckEngine.mRootBean.isRooted());
    }

    @Test
    public void selinuxFlagIsNoSignOfRoot() {
        ShadowSystemProperties.override("ro.build.selinux", "1");

        // The check returns true, yet the bean must stay unrooted, because this check skips
        // found().
        assertTrue(newEngine().isSelinuxFlagInEnabled());
        assertEquals("1", IJMRootCheckEngine.mRootBean.getSelinux());
        assertFalse(IJMRootCheckEngine.mRootBean.isRooted());
    }

    private static IJMRootCheckEngine newEngine() {
        return new IJMRootCheckEngine(RuntimeEnvironment.getApplication());
    }

    private static void mountPrints(String table) throws Exception {
        MOUNT.getParentFile().mkdirs();
        // The table is echoed inside single quotes, so it must not contain a single quote itself.
        Files.write(MOUNT.toPath(), ("#!/bin/sh\necho '" + table + "'\n").getBytes(StandardCharsets.UTF_8));
        MOUNT.setExecutable(true);
    }
}
