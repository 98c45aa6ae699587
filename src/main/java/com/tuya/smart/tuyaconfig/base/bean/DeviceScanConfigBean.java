package com.tuya.smart.tuyaconfig.base.bean;

/**
 * A device found by the free scan. configStatus is 4099 after a successful configuration and
 * 4098 after a failed one; deviceType tells which kind of pairing the device needs.
 */
public class DeviceScanConfigBean {

    private int configStatus;
    private int deviceType;
    private String deviceConfigId;
    private String productId;
    private String name;

    public int getConfigStatus() {
        return configStatus;
    }

    public void setConfigStatus(int configStatus) {
        this.configStatus = configStatus;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getDeviceConfigId() {
        return deviceConfigId;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }
}
