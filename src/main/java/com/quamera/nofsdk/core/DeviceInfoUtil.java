package com.quamera.nofsdk.core;

/** The device description the SDK's requests carry (as the deregistration sends it: maker and model, 24 chars). */
public class DeviceInfoUtil {
    public static String getDeviceInfo() {
        return HexUtil.getDeviceName();
    }
}
