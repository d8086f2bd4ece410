/*
 * Gives a quick root verdict from build tags and su file locations alone, without a Context and
 * without touching the engine's shared report.
 */
package com.bridalix.rootsdk.utils;

import android.os.Build;

import com.bridalix.rootsdk.api.IJMRootCheckEngine;

public class RootUtil {
    /**
     * True when the build is signed with test keys, or a file named su stands in one of the su
     * folders that IJMRootCheckEngine searches.
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        return !IJMRootCheckEngine.findInFolders("su").isEmpty();
    }
}
