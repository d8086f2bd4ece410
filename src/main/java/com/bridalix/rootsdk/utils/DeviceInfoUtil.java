/*
 * Turns the boolean from RootUtil.isDeviceRooted() into an int code: CommonEnum.RootType.Y (1)
 * when it is true, RootType.N (0) when it is false, and -1 when any Exception is thrown. In that
 * case the stack trace is printed first.
 */
package com.bridalix.rootsdk.utils;

import com.bridalix.rootsdk.common.CommonEnum;

public class DeviceInfoUtil {
    /**
     * 是否是Root
     * 0 代表没有Root
     * 1 代表root
     * -1 异常
     */
    public static int isPhoneRooted(){
        try {
            boolean isRoot=RootUtil.isDeviceRooted();
            if(isRoot){
                return CommonEnum.RootType.Y;
            }else if(isRoot){
                return -1;
            }else {
                return CommonEnum.RootType.N;
            }
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

}
