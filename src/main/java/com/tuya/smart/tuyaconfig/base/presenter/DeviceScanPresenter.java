package com.tuya.smart.tuyaconfig.base.presenter;

import com.tuya.smart.android.mvp.presenter.BasePresenter;

/**
 * Pairs a device found by its UUID (NB-IoT devices).
 */
public class DeviceScanPresenter extends BasePresenter {

    /**
     * Starts pairing the device with this UUID. The activator that does it comes with the
     * device stand-ins.
     */
    public void startConfig(String uuid) {
    }
}
