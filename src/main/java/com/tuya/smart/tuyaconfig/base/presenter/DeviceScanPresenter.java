/*
 * Binds the device with the given UUID to the product id carried by the screen's intent. The work
 * is posted to the presenter's handler, so it runs after the caller returns. On success it toasts
 * the device name, posts a page-close event and finishes the screen. A bind error shows its
 * message instead.
 */
package com.tuya.smart.tuyaconfig.base.presenter;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.DeviceScanActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import standin.Activator;
import unnamed.LoadingDialogHelper;
import unnamed.ToastHelper;

/**
 * Binds a device found by its UUID (NB-IoT devices) to the type the screen was opened for. A
 * bound device closes the config screens.
 */
public class DeviceScanPresenter extends BasePresenter {

    private final DeviceScanActivity mActivity;

    public DeviceScanPresenter(DeviceScanActivity activity) {
        mActivity = activity;
    }

    public void startConfig(final String uuid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The loading dialog closes before the outcome is known, so both success and
                // failure leave it dismissed.
                LoadingDialogHelper.dismiss();
                try {
                    String name = Activator.bind(mActivity.getIntent().getStringExtra(
                            ThermoProBaseDeviceConfigActivity.INTENT_DATA_PID), uuid).getName();
                    ToastHelper.showToast(mActivity, mActivity.getString(R.string.config_device_paired, name));
                    TuyaSdk.getEventBus().post(new PageCloseEventModel());
                    mActivity.finish();
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is caught. In that case the screen stays open and
                    // shows the message as a toast.
                    ToastHelper.showToast(mActivity, e.getMessage());
                }
            }
        });
    }
}
