package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.tynetall.view.IConfigAllNetView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Loads the device types for the add-device screens: first the types paired before, then the
 * catalog, and ends the loading dialog the callers show. Answers come later on the main thread,
 * as the callers set up their views after asking. The device-type catalog and the home's
 * gateways come with the cloud stand-in; until then both lists are empty and there is no gateway.
 */
public class ConfigAllNetPresenter extends BasePresenter {

    private Context mContext;
    private IConfigAllNetView mView;

    public ConfigAllNetPresenter(Context context, IConfigAllNetView view) {
        mContext = context;
        mView = view;
    }

    public void loadHistories() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mView.getHistoriesList(new ArrayList<DeviceTypeBean>());
            }
        });
    }

    /**
     * Answers the catalog as one map per category name, each holding a JSON array of types. A
     * non-empty pid asks for the types under that parent type.
     */
    public void loadDevicesWithLocal(String pid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.dismiss();
                mView.getDevicesList(new ArrayList<Map>());
            }
        });
    }

    public boolean hasGateway() {
        return false;
    }

    public boolean has433Gateway() {
        return false;
    }

    /**
     * Lets the user pick one of the home's gateways with this capability to add a sub-device to.
     */
    public void selectGateway(Context context, long capability) {
    }

    /**
     * Opens the config screen of the gateway type; does nothing when no gateway type was loaded.
     */
    public void addGateway(Context context, DeviceTypeBeanWrapper gatewayType) {
        if (gatewayType != null) {
            DeviceRouter.startConfig(context, gatewayType);
        }
    }
}
