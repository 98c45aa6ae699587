package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.tuyaconfig.base.activity.DeviceNBConfigActivity;
import com.tuya.smart.tuyaconfig.base.activity.GPRSTipActivity;
import com.tuya.smart.tuyaconfig.base.activity.gateway.DeviceGWConfigActivity;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProBaseDeviceConfigActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDeviceApConfigActivity;
import com.tuya.smart.tuyaconfig.base.thermopro.ThermoProDeviceEzConfigActivity;

/**
 * Opens the config screen for a picked device type: by capability (4 cellular, 8 NB-IoT, 4097
 * and 4098 gateways), else by network method (AP or EZ). From an Activity the screen is started
 * for result with request code 911.
 */
public class DeviceRouter {

    public static void startConfig(Context context, DeviceTypeBeanWrapper wrapper) {
        DeviceTypeBean typeBean = wrapper.getTypeBean();
        Class<?> target;
        switch (typeBean.getCapability()) {
            case 4:
                target = GPRSTipActivity.class;
                break;
            case 8:
                target = DeviceNBConfigActivity.class;
                break;
            case 4097:
            case 4098:
                target = DeviceGWConfigActivity.class;
                break;
            default:
                target = "ap".equals(typeBean.getNetworkMethod())
                        ? ThermoProDeviceApConfigActivity.class : ThermoProDeviceEzConfigActivity.class;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra(ThermoProBaseDeviceConfigActivity.INTENT_DATA_PID, typeBean.getPid());
        intent.putExtra("extra_device_type_capability", typeBean.getCapability());
        intent.putExtra("extra_device_type_category", typeBean.getCategory());
        if (context instanceof Activity) {
            ActivityNavigator.startActivityForResult((Activity) context, intent, 911, 0, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
