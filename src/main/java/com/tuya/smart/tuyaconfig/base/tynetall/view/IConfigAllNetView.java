/*
 * Callbacks that ConfigAllNetPresenter invokes on its handler after a load. They deliver the
 * catalog as category maps, the types paired before, or the message of a failed load.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.view;

import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Receives the history and device-type lists that ConfigAllNetPresenter loads.
 */
public interface IConfigAllNetView {

    void getDevicesList(ArrayList<Map> devices);

    void getHistoriesList(ArrayList<DeviceTypeBean> history);

    void getErrMsg(String msg);

    void showToast(String msg);

    void updateTypeList(List<DeviceTypeBeanWrapper> typeBeans);

    void finishActivity();
}
