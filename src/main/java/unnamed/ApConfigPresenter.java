package unnamed;

import android.content.Context;

import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Pairs a device in AP mode, through the hotspot the device opens.
 */
public class ApConfigPresenter extends DeviceConfigPresenter {

    public ApConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }
}
