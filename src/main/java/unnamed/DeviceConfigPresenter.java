/*
 * Reads the picked device type's display settings from preferences to fill the guide image and the
 * next and help tips, then on next pushes the Wi-Fi step. That step calls pair, which runs on the
 * presenter's handler: a pair that returns posts a page-close event on the SDK bus, and an
 * IllegalStateException hands its message back to the step. The subclasses in this program only
 * pass the context and view through.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.thermopro.WifiConfigFragment;
import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import standin.Activator;

/**
 * Drives a device config screen: the guide from the type's display data, then a Wi-Fi step that
 * pairs the device. A paired device closes every config screen.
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
        // When the setting is absent, fastjson returns null here, so an empty object is used and
        // every key below falls back to its default.
        JSONObject display = JSON.parseObject(PreferencesUtil.getString("device_type_config_json"));
        if (display == null) {
            display = new JSONObject();
        }
        mView.showImageGuide(display.getString("image"));
        // Each tip comes from text, e.g. no "next" key gives the string R.string.config_next.
        mView.setTvTip(text(display, "next", R.string.config_next), text(display, "help", R.string.config_help));
    }

    private String text(JSONObject display, String key, int defaultRes) {
        String text = display.getString(key);
        // TextUtils.isEmpty treats both a missing key (null) and "" as absent.
        return TextUtils.isEmpty(text) ? mContext.getString(defaultRes) : text;
    }

    public void onNextClick() {
        mView.addFragmentWithDefaultAnimation(new WifiConfigFragment());
    }

    public void pair(final String pid, final String ssid, final String password, final WifiConfigFragment step) {
        // Pairing runs on mHandler from BasePresenter, not on the caller's thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activator.pair(pid, ssid, password);
                    // Reached only when pair returns without throwing.
                    TuyaSdk.getEventBus().post(new PageCloseEventModel());
                } catch (IllegalStateException e) {
                    // Only IllegalStateException is caught; any other exception leaves the
                    // Runnable.
                    step.showFailure(e.getMessage());
                }
            }
        });
    }

    /**
     * Opens the FAQ page once its address has been fetched.
     */
    public void onHelpClick(Activity activity) {
        String faqUrl = PreferencesUtil.getString("common_config_faq");
        // A missing or empty address makes the click do nothing.
        if (!TextUtils.isEmpty(faqUrl)) {
            UrlRouter.open(activity, faqUrl);
        }
    }

    public void setConfigMode(int configMode) {
        mConfigMode = configMode;
    }
}
