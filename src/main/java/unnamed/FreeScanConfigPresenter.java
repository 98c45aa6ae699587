package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.tuyaconfig.base.view.IFreeScanConfigView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the scanned devices and the ones activated so far, and reports each configuration
 * result to the view. The pairing modules that the start methods open (answering request codes
 * 2046-2049) come with the device stand-ins.
 */
public class FreeScanConfigPresenter extends BasePresenter {

    private Context mContext;
    private IFreeScanConfigView mView;
    private List<DeviceScanConfigBean> mDeviceList;
    private List<DeviceBean> mActivatedDevices = new ArrayList<>();

    public FreeScanConfigPresenter(Context context, IFreeScanConfigView view) {
        mContext = context;
        mView = view;
    }

    public List<DeviceScanConfigBean> getDeviceList() {
        return mDeviceList;
    }

    public void updateDeviceList(List<DeviceScanConfigBean> devices) {
        mDeviceList = devices;
    }

    public List<DeviceBean> getActivatedDevices() {
        return mActivatedDevices;
    }

    public void addActivatedDevices(List<DeviceBean> devices) {
        mActivatedDevices.addAll(devices);
    }

    public void startDeviceConfig(DeviceScanConfigBean bean) {
    }

    public void startGatewayConfig(DeviceScanConfigBean bean) {
    }

    public void startZigbeeConfig(DeviceScanConfigBean bean) {
    }

    public void startBluetoothConfig(DeviceScanConfigBean bean) {
    }

    public void startMeshConfig(DeviceScanConfigBean bean, String meshType) {
    }

    public void startMeshBind(DeviceScanConfigBean bean, String meshType) {
    }

    public void startHubConfig(DeviceScanConfigBean bean) {
    }

    public void onDeviceConfigResult(String configId, String devId, String devName, boolean success) {
        if (success) {
            addActivatedDevice(devId, devName);
        }
        mView.updateDeviceConfigStatus(configId, success);
    }

    /**
     * successDevIds lists the ids of the sub-devices the mesh config added.
     */
    public void onSubMeshConfigFinish(String configId, List<String> successDevIds, String backData) {
        if (successDevIds != null) {
            for (String devId : successDevIds) {
                addActivatedDevice(devId, "");
            }
        }
        mView.updateDeviceConfigStatus(configId, successDevIds != null && !successDevIds.isEmpty());
    }

    public void updateConfigStatus(String configId, boolean success) {
        mView.updateDeviceConfigStatus(configId, success);
    }

    private void addActivatedDevice(String devId, String devName) {
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setName(devName);
        mActivatedDevices.add(device);
    }
}
