package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.tuyaconfig.base.activity.DeviceQRCodeConfigActivity;
import com.tuya.smart.tuyaconfig.base.activity.DeviceWnConfigActivity;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDelegate;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDeviceApConfigActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDeviceEzConfigActivity;

/**
 * Opens the config screen for a picked device type: the one ThermoProDelegate's config intent
 * names, else the one for the first link mode (sp categories: 1 EZ, 2 AP, 4 wired, 8 QR code) or
 * for the network method.
 * It is started for result with request code 911.
 */
public class DeviceRouter {

    public static void startConfig(Context context, DeviceTypeBeanWrapper wrapper) {
        Intent intent = new ThermoProDelegate(context, null).createConfigIntent(context, wrapper);
        if (intent == null) {
            return;
        }
        if (intent.getComponent() == null) {
            DeviceTypeBean typeBean = wrapper.getTypeBean();
            int mode = intent.hasExtra("extra_gategory") ? typeBean.getLinkModes().get(0)
                    : "ap".equals(typeBean.getNetworkMethod()) ? 2 : 1;
            intent.setClass(context, mode == 1 ? ThermoProDeviceEzConfigActivity.class
                    : mode == 2 ? ThermoProDeviceApConfigActivity.class
                    : mode == 4 ? DeviceWnConfigActivity.class : DeviceQRCodeConfigActivity.class);
        }
        ActivityNavigator.startActivityForResult((Activity) context, intent, 911, 0, false);
    }
}
