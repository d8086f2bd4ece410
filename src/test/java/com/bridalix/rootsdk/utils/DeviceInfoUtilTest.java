/*
 * Checks that DeviceInfoUtil.isPhoneRooted answers RootType.N on a default Robolectric build and
 * RootType.Y once the build tags contain test-keys.
 */
package com.bridalix.rootsdk.utils;

import static org.junit.Assert.assertEquals;

import com.bridalix.rootsdk.common.CommonEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUtilTest {
    @Test
    public void codeFollowsTheVerdict() {
        assertEquals(CommonEnum.RootType.N, DeviceInfoUtil.isPhoneRooted());

        ShadowBuild.setTags("test-keys");
        assertEquals(CommonEnum.RootType.Y, DeviceInfoUtil.isPhoneRooted());
    }
}
