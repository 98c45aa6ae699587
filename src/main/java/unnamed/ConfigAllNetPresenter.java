package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.gateway.GatewayListActivity;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.tynetall.view.IConfigAllNetView;

import java.util.ArrayList;

import standin.CatalogCloud;

/**
 * Loads the device types for the add-device screens from the cloud: first the types paired
 * before, then the catalog, and ends the loading dialog the callers show. Answers come later on
 * the main thread, as the callers set up their views after asking.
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
                try {
                    mView.getHistoriesList(new Gson().fromJson(
                            CatalogCloud.getHistories().toJSONString(), new TypeToken<ArrayList<DeviceTypeBean>>() {
                            }.getType()));
                } catch (IllegalStateException e) {
                    onError(e);
                }
            }
        });
    }

    /** Answers the catalog as one map per category name, each holding a JSON array of types. */
    public void loadDevicesWithLocal(String pid) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    mView.getDevicesList(CatalogCloud.getCatalog());
                    LoadingDialogHelper.dismiss();
                } catch (IllegalStateException e) {
                    onError(e);
                }
            }
        });
    }

    private void onError(IllegalStateException e) {
        LoadingDialogHelper.dismiss();
        mView.getErrMsg(e.getMessage());
    }

    /** Whether the home has a gateway for sub-devices of capability 4096 (a 4097 gateway). */
    public boolean hasGateway() {
        return !CatalogCloud.getGateways(4097).isEmpty();
    }

    public boolean has433Gateway() {
        return !CatalogCloud.getGateways(16385).isEmpty();
    }

    /**
     * Lets the user pick one of the home's gateways for sub-devices of this capability; the list
     * answers its device id under request 912.
     */
    public void selectGateway(Context context, long capability) {
        Intent intent = new Intent(context, GatewayListActivity.class);
        intent.putExtra("extra_gateway_capability", (int) capability + 1);
        ActivityNavigator.startActivityForResult((Activity) context, intent, 912, 0, false);
    }

    /** Opens the config screen of the gateway type, when one was loaded. */
    public void addGateway(Context context, DeviceTypeBeanWrapper gatewayType) {
        if (gatewayType != null) {
            DeviceRouter.startConfig(context, gatewayType);
        } else {
            mView.showToast(mContext.getString(R.string.config_no_gateway_type));
        }
    }
}
