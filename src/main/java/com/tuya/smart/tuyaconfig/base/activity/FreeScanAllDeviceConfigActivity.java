/*
 * Lists the devices a free scan found and lets the user configure each one, choosing the path from
 * the device type and its config status. intData fills both the adapter and the presenter from two
 * JSON extras: the scanned devices and the devices already activated. A tap calls a presenter
 * start method. Results come back through updateDeviceConfigStatus, which marks the matching bean
 * 4099 or 4098 and refreshes the list, or through onActivityResult codes passed to the presenter.
 * A done menu appears once any device is activated, and any PageCloseEventModel closes the page.
 */
package com.tuya.smart.tuyaconfig.base.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.adapter.FreeScanAllDeviceConfigAdapter;
import com.tuya.smart.tuyaconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.tuyaconfig.base.view.IFreeScanConfigView;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.FreeScanConfigPresenter;
import unnamed.LoadingDialogHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class FreeScanAllDeviceConfigActivity extends BaseActivity implements IFreeScanConfigView, PageCloseEvent {

    private static final String TAG = "FreeScanAllDeviceConfigActivity";


    private RecyclerView mRecyclerView;
    private FreeScanAllDeviceConfigAdapter mAdapter;

    private FreeScanConfigPresenter mPresenter;

    /**
     * Set to true once the done menu is installed and never reset, so the menu is added at most
     * once on the update path.
     */
    private boolean isMenuVisible ;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_free_scan_all_device_config);
        // Order matters: initView attaches a listener to mAdapter, so initAdapter must run first,
        // and intData calls mPresenter, so initPresenter must come before it.
        initAdapter();
        initView();
        initTitle();
        initPresenter();
        intData();
        // Registering here is paired with unregistering in onDestroy, so the page receives close
        // events only while it exists.
        TuyaSdk.getEventBus().register(this);
    }

    private void initPresenter(){
        mPresenter = new FreeScanConfigPresenter(this,this);
    }


    @SuppressLint("JavaChineseString")
    private void initView() {
        mRecyclerView =  findViewById(R.id.config_recycleView_device_more);
        mAdapter.setOnActivateListener(new FreeScanAllDeviceConfigAdapter.OnItemActivateClickListener() {

            @Override
            public void onItemActivate(View view, int position) {
                // The position indexes the presenter's list; intData gives the adapter the same
                // list, and later updates pass the presenter's list back to it, so the indexes
                // match.
                List<DeviceScanConfigBean> deviceBeans = mPresenter.getDeviceList();
                if(deviceBeans == null){
                    return ;
                }
                // Only a null list or a null element is skipped; a position outside the list would
                // still throw IndexOutOfBoundsException.
                DeviceScanConfigBean bean = deviceBeans.get(position);
                if(bean == null){
                    return ;
                }
                // 4099 is the status set after a successful configuration
                if(bean.getConfigStatus() != 4099){
                    // For a device not yet configured, the type picks the path: type 1 shows a
                    // loading dialog before startDeviceConfig, and updateDeviceConfigStatus
                    // dismisses it; types 2, 3, 4 and 6 start without a dialog; types outside 1 to
                    // 7 do nothing.
                    if(bean.getDeviceType() == 1){
                        LoadingDialogHelper.show(FreeScanAllDeviceConfigActivity.this, R.string.loading);
                        mPresenter.startDeviceConfig(bean);
                    }else if(bean.getDeviceType() == 3){
                        mPresenter.startGatewayConfig(bean);
                    }else if(bean.getDeviceType() == 2){
                        mPresenter.startZigbeeConfig(bean);
                    }else if(bean.getDeviceType() == 6){
                        mPresenter.startBluetoothConfig(bean);
                    }else if(bean.getDeviceType() == 5 || bean.getDeviceType() == 7){
                        // Type 5 maps to "bluemesh" and type 7 to "sigmesh". Status 4097 starts
                        // mesh configuration, and any other unfinished status goes straight to
                        // binding, e.g. type 7 with status 4098 calls startMeshBind(bean,
                        // "sigmesh").
                        String meshType = "bluemesh";
                        if( bean.getDeviceType() == 7){
                            meshType = "sigmesh";
                        }
                        if(bean.getConfigStatus() == 4097){
                            mPresenter.startMeshConfig(bean,meshType);
                        }else {
                            mPresenter.startMeshBind(bean,meshType);
                        }
                    }else if(bean.getDeviceType() == 4){
                        mPresenter.startHubConfig(bean);
                    }
                } else {
                    // For a device already configured, only mesh types 5 and 7 respond, by binding
                    // again; taps on other types are ignored.
                    if(bean.getDeviceType() == 5){
                        mPresenter.startMeshBind(bean,"bluemesh");
                    }else if(bean.getDeviceType() == 7){
                        mPresenter.startMeshBind(bean,"sigmesh");
                    }

                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }


    private void initTitle() {
        initToolbar();
        setTitle(getString(R.string.all_dev));
        setDisplayHomeAsUpEnabled();
    }

    private void setMenuVisible(){
        setMenu(R.menu.config_toolbar_top_action_done, new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Returning true consumes every tap on the done menu, with no other action.
                return true;
            }
        });
        isMenuVisible = true;
    }

    private void initAdapter() {
        mAdapter = new FreeScanAllDeviceConfigAdapter(this);
    }

    private void intData() {
        String json = getIntent().getStringExtra("allDevices");
        Gson parser = new Gson();
        // Gson returns null for a null JSON string, so a missing extra leaves both the adapter and
        // the presenter unfilled.
        List<DeviceScanConfigBean> deviceBeans = parser.fromJson(json, new TypeToken<ArrayList<DeviceScanConfigBean>>() {
        }.getType());
        if (deviceBeans != null) {
            mAdapter.setData(deviceBeans);
            mPresenter.updateDeviceList(deviceBeans);
        }
        String activedDevices = getIntent().getStringExtra("activedSuccessDevs");
        List<DeviceBean> activatedDeviceList = parser.fromJson(activedDevices, new TypeToken<ArrayList<DeviceBean>>() {
        }.getType());
        // The done menu appears at start only when at least one device activated earlier was
        // passed in.
        if (activatedDeviceList != null && activatedDeviceList.size() > 0) {
            mPresenter.addActivatedDevices(activatedDeviceList);
            setMenuVisible();
        }
    }


    @Override
    public void updateDeviceConfigStatus(String deviceConfigId,boolean result) {
        // Clears the loading dialog that type-1 taps show; this runs on every result, whether it
        // succeeded or failed.
        LoadingDialogHelper.dismiss();
        List<DeviceScanConfigBean> devicesList = mPresenter.getDeviceList();
        if(devicesList!=null && devicesList.size()>0){
            for (DeviceScanConfigBean deviceBean: devicesList) {
                // Every bean with a matching config id is updated, so duplicate ids all change
                // together; true sets 4099, which later taps treat as configured, and false sets
                // 4098.
                if(TextUtils.equals(deviceBean.getDeviceConfigId(),deviceConfigId)){
                    deviceBean.setConfigStatus(result?4099:4098);
                }
            }
            mAdapter.setData(devicesList);
        }
        // Adds the done menu on the first result after the presenter reports an activated device,
        // unless intData already added it.
        if(!isMenuVisible){
            List<DeviceBean> deviceBeans = mPresenter.getActivatedDevices();
            if(deviceBeans!=null && deviceBeans.size() >0){
                setMenuVisible();
            }
        }
    }

    @Override
    public void updateDeviceName(String deviceId, String deviceName) {

    }

    public void updateBlueMeshSubDevicesResult(boolean isDone, String meshId, int successCount, int failCount) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter!=null){
            mPresenter.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each known request code returns early when data is null, so the presenter hears nothing
        // about that result.
        switch (requestCode) {
            case 2047:
                if (data == null) {
                    return;
                }
                String uuid = data.getStringExtra("key_uuid");
                String deviceId = data.getStringExtra("key_deviceId");
                String deviceName = data.getStringExtra("key_deviceName");
                // A non-empty device id counts as success; otherwise failure is reported with an
                // empty id and name, keeping the returned uuid.
                if (!TextUtils.isEmpty(deviceId)) {
                    mPresenter.onDeviceConfigResult(uuid, deviceId, deviceName, true);
                } else {
                    mPresenter.onDeviceConfigResult(uuid, "", "", false);
                }
                break;
            case 2048:
                if (data == null) {
                    return;
                }
                String successDataJson = data.getStringExtra("success_data");
                // success_data is parsed with fastjson as a JSON array of strings before being
                // handed to the presenter with the config id and raw config data.
                List<String> successDataList = JSONObject.parseArray(successDataJson, String.class);
                String backData = data.getStringExtra("config_data");
                String configId = data.getStringExtra("config_id");
                L.d(TAG, "sub mesh config finish ");
                L.d(TAG, "id："+configId);
                L.d(TAG, "successDataList："+successDataList);
                L.d(TAG, "backData："+backData);
                mPresenter.onSubMeshConfigFinish(configId, successDataList, backData);
                break;
            case 2049:
                if(data == null){
                    return;
                }
                String bindDeviceId = data.getStringExtra("devId");
                String id = data.getStringExtra("config_id");
                // Success here needs both RESULT_OK and a non-empty devId; every other case
                // reports failure with whatever devId came back.
                if(resultCode == RESULT_OK){
                    L.d(TAG,"config success devId："+bindDeviceId);
                    if(!TextUtils.isEmpty(bindDeviceId)){
                        mPresenter.onDeviceConfigResult(id,bindDeviceId,"",true);
                    }else {
                        mPresenter.onDeviceConfigResult(id,bindDeviceId,"",false);
                    }
                }else {
                    L.d(TAG,"config fail");
                    mPresenter.onDeviceConfigResult(id,bindDeviceId,"",false);
                }
                break;
            case 2046:
                if (data == null) {
                    return;
                }
                String id1 = data.getStringExtra("configId");
                // configStatus defaults to false when the extra is absent, so a result without it
                // is reported as a failure.
                boolean configStatus = data.getBooleanExtra("configStatus", false);
                mPresenter.updateConfigStatus(id1,configStatus);
                break;
            default:
                break;

        }
    }

    @Override
    public void onEvent(PageCloseEventModel eventModel) {
        // Any PageCloseEventModel finishes this page, whatever its contents.
        FreeScanAllDeviceConfigActivity.this.finish();
    }


    @Override
    public String getPageName() {
        return TAG;
    }
}
