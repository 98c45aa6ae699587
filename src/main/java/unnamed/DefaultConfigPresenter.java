package unnamed;

import android.content.Context;

import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Pairs a Wi-Fi device in EZ mode.
 */
public class DefaultConfigPresenter extends DeviceConfigPresenter {

    public DefaultConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }
}
