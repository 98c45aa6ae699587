package com.tuya.smart.tuyaconfig.base.bean;

import java.util.List;
import java.util.Map;

/**
 * One device type of the add-device catalog, as parsed from its JSON. display holds what the
 * config screens show for the type.
 */
public class DeviceTypeBean {

    private int capability;
    private String category;
    private String pid;
    private List<Integer> linkModes;
    private String networkMethod;
    private Map<String, String> display;
    private String name;

    public int getCapability() {
        return capability;
    }

    public String getCategory() {
        return category;
    }

    public String getPid() {
        return pid;
    }

    public List<Integer> getLinkModes() {
        return linkModes;
    }

    public String getNetworkMethod() {
        return networkMethod;
    }

    public Map<String, String> getDisplay() {
        return display;
    }

    public String getName() {
        return name;
    }
}
