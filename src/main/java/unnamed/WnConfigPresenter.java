package unnamed;

import android.content.Context;

import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Pairs a device over a wired network.
 */
public class WnConfigPresenter extends DeviceConfigPresenter {

    public WnConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }
}
