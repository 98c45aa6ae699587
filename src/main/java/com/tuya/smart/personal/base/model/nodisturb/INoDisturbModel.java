package com.tuya.smart.personal.base.model.nodisturb;

/**
 * Do-not-disturb data source. Answers go to the handler it was built with: 101 status (Boolean),
 * 401 list, 501 deleted, 301/302 added/failed, 601/602 updated/failed.
 */
public interface INoDisturbModel {
    void switchNoDisturb(boolean status);

    void queryNoDisturbStatus();

    void loadNoDisturbList();

    void deleteNoDisturb(long id);

    void saveTimerAlarm(String executTime, String endTime, String cycle, String devId);

    void updateTimerAlarm(long id, String executTime, String endTime, String cycle, String devId);

    void onDestroy();
}
