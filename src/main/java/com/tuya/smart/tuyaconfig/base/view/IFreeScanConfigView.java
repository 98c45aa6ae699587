package com.tuya.smart.tuyaconfig.base.view;

/**
 * Screen listing the devices found by the free scan.
 */
public interface IFreeScanConfigView {

    void updateDeviceConfigStatus(String deviceConfigId, boolean result);

    void updateDeviceName(String deviceId, String deviceName);
}
