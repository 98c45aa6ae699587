/*
 * Callbacks through which NoDisturbActivity receives the switch state and the period list.
 */
package com.tuya.smart.personal.base.view;

import com.tuya.smart.personal.base.bean.nodisturb.DeviceAlarmNotDisturbVO;

import java.util.ArrayList;

public interface INoDisturbView {
    void changeNoDisturbStatus(Boolean status);

    void refreshNoDisturbList(ArrayList<DeviceAlarmNotDisturbVO> data);
}
