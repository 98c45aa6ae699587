/*
 * Tracks a scan list and the devices activated from it. startDeviceConfig binds through the
 * activator on the presenter's handler and reports through onDeviceConfigResult. The other start
 * methods open the pairing module for result with a request code plus the config id, name and mesh
 * type as extras, and the caller feeds the answers back through onDeviceConfigResult,
 * onSubMeshConfigFinish or updateConfigStatus. Each success appends a new DeviceBean to the
 * activated list, so a device reported twice appears twice.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.tuyaconfig.base.view.IFreeScanConfigView;

import java.util.ArrayList;
import java.util.List;

import standin.Activator;
import standin.PairingModule;

/**
 * Keeps the scanned devices and the ones activated so far, and reports each configuration
 * result to the view. Type 1 pairs through the activator; the other types through the pairing
 * modules, whose answers under request codes 2046-2049 come back through the view.
 */
public class FreeScanConfigPresenter extends BasePresenter {

    private Context mContext;
    private IFreeScanConfigView mView;
    private List<DeviceScanConfigBean> mDeviceList;
    /**
     * Starts empty and only grows; getActivatedDevices hands out this list itself, so callers see
     * and can change it.
     */
    private List<DeviceBean> mActivatedDevices = new ArrayList<>();

    public FreeScanConfigPresenter(Context context, IFreeScanConfigView view) {
        mContext = context;
        mView = view;
    }

    public List<DeviceScanConfigBean> getDeviceList() {
        return mDeviceList;
    }

    public void updateDeviceList(List<DeviceScanConfigBean> devices) {
        // Keeps the caller's list reference as it is, without copying it.
        mDeviceList = devices;
    }

    public List<DeviceBean> getActivatedDevices() {
        return mActivatedDevices;
    }

    public void addActivatedDevices(List<DeviceBean> devices) {
        mActivatedDevices.addAll(devices);
    }

    public void startDeviceConfig(final DeviceScanConfigBean bean) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceBean device = Activator.bind(bean.getProductId(), bean.getDeviceConfigId());
                    onDeviceConfigResult(bean.getDeviceConfigId(), device.getDevId(), device.getName(), true);
                } catch (IllegalStateException e) {
                    // On IllegalStateException from bind, the result goes through as a failure
                    // with empty id and name.
                    onDeviceConfigResult(bean.getDeviceConfigId(), "", "", false);
                }
            }
        });
    }

    public void startGatewayConfig(DeviceScanConfigBean bean) {
        openModule(bean, 2047, null);
    }

    public void startZigbeeConfig(DeviceScanConfigBean bean) {
        openModule(bean, 2046, null);
    }

    public void startBluetoothConfig(DeviceScanConfigBean bean) {
        openModule(bean, 2047, null);
    }

    public void startMeshConfig(DeviceScanConfigBean bean, String meshType) {
        openModule(bean, 2048, meshType);
    }

    public void startMeshBind(DeviceScanConfigBean bean, String meshType) {
        openModule(bean, 2049, meshType);
    }

    public void startHubConfig(DeviceScanConfigBean bean) {
        openModule(bean, 2046, null);
    }

    /**
     * Request codes used: 2046 for zigbee and hub, 2047 for gateway and bluetooth, 2048 for mesh
     * config, 2049 for mesh bind; meshType is null except in the two mesh calls.
     */
    private void openModule(DeviceScanConfigBean bean, int requestCode, String meshType) {
        Intent intent = new Intent(mContext, PairingModule.class).putExtra("code", requestCode)
                .putExtra("config_id", bean.getDeviceConfigId()).putExtra("name", bean.getName()).putExtra("mesh", meshType);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    public void onDeviceConfigResult(String configId, String devId, String devName, boolean success) {
        // A failure adds nothing and leaves the name alone; only the status is updated.
        if (success) {
            addActivatedDevice(devId, devName);
            mView.updateDeviceName(devId, devName);
        }
        mView.updateDeviceConfigStatus(configId, success);
    }

    /**
     * successDevIds lists the ids of the sub-devices the mesh config added.
     */
    public void onSubMeshConfigFinish(String configId, List<String> successDevIds, String backData) {
        // A null list adds nothing. Success is reported only when at least one id came back, so an
        // empty list reports failure just as null does.
        if (successDevIds != null) {
            for (String devId : successDevIds) {
                addActivatedDevice(devId, "");
            }
        }
        mView.updateDeviceConfigStatus(configId, successDevIds != null && !successDevIds.isEmpty());
    }

    /** A sub-device keeps its config id as device id. */
    public void updateConfigStatus(String configId, boolean success) {
        // E.g. updateConfigStatus("abc", true) records a device "abc" with an empty name and tells
        // the view to show "" as its name.
        onDeviceConfigResult(configId, configId, "", success);
    }

    /**
     * A fresh bean with only id and name set.
     */
    private void addActivatedDevice(String devId, String devName) {
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setName(devName);
        mActivatedDevices.add(device);
    }
}
