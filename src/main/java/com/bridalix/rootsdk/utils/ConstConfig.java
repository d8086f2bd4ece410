package com.bridalix.rootsdk.utils;

/**
 * Compile-time switch: while false, every LG method returns before logging anything.
 */
public class ConstConfig {
    /**
     * The switch of debug mode
     */
    public static final boolean DEBUG = false;

    /**
     * Default performance log output TAG
     */
    public static final String TAG = "root_sdk";
}
