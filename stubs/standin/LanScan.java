/**
 * Stand-in for the SDK's LAN scan: finds the devices of lan.json over the phone's Wi-Fi (nothing
 * while Wi-Fi is off); devices paired into the home stop advertising unless withPaired.
 */
package standin;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LanScan {

    public static List<DeviceScanConfigBean> scan(boolean withPaired) {
        List<DeviceScanConfigBean> found = new ArrayList<>();
        WifiManager wifi = (WifiManager) TuyaSdk.getApplication().getSystemService(Context.WIFI_SERVICE);
        if (!wifi.isWifiEnabled()) {
            return found;
        }
        Set<String> paired = new HashSet<>();
        for (DeviceBean device : HomeCloud.getDevices()) {
            paired.add(device.getDevId());
        }
        for (DeviceScanConfigBean bean : new Gson().fromJson(HomeCloud.readData("lan.json"), DeviceScanConfigBean[].class)) {
            if (withPaired || !paired.contains(bean.getDeviceConfigId())) {
                found.add(bean);
            }
        }
        return found;
    }

    /** The device of this id that the scan finds, or null. */
    static DeviceScanConfigBean find(boolean withPaired, String configId) {
        for (DeviceScanConfigBean bean : scan(withPaired)) {
            if (bean.getDeviceConfigId().equals(configId)) {
                return bean;
            }
        }
        return null;
    }
}
