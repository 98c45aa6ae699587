/*
 * Callbacks NoDisturbSettingActivity implements for its presenter's answers.
 */
package com.tuya.smart.personal.base.view;

import java.util.Set;

public interface INoDisturbSettingView {
    void saveAlarmSuccess();

    void showLoading(boolean show);

    void setRepeateTime(String repeateTime);

    void setSelectedDevice(Set<String> devIds);
}
