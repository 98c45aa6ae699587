/*
 * Hosts the add-device screen: a swipeable pager whose first page is always the manual catalogue
 * (ConfigAllLeftFragment), plus a FreeScanFragment page unless a resource flag turns scanning off.
 * The activity registers on the SDK event bus in onCreate and unregisters in onDestroy, so a
 * PageCloseEventModel can finish it. It caches the FAQ URL in preferences when none is stored yet.
 * It passes activity results on to whichever page is showing. While the scan-timeout popup of the
 * scan page is visible, it drops touch events.
 */
package com.tuya.smart.tuyaconfig.base.tynetall;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.user.api.ICommonConfigCallback;
import com.tuya.smart.android.user.bean.CommonConfigBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.fragment.FreeScanFragment;
import com.tuya.smart.tuyaconfig.base.tynetall.fragment.ConfigAllLeftFragment;
import com.tuya.smart.tuyaconfig.base.tynetall.fragment.ConfigSectionPagerAdapter;
import com.tuya.smart.uispecs.component.ScrollViewPager;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import unnamed.UrlRouter;
import unnamed.IconType;

public class ConfigAllDMSActivity extends BaseActivity implements PageCloseEvent {

    private ScrollViewPager scrollViewPager;
    private ConfigSectionPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_all_dms);
        // Registration is paired with the unregister in onDestroy; without it onEvent would never
        // be delivered.
        TuyaSdk.getEventBus().register(this);
        initTitle();
        initView();
        initAdapter();
        checkHelpFaqUrl();
    }

    /**
     * The FAQ URL is fetched only while the "common_config_faq" preference is empty. A success
     * stores only a non-empty FAQ, and errors are ignored, so a later launch tries again.
     */
    private void checkHelpFaqUrl() {

        String faqUrl = PreferencesUtil.getString("common_config_faq");
        if (!TextUtils.isEmpty(faqUrl)) {
            return;
        }
        TuyaHomeSdk.getUserInstance().getCommonServices(new ICommonConfigCallback() {
            @Override
            public void onSuccess(CommonConfigBean result) {
                if (result != null && !TextUtils.isEmpty(result.getFaq())) {
                    PreferencesUtil.set("common_config_faq", result.getFaq());
                }
            }

            @Override
            public void onError(String errorCode, String error) {
            }
        });
    }

    private void initView() {
        scrollViewPager = findViewById(R.id.viewpager_scroll);
        // is_scan_support defaults to true when the theme lacks it; the scan icon opens the "scan"
        // route with extra_source_from set to "4".
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.is_scan_support});
        boolean scanSupport = a.getBoolean(0, true);
        a.recycle();
        if (scanSupport) {
            setDisplayRightIconSecond(IconType.SCAN, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_source_from", "4");
                    UrlRouter.navigate(UrlRouter.route(getApplicationContext(), "scan").withExtras(bundle));
                }
            });
        }
    }

    /**
     * When app_scan_device_function_close is true the pager gets one page, the tab strip is hidden
     * and the title is set explicitly; otherwise two titled pages with tabs. In both layouts index
     * 0 is the manual catalogue, which showLeft relies on.
     */
    private void initAdapter() {
        if (getResources().getBoolean(R.bool.app_scan_device_function_close)) {
            adapter = new ConfigSectionPagerAdapter(getSupportFragmentManager(),
                    new String[]{getString(R.string.config_device_hand_add)},
                    new Fragment[]{new ConfigAllLeftFragment()});
            scrollViewPager.setAdapter(adapter);
            setPagerTabShow(scrollViewPager).setVisibility(View.GONE);
            setTitle(getString(R.string.home_add_device));
        } else {
            adapter = new ConfigSectionPagerAdapter(getSupportFragmentManager(),
                    new String[]{getString(R.string.config_device_hand_add), getString(R.string.search_add_device_mode)},
                    new Fragment[]{new ConfigAllLeftFragment(), new FreeScanFragment()});
            scrollViewPager.setAdapter(adapter);
            setPagerTabShow(scrollViewPager);
        }
    }

    public void showLeft() {
        scrollViewPager.setCurrentItem(0);
    }

    private void initTitle() {
        initToolbar();
        setDisplayHomeAsUpEnabled();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(PageCloseEventModel event) {
        finish();
    }

    /**
     * After the default back handling, each FreeScanFragment among the pages is told to remove its
     * devices; a null fragment array skips this.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (adapter != null) {
            Fragment[] fragments = adapter.getFragments();
            if (fragments == null) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment instanceof FreeScanFragment) {
                    ((FreeScanFragment) fragment).removeDevices();
                }
            }
        }
    }

    /**
     * Looks up the page by the pager's current index; the adapter is built in onCreate, so this
     * assumes onCreate has run.
     */
    public Fragment getCurrentFragment() {
        int index = scrollViewPager.getCurrentItem();
        return adapter.getFragment(index);
    }

    /**
     * Only the fragment on the current page receives the result. ConfigAllLeftFragment, for
     * example, reacts to request codes 911 and 912 this way, and results meant for a page not on
     * screen are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = scrollViewPager.getCurrentItem();
        Fragment fragment = adapter.getFragment(index);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returning false swallows the event. Because of the short-circuit, super is not called at all
     * while the scan-timeout popup is showing, so no view in the activity sees the touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        int index = scrollViewPager.getCurrentItem();
        Fragment fragment = adapter.getFragment(index);
        boolean isValid = true;
        if (fragment != null && fragment instanceof FreeScanFragment) {
            PopupWindow popupWindow = ((FreeScanFragment) fragment).getScanTimeoutPopWindow();
            if (popupWindow != null && popupWindow.isShowing()) {
                isValid = false;
            }
        }
        return isValid && super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
