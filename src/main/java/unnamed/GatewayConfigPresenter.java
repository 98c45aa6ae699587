/*
 * Adds no behaviour of its own; context and view pass straight to DeviceConfigPresenter.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Pairs a gateway.
 */
public class GatewayConfigPresenter extends DeviceConfigPresenter {

    public GatewayConfigPresenter(Context context, IDeviceConfigView view) {
        super(context, view);
    }
}
