package com.tuya.smart.tuyaconfig.base.bean;

/**
 * Carries a picked device type to the code that opens its config screen.
 */
public class DeviceTypeBeanWrapper {

    private DeviceTypeBean typeBean;

    public DeviceTypeBeanWrapper(DeviceTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    public DeviceTypeBean getTypeBean() {
        return typeBean;
    }
}
