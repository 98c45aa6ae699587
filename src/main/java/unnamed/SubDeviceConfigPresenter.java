/*
 * Adds no behaviour of its own; the context and view go straight to DeviceConfigPresenter.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Pairs a sub-device through a gateway.
 */
public class SubDeviceConfigPresenter extends DeviceConfigPresenter {

    public SubDeviceConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }
}
