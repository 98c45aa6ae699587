package unnamed;

import android.content.Intent;

/**
 * Puts the id of a device the config flow added on an Intent.
 */
public class DeviceResultHelper {

    public static void putDeviceId(Intent intent, String deviceId) {
        intent.putExtra("extra_device_id", deviceId);
    }
}
