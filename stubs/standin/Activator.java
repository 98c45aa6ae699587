/**
 * Stand-in for the vendor SDK's device activator: a device of type pid, reset into pairing mode,
 * joins the cloud and is added to the home (HomeCloud) and the user's histories. Errors are
 * IllegalStateExceptions whose message says why.
 */
package standin;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.UUID;

public final class Activator {

    /** Wi-Fi (EZ or AP mode): the device joins the network ssid with this password (empty: open). */
    public static DeviceBean pair(String pid, String ssid, String password) {
        if (!password.isEmpty() && (password.length() < 8 || password.length() > 63)) {
            throw new IllegalStateException("Wrong Wi-Fi password");
        }
        return add(pid, "dev_" + UUID.randomUUID().toString().substring(0, 8));
    }

    /** NB-IoT and cellular devices: bound by the 16-character UUID on their label. */
    public static DeviceBean bind(String pid, String uuid) {
        if (!uuid.matches("[0-9a-z]{16}")) {
            throw new IllegalStateException("Unknown device UUID");
        }
        for (DeviceBean device : HomeCloud.getDevices()) {
            if (device.getDevId().equals(uuid)) {
                throw new IllegalStateException("This device is already added");
            }
        }
        return add(pid, uuid);
    }

    private static DeviceBean add(String pid, String devId) {
        JSONObject type = CatalogCloud.getType(pid);
        if (type == null) {
            throw new IllegalStateException("Unknown device type");
        }
        DeviceBean device = new DeviceBean();
        device.setDevId(devId);
        device.setName(type.getString("name"));
        device.setProductId(pid);
        device.setCategory(type.getString("category"));
        HomeCloud.addDevice(device);
        CatalogCloud.addHistory(pid);
        return device;
    }
}
