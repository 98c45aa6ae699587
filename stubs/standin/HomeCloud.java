/**
 * Stand-in for the vendor cloud's home: the devices in the signed-in user's home. A fresh install
 * holds the devices of home.json; paired devices are added. Kept in the "cloud_home" preferences.
 */
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

public final class HomeCloud {

    private static SharedPreferences prefs() {
        return TuyaSdk.getApplication().getSharedPreferences("cloud_home", Context.MODE_PRIVATE);
    }

    public static List<DeviceBean> getDevices() {
        String json = prefs().getString("devices", null);
        return JSON.parseArray(json != null ? json : readData("home.json"), DeviceBean.class);
    }

    public static void addDevice(DeviceBean device) {
        List<DeviceBean> devices = getDevices();
        devices.add(device);
        prefs().edit().putString("devices", JSON.toJSONString(devices)).apply();
    }

    /** A device that joins by itself (found on the LAN): its id, name and the product the scan reported. */
    public static void addDevice(String devId, String name) {
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setName(name);
        DeviceScanConfigBean found = LanScan.find(true, devId);
        if (found != null) {
            device.setProductId(found.getProductId());
        }
        addDevice(device);
    }

    /** Reads a data file of the stand-ins (stubs/standin/) from the class path. */
    public static String readData(String name) {
        try (InputStream in = HomeCloud.class.getResourceAsStream(name)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
