package unnamed;

import android.content.Context;

import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Pairs a Wi-Fi device with capability 2048 or 2049.
 */
public class WifiConfigPresenter extends DeviceConfigPresenter {

    public WifiConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }
}
