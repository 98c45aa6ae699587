/*
 * Finds the device type for the ThermoPro config screen and turns it into a configuration intent.
 * startLoading shows a loading dialog and, without a pid, asks ConfigAllNetPresenter for history.
 * The history comes back through getHistoriesList, which stores it and requests the device list.
 * That list arrives in getDevicesList, which groups history and each parsed device array. The
 * first type of group 0 is wrapped, converted by createConfigIntent and passed to the
 * DeviceTypeDataObserver. It also holds small view helpers the activities use for tip text,
 * visibility and background colour.
 */
package com.tuya.smart.tuyaconfig.base.thermopro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.activity.DeviceNBConfigActivity;
import com.tuya.smart.tuyaconfig.base.activity.GPRSTipActivity;
import com.tuya.smart.tuyaconfig.base.activity.gateway.DeviceGWConfigActivity;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.tynetall.view.IConfigAllNetView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ConfigAllNetPresenter;
import unnamed.DimensionUtils;
import unnamed.LoadingDialogHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public class ThermoProDelegate implements IConfigAllNetView {

    private ConfigAllNetPresenter presenter;
    private Context context;
    /**
     * Replaced in getHistoriesList; types with capability 16384 are removed from it in
     * getDevicesList.
     */
    private ArrayList<DeviceTypeBean> historyTypes;
    private List<DeviceTypeBean> deviceTypeList;
    /**
     * Keys run consecutively from 0: history takes 0 when present, then each non-empty parsed
     * device array takes the next key.
     */
    private SparseArray<List<DeviceTypeBean>> groupedTypes;
    /**
     * The pid passed to startLoading. Null or empty means history is loaded first; it is also the
     * key sent to loadDevicesWithLocal.
     */
    private String historyKey;
    private Handler handler;

    private DeviceTypeDataObserver observer;


    public ThermoProDelegate(Context context, DeviceTypeDataObserver observer) {
        this.context = context;
        historyTypes = new ArrayList<>();
        deviceTypeList = new ArrayList<>();
        groupedTypes = new SparseArray<>();
        // The presenter reports back through the IConfigAllNetView callbacks below.
        presenter = new ConfigAllNetPresenter(this.context, this);
        handler = new Handler();
        this.observer = observer;
    }

    public void setViewVisible(TextView textView, boolean visible) {
        textView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLayoutBackgroundColor(RelativeLayout rlContent, int colorValue) {
        rlContent.setBackgroundColor(colorValue);
    }

    public void showEzTip(Activity activity, TextView textView) {

        // Builds part1 + " [icon] " + part2 and draws a 20 dp Wi-Fi icon over the placeholder;
        // with a 5-character part1 the span covers indexes 5 to 13.
        String keyStr = "[icon]";
        String part1 = activity.getString(R.string.ty_config_ez_tip_left);
        String part2 = activity.getString(R.string.ty_config_ez_tip_right);
        String word = part1 + " " + keyStr + " " + part2;

        SpannableString spannableString = new SpannableString(word);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.config_wifi_icon);
        drawable.setBounds(0, 0, DimensionUtils.dpToPx(activity, 20.0F), DimensionUtils.dpToPx(activity, 20.0F));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // the span covers the icon placeholder together with its surrounding spaces
        spannableString.setSpan(imageSpan, part1.length(), part1.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    public void showApTip(Activity activity, TextView textView) {

        // Same layout with two icons. With a 5-character part1 and a 4-character part2 the spans
        // cover 5..13 and 17..25; the second start skips part1, the first 8-character placeholder
        // and part2.
        String keyStr = "[icon]";
        String part1 = activity.getString(R.string.ty_config_ez_tip_left);
        String part2 = activity.getString(R.string.ty_config_ap_tip1);
        String part3 = activity.getString(R.string.ty_config_ap_tip2);
        String word = part1 + " " + keyStr + " " + part2 + " " + keyStr + " " + part3;

        SpannableString spannableString = new SpannableString(word);
        Drawable drawable = activity.getResources().getDrawable(R.drawable.config_wifi_icon);
        drawable.setBounds(0, 0, DimensionUtils.dpToPx(activity, 20.0F), DimensionUtils.dpToPx(activity, 20.0F));
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // Each span gets its own ImageSpan, while both share one drawable and its bounds.
        ImageSpan imageSpan2 = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, part1.length(), part1.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan2, part1.length() + 8 + part2.length(), part1.length() + 8 + part2.length() + 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(spannableString);
    }

    /**
     * Histories are requested only when pid is empty. getHistoriesList then loads the devices with
     * the same key; a pid has its devices loaded with no history.
     */
    public void startLoading(String pid) {
        historyKey = pid;
        LoadingDialogHelper.show(context, R.string.loading);
        if (TextUtils.isEmpty(historyKey)) {
            presenter.loadHistories();
        } else {
            // An empty list means no history group, so getDevicesList builds groups from devices
            // only.
            getHistoriesList(new ArrayList<DeviceTypeBean>());
        }
    }

    /**
     * The observer receives whatever createConfigIntent returns, null included.
     */
    private void notifyDeviceType(DeviceTypeBean typeBean) {
        DeviceTypeBeanWrapper typeBeanWrapper = new DeviceTypeBeanWrapper(typeBean);
        Intent intent = createConfigIntent(context, typeBeanWrapper);
        if (null != observer) {
            observer.onDeviceTypeReady(intent);
        }
    }
    /**
     * Picks the target by capability first (4, 8, 4098, 4097), then by category, then by network
     * method. For categories sp, wf_sp and ca_sp, the first link mode decides; a null or empty
     * list, or a first mode other than 1, 2, 4 or 8, returns null. Each non-null intent gets pid,
     * capability and category extras, and the type's display data is saved as JSON in preferences.
     */
    public Intent createConfigIntent(Context activity, DeviceTypeBeanWrapper wrapper) {
        Intent intent;
        if (wrapper.getTypeBean().getCapability() == 4) {
            intent = new Intent(activity, GPRSTipActivity.class);
            //NB模组的设备Capability = 8
        } else if (wrapper.getTypeBean().getCapability() == 8) {
            intent = new Intent(activity, DeviceNBConfigActivity.class);
            // 网关
        } else if (wrapper.getTypeBean().getCapability() == 4098) {
            intent = new Intent(activity, DeviceGWConfigActivity.class);
            //ZigBee
        } else if (wrapper.getTypeBean().getCapability() == 4097) {
            // Capability 4097 opens the gateway screen only for category wf_zig_zigbee; other
            // categories get an intent with no target component.
            if (TextUtils.equals(wrapper.getTypeBean().getCategory(), "wf_zig_zigbee")) {
                intent = new Intent(activity, DeviceGWConfigActivity.class);
            } else {
                intent = new Intent();
            }

            // 其余配网
        } else {
            if( TextUtils.equals(wrapper.getTypeBean().getCategory(),"sp")
                    || TextUtils.equals(wrapper.getTypeBean().getCategory(),"wf_sp")
                    || TextUtils.equals(wrapper.getTypeBean().getCategory(), "ca_sp") ) {
                List<Integer> linkModes = wrapper.getTypeBean().getLinkModes();
                if(linkModes == null || linkModes.isEmpty()) return null;
                switch (linkModes.get(0)) {
                    case 1:
                        intent = new Intent();
                        break;
                    case 2:
                        intent = new Intent();
                        break;
                    case 4:
                        intent = new Intent();
                        break;
                    case 8:
                        intent = new Intent();
                        break;
                    default:
                        return null;
                }
                intent.putExtra("extra_gategory", wrapper.getTypeBean().getCategory());
                // These categories also save the whole bean as JSON, under a key separate from the
                // display data saved below.
                PreferencesUtil.set("wrapper_device_type_config_json", JSONObject.toJSONString(wrapper.getTypeBean()));

            } else {
                if (TextUtils.equals(wrapper.getTypeBean().getNetworkMethod(), "ap")) {
                    intent = new Intent();
                } else if (TextUtils.equals(wrapper.getTypeBean().getNetworkMethod(),
                        "ez")) {
                    intent = new Intent();
                    intent.putExtra(ThermoProBaseDeviceConfigActivity.CONFIG_ONLY_SUPPORT_EZ, true);
                } else {
                    intent = new Intent();
                }
            }
        }

        // ThermoProBaseDeviceConfigActivity checks for this key in onCreate; its presence alone
        // skips the delegate lookup.
        intent.putExtra(ThermoProBaseDeviceConfigActivity.INTENT_DATA_PID, wrapper.getTypeBean().getPid());
        intent.putExtra("extra_device_type_capability", wrapper.getTypeBean().getCapability());
        intent.putExtra("extra_device_type_category", wrapper.getTypeBean().getCategory());
        PreferencesUtil.set("device_type_config_json",
                JSONObject.toJSONString(wrapper.getTypeBean().getDisplay()));
        return intent;
    }

    @Override
    public void getDevicesList(ArrayList<Map> devices) {
        // A null or empty list is ignored: earlier groups stay as they were and the observer is
        // not called.
        if (devices == null || devices.isEmpty()) {
            return;
        }
        groupedTypes.clear();
        deviceTypeList.clear();
        // Types with capability 16384 are removed from the history here and from each device group
        // below, before anything is grouped.
        if (!historyTypes.isEmpty()) {
            Iterator<DeviceTypeBean> it = historyTypes.iterator();
            while (it.hasNext()) {
                DeviceTypeBean bean = it.next();
                if (bean.getCapability() == 16384) {
                    it.remove();
                }
            }
            groupedTypes.put(0, historyTypes);
        }
        for (int i = 0; i < devices.size(); i++) {

            // Each map is read as name to fastjson array. The array is turned back into text and
            // parsed with Gson into DeviceTypeBean objects; a JsonParseException skips only that
            // array.
            for (Map.Entry<String, JSONArray> en : ((Map<String, JSONArray>) devices.get(i)).entrySet()) {
                try {
                    JSONArray array = en.getValue();
                    List<DeviceTypeBean> types = new Gson().fromJson(array.toString(), new TypeToken<List<DeviceTypeBean>>() {
                    }.getType());
                    Iterator<DeviceTypeBean> iterator = types.iterator();
                    while (iterator.hasNext()) {
                        DeviceTypeBean typeBean = iterator.next();
                        if (null != typeBean && typeBean.getCapability() == 16384) {
                            iterator.remove();
                        }
                    }
                    if (!types.isEmpty()) {
                        // Using the current size as the key keeps keys consecutive: with history
                        // and two device arrays the keys are 0, 1 and 2; without history the first
                        // array gets 0.
                        int index = groupedTypes.size();
                        groupedTypes.put(index, types);
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Only group 0 is used, so the reported type is the first history entry when history
        // exists, otherwise the first type of the first non-empty device array.
        if (groupedTypes.size() != 0) {
            deviceTypeList.addAll(groupedTypes.get(0));
            if (deviceTypeList.size() > 0) {
                notifyDeviceType(deviceTypeList.get(0));
            }
        }
    }

    @Override
    public void getHistoriesList(ArrayList<DeviceTypeBean> history) {
        // Second step of the chain: store the history, then request devices with the same key.
        historyTypes = history;
        presenter.loadDevicesWithLocal(historyKey);
    }

    /**
     * Errors, toasts, list updates and finish requests from the presenter are ignored; only the
     * history and device callbacks drive this delegate.
     */
    @Override
    public void getErrMsg(String s) {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void updateTypeList(List<DeviceTypeBeanWrapper> s) {

    }

    @Override
    public void finishActivity() {

    }

    /**
     * Implemented by the activity to continue its setup once a type has been chosen.
     */
    public interface DeviceTypeDataObserver {
        void onDeviceTypeReady(Intent intent);
    }
}
