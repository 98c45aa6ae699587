/*
 * Sets up the UUID entry screen and sends the confirm and scan clicks to the subclass's onClick;
 * gotoScan is left to the subclass as well. The DeviceScanPresenter is created last in onCreate,
 * after the views exist, and onDestroy dereferences it.
 */
package com.tuya.smart.tuyaconfig.base.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.presenter.DeviceScanPresenter;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.LoadingDialogHelper;

/**
 * Adds a device by its UUID, typed in or read from its QR code. Subclasses handle the clicks on
 * confirm and scan.
 */
public abstract class DeviceScanActivity extends BaseActivity implements View.OnClickListener {

    protected EditText etUUid;
    protected DeviceScanPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_activity_device_scan);
        initToolbar();
        setTitle(R.string.home_add_device);
        setDisplayHomeAsUpEnabled();
        etUUid = findViewById(R.id.et_uuid);
        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.scan).setOnClickListener(this);
        mPresenter = new DeviceScanPresenter(this);
    }

    public void showLoading() {
        // This only shows the dialog; nothing in this class dismisses it.
        LoadingDialogHelper.show(this, R.string.loading);
    }

    public abstract void gotoScan();

    @Override
    public void onDestroy() {
        // The presenter's teardown runs before the base class's.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
