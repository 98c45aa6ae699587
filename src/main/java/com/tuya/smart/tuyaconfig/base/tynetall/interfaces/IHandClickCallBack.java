package com.tuya.smart.tuyaconfig.base.tynetall.interfaces;

import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;

/**
 * Clicks in the two columns of the hand-add picker.
 */
public interface IHandClickCallBack {

    void leftClick(int position);

    void rightClick(DeviceTypeBean typeBean);
}
