package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;

/**
 * Drives a device config screen. The kinds differ only in how they pair the device, which
 * comes with the device stand-ins.
 */
public abstract class DeviceConfigPresenter extends BasePresenter {

    protected Context mContext;
    protected IDeviceConfigView mView;
    protected int mConfigMode;

    public DeviceConfigPresenter(Context context, IDeviceConfigView view) {
        mContext = context;
        mView = view;
    }

    public void startConfig() {
        mView.setTvTip(mContext.getString(R.string.config_next), mContext.getString(R.string.config_help));
    }

    public void onNextClick() {
    }

    /**
     * Opens the FAQ page once its address has been fetched.
     */
    public void onHelpClick(Activity activity) {
        String faqUrl = PreferenceStore.getString("common_config_faq");
        if (!TextUtils.isEmpty(faqUrl)) {
            UrlRouter.open(activity, faqUrl);
        }
    }

    public void setConfigMode(int configMode) {
        mConfigMode = configMode;
    }
}
