package com.bridalix.rootsdk.common;

public class CommonEnum {
    /**
     * Integer root flags; DeviceInfoUtil also returns -1, outside these two.
     */
    public interface RootType{
        /**
         * Indicates positive information
         */
        int Y= 1;

        /**
         * Indicates negative information
         */
        int N =0;

    }
}
