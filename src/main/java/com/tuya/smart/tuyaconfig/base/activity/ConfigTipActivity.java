/*
 * Base for screens that only show a title and a tip. Subclasses pass both string ids to the
 * constructor, and onCreate applies them to the shared layout, so each subclass supplies a
 * no-argument constructor that calls this one.
 */
package com.tuya.smart.tuyaconfig.base.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.tuyaconfig.R;
import com.tuyasmart.stencil.base.activity.BaseActivity;

/**
 * A config screen that shows a title and one line of text, both given by the subclass.
 */
public abstract class ConfigTipActivity extends BaseActivity {

    private final int mTitleRes;
    private final int mTipRes;

    protected ConfigTipActivity(int titleRes, int tipRes) {
        mTitleRes = titleRes;
        mTipRes = tipRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_layout_tip);
        initToolbar();
        setTitle(mTitleRes);
        setDisplayHomeAsUpEnabled();
        ((TextView) findViewById(R.id.tv_config_tip)).setText(mTipRes);
    }

    @Override
    public String getPageName() {
        // Uses the subclass's simple name, so each tip screen reports its own page name.
        return getClass().getSimpleName();
    }
}
