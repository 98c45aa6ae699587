/*
 * Shows the manual add-device catalogue as a left list of section titles beside a 3-column grid of
 * device types. Data loads in a chain: onActivityCreated prepares the presenter and lists, and
 * initHistoryData asks the presenter for histories. The presenter answers through
 * getHistoriesList, which requests devices, and those come back through getDevicesList.
 * getDevicesList rebuilds mStrings and listSparseArray so that title i matches sparse key i.
 * Clicking a section syncs both adapters. Clicking a device type either selects or adds a gateway
 * through the presenter or starts its configuration through DeviceRouter, then logs a stats event.
 */
package com.tuya.smart.tuyaconfig.base.tynetall.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.tuyaconfig.base.bean.DeviceTypeBeanWrapper;
import com.tuya.smart.tuyaconfig.base.tynetall.adapter.ConfigAllHandLeftAdapter;
import com.tuya.smart.tuyaconfig.base.tynetall.adapter.ConfigAllHandRightAdapter;
import com.tuya.smart.tuyaconfig.base.tynetall.interfaces.IHandClickCallBack;
import com.tuya.smart.tuyaconfig.base.tynetall.view.IConfigAllNetView;
import com.tuyasmart.stencil.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.StatHelper;
import unnamed.DeviceRouter;
import unnamed.ConfigAllNetPresenter;
import unnamed.DeviceResultHelper;
import unnamed.LoadingDialogHelper;
import unnamed.ToastHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

public class ConfigAllLeftFragment extends BaseFragment implements IHandClickCallBack, IConfigAllNetView {

    private static final String TAG = "ConfigAllLeftFragment";
    /**
     * Section titles for the left list; position i always names the section stored under key i in
     * listSparseArray.
     */
    private List<String> mStrings;
    private ArrayList<DeviceTypeBean> mHistoryList;
    /**
     * Maps section index to its device types; key 0 holds the history section when histories are
     * non-empty.
     */
    private SparseArray<List<DeviceTypeBean>> listSparseArray;
    /**
     * Items shown in the right grid, filled with section 0 after each load; cleared and refilled
     * in place so the reference handed to the right adapter stays the one that is updated.
     */
    private List<DeviceTypeBean> mDeviceBeans;
    /**
     * Index of the last clicked section, used only for the parent_name stats field.
     */
    private int mLeftPossition = 0;
    private Context mContext;
    /**
     * Last loaded type with capability 4097, used by rightClick as the gateway to add for
     * capability 4096; stays null if none was loaded.
     */
    private DeviceTypeBeanWrapper gatewayTypeBean;
    /**
     * Last loaded type with capability 16385, used by rightClick as the gateway to add for
     * capability 16384; stays null if none was loaded.
     */
    private DeviceTypeBeanWrapper gateway433TypeBean;
    private RecyclerView config_all_dms_rv_left;
    private RecyclerView config_all_dms_rv_right;
    private ConfigAllHandLeftAdapter configAllHandLeftAdapter;
    private ConfigAllHandRightAdapter configAllHandRightAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ConfigAllNetPresenter configAllNetPresenter;
    private String parentPid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext must be set before initView, which builds the layout managers with it.
        mContext = getContext();
        return initView(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first: it creates the presenter and reads parentPid that
        // initHistoryData uses, and the lists that initAdapter hands to the adapters.
        initData();
        initHistoryData();
        initAdapter();
    }

    private void initHistoryData() {
        // Histories are requested, and devices after them, only when no parent pid was passed in.
        // A parent pid has its devices loaded with no history.
        LoadingDialogHelper.show(mContext, R.string.loading);
        if (TextUtils.isEmpty(parentPid)) {
            configAllNetPresenter.loadHistories();
        } else {
            getHistoriesList(new ArrayList<DeviceTypeBean>());
        }
    }

    private View initView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.fragment_config_all_left, container, false);
        config_all_dms_rv_left = view.findViewById(R.id.config_all_dms_rv_left);
        config_all_dms_rv_right = view.findViewById(R.id.config_all_dms_rv_right);
        linearLayoutManager = new LinearLayoutManager(mContext);
        config_all_dms_rv_left.setLayoutManager(linearLayoutManager);
        // The right grid lays device types out three per row.
        config_all_dms_rv_right.setLayoutManager(new GridLayoutManager(mContext, 3));
        return view;
    }

    private void initData() {

        configAllNetPresenter = new ConfigAllNetPresenter(mContext, this);
        mStrings = new ArrayList<>();
        mDeviceBeans = new ArrayList<>();
        listSparseArray = new SparseArray<>();
        parentPid = getActivity().getIntent().getStringExtra("pid");
    }

    private void initAdapter() {
        configAllHandLeftAdapter = new ConfigAllHandLeftAdapter(mContext, mStrings, this);
        config_all_dms_rv_left.setAdapter(configAllHandLeftAdapter);
        configAllHandRightAdapter = new ConfigAllHandRightAdapter(mContext, mDeviceBeans, listSparseArray, this);
        config_all_dms_rv_right.setAdapter(configAllHandRightAdapter);
    }

    @Override
    public void getHistoriesList(ArrayList<DeviceTypeBean> historyList) {
        // Keeps the histories for getDevicesList and continues the chain; with a parent pid this
        // list is empty, so no history section appears.
        mHistoryList = historyList;
        configAllNetPresenter.loadDevicesWithLocal(parentPid);
    }

    @Override
    public void getDevicesList(ArrayList<Map> list) {
        // A null or empty result leaves the previous catalogue on screen untouched.
        if (list == null || list.isEmpty()) {
            return;
        }
        listSparseArray.clear();
        mDeviceBeans.clear();
        mStrings.clear();
        // Entries with capability 16384 are removed from the history before it becomes section 0;
        // the title is added first, so the section can end up empty.
        if (!mHistoryList.isEmpty()) {
            mStrings.add(getString(R.string.tuyaconfig_add_history));

            Iterator<DeviceTypeBean> beanIterator = mHistoryList.iterator();
            while (beanIterator.hasNext()) {
                DeviceTypeBean historyBean = beanIterator.next();
                if (historyBean.getCapability() == 16384) {
                    beanIterator.remove();
                }
            }
            listSparseArray.put(0, mHistoryList);
        }
        for (int i = 0; i < list.size(); i++) {
            Map<String, List> itemMap = list.get(i);

            Iterator entries = itemMap.entrySet().iterator();
            while (entries.hasNext()) {
                try {
                    // Each map entry is one section: the key is its title and the value, a JSON
                    // array, is re-read by Gson into DeviceTypeBean objects. A JsonParseException
                    // skips just that entry.
                    Map.Entry entry = (Map.Entry) entries.next();
                    String key = (String) entry.getKey();
                    JSONArray jsonArray = (JSONArray) entry.getValue();
                    Gson gson = new Gson();

                    List<DeviceTypeBean> childrenList = gson.fromJson(jsonArray.toString(),
                            new TypeToken<List<DeviceTypeBean>>() {
                            }.getType());
                    Iterator<DeviceTypeBean> beanIterator = childrenList.iterator();
                    while (beanIterator.hasNext()) {
                        DeviceTypeBean classifyBean = beanIterator.next();
                        if (classifyBean != null && classifyBean.getCapability() == 16384) {
                            beanIterator.remove();
                        }
                    }
                    // Sections left empty after filtering get neither title nor key, keeping the
                    // two aligned. E.g. history of 2, "Lighting" with 3 items and a category whose
                    // items all have capability 16384 give titles [history, Lighting] under keys 0
                    // and 1.
                    if (!childrenList.isEmpty()) {
                        mStrings.add(key);
                        int index = listSparseArray.size();
                        listSparseArray.put(index, childrenList);

                        /**将wifi和433的网关分别保存下来*/
                        for (DeviceTypeBean deviceTypeBean : childrenList) {
                            if (deviceTypeBean != null) {
                                if (deviceTypeBean.getCapability() == 4097) {
                                    gatewayTypeBean = new DeviceTypeBeanWrapper(deviceTypeBean);
                                }
                                if (deviceTypeBean.getCapability() == 16385) {
                                    gateway433TypeBean = new DeviceTypeBeanWrapper(deviceTypeBean);
                                }
                            }
                        }
                    }
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // With a single section, such as no history and one category, the left list is hidden and
        // its adapter is not notified.
        if (mStrings.size() == 1) {
            config_all_dms_rv_left.setVisibility(View.GONE);
        } else {
            config_all_dms_rv_left.setVisibility(View.VISIBLE);
            configAllHandLeftAdapter.notifyDataSetChanged();
        }
        if (listSparseArray.size() != 0) {
            // The grid starts on section 0, which is the history when one exists.
            mDeviceBeans.addAll(listSparseArray.get(0));
        }
        configAllHandRightAdapter.notifyDataSetChanged();
    }

    @Override
    public void getErrMsg(String msg) {
        ToastHelper.showToast(mContext, msg);
        // Errors show a toast and end any loading dialog started in initHistoryData.
        if (LoadingDialogHelper.isShowing()) {
            LoadingDialogHelper.dismiss();
        }
    }

    @Override
    public void updateTypeList(List<DeviceTypeBeanWrapper> typeBeans) {

    }

    @Override
    public void leftClick(int postion) {
        // Both adapters get the same position, so the highlighted title and the shown section stay
        // in step, and the list scrolls toward the tapped title.
        configAllHandLeftAdapter.setCheckedPosition(postion);
        moveToCenter(postion);
        configAllHandRightAdapter.setCheckedPosition(postion);
        mLeftPossition = postion;
    }


    @Override
    public void rightClick(DeviceTypeBean typeBean) {
        DeviceTypeBeanWrapper deviceTypeBeanWrapper = new DeviceTypeBeanWrapper(typeBean);
        // Capability 4096 saves the type's display data as JSON under "device_type_config_json"
        // and then selects an existing gateway or adds gatewayTypeBean. Capability 16384 does the
        // same with the 433 check and gateway433TypeBean, and any other capability goes straight
        // to DeviceRouter.startConfig.
        if (deviceTypeBeanWrapper.getTypeBean().getCapability() == 4096) {
            PreferencesUtil.set("device_type_config_json", JSONObject.toJSONString(deviceTypeBeanWrapper.getTypeBean().getDisplay()));
            if (configAllNetPresenter.hasGateway()) {
                configAllNetPresenter.selectGateway(mContext, 4096L);
            } else {
                configAllNetPresenter.addGateway(mContext, gatewayTypeBean);
            }
        } else if (deviceTypeBeanWrapper.getTypeBean().getCapability() == 16384) {
            PreferencesUtil.set("device_type_config_json", JSONObject.toJSONString(deviceTypeBeanWrapper.getTypeBean().getDisplay()));
            if (configAllNetPresenter.has433Gateway()) {
                configAllNetPresenter.selectGateway(mContext, 16384L);
            } else {
                configAllNetPresenter.addGateway(mContext, gateway433TypeBean);
            }
        } else {
            DeviceRouter.startConfig(mContext, deviceTypeBeanWrapper);
        }

        // The stats map is built for every click, whichever branch ran; parent_name is the title
        // of the last clicked section, or the first one if none was clicked.
        Map<String, String> map = new HashMap<>();
        map.put("capability", String.valueOf(typeBean.getCapability()));
        map.put("category", typeBean.getCategory());
        map.put("name", typeBean.getName());
        if (mStrings != null && mStrings.size() > 0) {
            map.put("parent_name", mStrings.get(mLeftPossition));
        }
        StatHelper.trackEventWithParams("3ea258a845b3b71fcaf82834d5fa673e", map);
    }

    private void moveToCenter(int pos) {
        // getChildAt indexes only attached rows, so the adapter position is shifted by the first
        // visible position; an off-screen row yields null and no scroll.
        View centerView = config_all_dms_rv_left.getChildAt(pos - linearLayoutManager.findFirstVisibleItemPosition());

        if (centerView != null) {
            //item顶部与recyclerview垂直中心的距离
            int halfPos = (centerView.getTop() - (config_all_dms_rv_left.getHeight() / 2));
            // E.g. a row top at 600 in a list 800 high scrolls by 600 - 400 = 200, bringing the
            // row's top to the vertical middle.
            config_all_dms_rv_left.smoothScrollBy(0, halfPos);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These results reach this fragment through the hosting activity's forwarding. Request 911
        // with result 1014 closes the activity. Request 912 with result 1012 first copies
        // extra_device_id into the activity's intent through DeviceResultHelper and then closes
        // it. Other codes are ignored.
        if (requestCode == 911) {
            if (resultCode == 1014) {
                getActivity().finish();
            }
        } else if (requestCode == 912) {
            if (resultCode == 1012) {
                DeviceResultHelper.putDeviceId(getActivity().getIntent(), data.getStringExtra("extra_device_id"));
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released together with the view it reports to.
        configAllNetPresenter.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showToast(mContext, msg);
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
