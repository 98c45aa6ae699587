/*
 * Plain value for one period; being Serializable lets it travel as an intent extra, which
 * NoDisturbSettingActivity reads back with getSerializableExtra.
 */
package com.tuya.smart.personal.base.bean.nodisturb;

import java.io.Serializable;

/**
 * One do-not-disturb period: times as "HH:mm", loops as seven '0'/'1' flags from Sunday to
 * Saturday (all '0' = once), devIds comma separated.
 */
public class DeviceAlarmNotDisturbVO implements Serializable {
    /**
     * The id is what update and delete requests send to identify the period.
     */
    private long id;
    private String startTime;
    private String endTime;
    private String loops;
    /**
     * Split into a set when editing and joined back with commas on save.
     */
    private String devIds;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public String getDevIds() {
        return devIds;
    }

    public void setDevIds(String devIds) {
        this.devIds = devIds;
    }
}
