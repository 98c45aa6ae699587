/*
 * Builds the about screen: after the base toolbar setup, it titles the page and fills the version
 * line by formatting the app's version name, read through AppUtils, into the
 * personal_about_version string.
 */
package com.tuya.smart.personal.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.personal.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

import unnamed.AppUtils;

/**
 * About screen: the app name and its version.
 */
public class AboutActivity extends BaseActivity {
    private static final String TAG = AboutActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_activity_about);
        initToolbar();
        setTitle(R.string.menu_title_about);
        setDisplayHomeAsUpEnabled();
        TextView version = findViewById(R.id.tv_version);
        // The version name is passed as the format argument of the string resource.
        version.setText(getString(R.string.personal_about_version, AppUtils.getVersionName(this)));
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
