package com.bridalix.rootsdk.utils;

import android.os.Build;

import com.bridalix.rootsdk.api.IJMRootCheckEngine;

import java.io.File;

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
        for (String path : IJMRootCheckEngine.SU_PATHS) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
