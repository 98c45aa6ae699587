/*
 * Runs the shared add-device screen. onCreate binds the views and toolbar and registers with the
 * Tuya event bus. It then hands a device-type intent to one observer, either the screen's own
 * start intent or one reported later by ThermoProDelegate. The observer stores that intent, builds
 * the subclass presenter, lets the subclass add menu items, starts configuration and calls
 * showFragment. Fragments added here are tracked in mFragments under their toString tag so
 * clearing and back handling can find them again. A back press first lets tracked fragments veto
 * closing; a PageCloseEventModel, a 1001 result, exit or finishActivity finish the screen.
 */
package com.tuya.smart.tuyaconfig.base.thermopro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.R;
import com.tuya.smart.tuyaconfig.base.view.IDeviceConfigView;
import com.tuya.smart.uispecs.component.loadingButton.LoadingButton;
import com.tuyasmart.stencil.base.activity.BaseActivity;
import com.tuyasmart.stencil.base.fragment.BaseFragment;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ActivityNavigator;
import unnamed.DeviceConfigPresenter;
import unnamed.StatHelper;

/**
 * Base screen of the device configuration flow. The layout is shown at once, but the presenter,
 * menu and fragment are set up only once the start intent names a device type (INTENT_DATA_PID) or
 * ThermoProDelegate reports one. Until then mPresenter and targetIntent are null.
 */
public abstract class ThermoProBaseDeviceConfigActivity extends BaseActivity implements IDeviceConfigView, PageCloseEvent {

    /**
     * Key of the pid extra; its mere presence in the start intent skips the delegate lookup in
     * onCreate, whatever the value.
     */
    public static final String INTENT_DATA_PID = "intent_data_pid";

    private static final String TAG = "DeviceConfigActivity";
    /**
     * Boolean extra that ThermoProDelegate.createConfigIntent sets when the type's network method
     * is "ez".
     */
    public static final String CONFIG_ONLY_SUPPORT_EZ = "config_only_support_ez";
    /**
     * Used as a request code when starting other screens and, in onActivityResult, as the result
     * code that makes this screen finish too.
     */
    public static final int ACTIVITY_BACK = 1001;

    protected RelativeLayout mRlContent;
    protected RelativeLayout mRlTipContent;
    protected TextView mTvScrollBottomTip;
    protected LoadingButton mTvNext;

    protected TextView toolBarTextView;

    private SimpleDraweeView mIvStatusTip;
    protected TextView mTvApTip;
    private TextView mTvHelpTip;

    protected DeviceConfigPresenter mPresenter;
    /**
     * Keyed by fragment.toString(), the same string passed as the FragmentManager tag, so
     * findFragmentByTag(key) returns the committed fragment.
     */
    private ConcurrentHashMap<String, BaseFragment> mFragments = new ConcurrentHashMap<>();
    private View mConfigTipView;
    /**
     * Holds the chosen type's intent; it is set before initMenu and showFragment run, so
     * subclasses can read its extras there.
     */
    protected volatile Intent targetIntent;
    protected ThermoProDelegate mThermoProDelegate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thermopro_config_activity_device_config);
        // Views are bound first because the presenter, initMenu and showFragment all reach them
        // through these fields.
        initView();
        initToolbar();
        // Stays registered until onDestroy; meanwhile any PageCloseEventModel finishes the screen.
        TuyaSdk.getEventBus().register(this);
        // The same steps run whichever path supplies the type: store the intent, create the
        // presenter, add the menu, start configuration, then show the subclass content.
        ThermoProDelegate.DeviceTypeDataObserver observer = new ThermoProDelegate.DeviceTypeDataObserver() {
            @Override
            public void onDeviceTypeReady(Intent targetIntent) {
                ThermoProBaseDeviceConfigActivity.this.targetIntent = targetIntent;
                // The presenter must exist before startConfig below and before clicks do anything,
                // since the click listener returns early while it is null.
                initPresenter();
                initMenu();
                mPresenter.startConfig();
                showFragment();
            }
        };
        mThermoProDelegate = new ThermoProDelegate(ThermoProBaseDeviceConfigActivity.this, observer);
        // Started for a picked type, the screen pairs that type. Otherwise a null pid makes the
        // delegate load the history list, then the device list, and call back with the first type
        // found.
        if (getIntent().hasExtra(INTENT_DATA_PID)) {
            observer.onDeviceTypeReady(getIntent());
        } else {
            mThermoProDelegate.startLoading(null);
        }
    }


    /**
     * Called after startConfig once the type is known; subclasses fill the content area here.
     */
    protected abstract void showFragment();

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
    }

    @Override
    public void initToolbar() {
        // A subclass that sets its own title after calling super replaces the add-device title.
        super.initToolbar();
        setTitle(R.string.home_add_device);
        setDisplayHomeAsUpEnabled();
    }

    /**
     * Null or empty URLs leave the current image. URLs ending in .gif, checked case-insensitively,
     * get an autoplaying controller that resizes the view to the screen width; any other URL is
     * loaded directly.
     */
    @Override
    public void showImageGuide(String resUrl) {
        // 网络图片
        if (TextUtils.isEmpty(resUrl)) {
            return;
        }
        if (resUrl.toLowerCase().endsWith(".gif")) {
            BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    applyImageInfo(id, imageInfo, animatable);
                }

                public void applyImageInfo(String id, ImageInfo imageInfo, Animatable animatable) {

                    if (animatable != null) {
                        animatable.start();
                    }

                    // Without size info the view keeps its current layout size.
                    if (imageInfo == null) {
                        return;
                    }

                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;

                    // 根据宽度重新设置展示高度
                    ViewGroup.LayoutParams layoutParams = mIvStatusTip.getLayoutParams();
                    layoutParams.width = screenWidth;
                    // Integer math keeps the image's aspect ratio: on a 1080 px wide screen a
                    // 400x300 image gets 1080*300/400 = 810 px.
                    layoutParams.height = screenWidth * imageInfo.getHeight() / imageInfo.getWidth();
                    mIvStatusTip.setLayoutParams(layoutParams);

                    mIvStatusTip.setMaxWidth(screenWidth);
                }
            };

            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(resUrl))
                    .setControllerListener(controllerListener)
                    .setAutoPlayAnimations(true).build();

            mIvStatusTip.setController(controller);

        } else {
            // 其他图片
            mIvStatusTip.setImageURI(Uri.parse(resUrl));
        }
    }

    @Override
    public void setScrollBottomTip(String richText) {
    }

    @Override
    public void setTvTip(String tvTip, String tvHelp) {
        // The first tip string becomes the label of the next button.
        mTvNext.setText(tvTip);
        mTvHelpTip.setText(tvHelp);
    }

    /**
     * Adds into ll_main with no animation and without clearing earlier fragments, unlike the
     * six-argument overload. commitAllowingStateLoss lets this run even after state has been
     * saved.
     */
    public void addFragment(BaseFragment fragment) {
        mFragments.put(fragment.toString(), fragment);
        getSupportFragmentManager().beginTransaction().add(R.id.ll_main, fragment, fragment.toString()).commitAllowingStateLoss();
    }

    @Override
    public void addFragmentWithDefaultAnimation(BaseFragment fragment) {
        // Slides in from the right and clears tracked fragments first; -1 selects the ll_main
        // container.
        addFragment(fragment, R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right, -1);
    }

    @Override
    public void clearFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            L.d(TAG, "fragment size:" + fragments.size());
            Iterator<Map.Entry<String, BaseFragment>> iterator = mFragments.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, BaseFragment> entry = iterator.next();
                Fragment f = fragmentManager.findFragmentByTag(entry.getKey());
                if (f != null && !f.isDetached()) {
                    getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                    iterator.remove();
                }
            }
        }
    }

    /**
     * The transaction is begun before clearFragments, but clearFragments commits its removals
     * first, so the new fragment is added in a later commit. A mainViewId of -1 means ll_main.
     * Adding also hides the tip block and greys the content background.
     */
    public void addFragment(BaseFragment fragment, @AnimRes int enterAnim, @AnimRes int exitAnim, @AnimRes int popEnterAnim, @AnimRes int popExitAnim, int mainViewId) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim, popEnterAnim, popExitAnim);
        clearFragments();
        mFragments.put(fragment.toString(), fragment);
        if (-1 == mainViewId) {
            transaction.add(R.id.ll_main, fragment, fragment.toString()).commitAllowingStateLoss();
        } else {
            transaction.add(mainViewId, fragment, fragment.toString()).commitAllowingStateLoss();
        }

        mRlTipContent.setVisibility(View.GONE);
        mThermoProDelegate.setLayoutBackgroundColor(mRlContent, ContextCompat.getColor(this, R.color.config_DCDCDC));


    }

    private void initView() {
        mIvStatusTip = findViewById(R.id.status_light_imageview);
        mTvScrollBottomTip = findViewById(R.id.tv_config_device_tip);
        mTvNext = findViewById(R.id.status_light_option);
        // mOnClickListener is already set here because field initializers run when the instance is
        // built, before onCreate.
        mTvNext.setOnClickListener(mOnClickListener);
        mTvHelpTip = findViewById(R.id.tv_config_device_help);
        mTvHelpTip.setOnClickListener(mOnClickListener);
        // setFlags replaces all paint flags with underline only, so anti-aliasing has to be turned
        // back on next.
        mTvHelpTip.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvHelpTip.getPaint().setAntiAlias(true);
        mTvApTip = findViewById(R.id.tv_config_ap_tip);
        mRlContent = findViewById(R.id.ll_main);
        mRlTipContent = findViewById(R.id.rl_tip_content);

    }

    private void initPresenter() {
        mPresenter = getPresenter(this, this);
    }

    /**
     * Runs after targetIntent is set, so implementations may read its extras.
     */
    public abstract void initMenu();

    /**
     * The returned presenter gets this activity as its view and is destroyed in onDestroy.
     */
    public abstract DeviceConfigPresenter getPresenter(Context context, IDeviceConfigView iDeviceConfigView);


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Nothing to do until onDeviceTypeReady has made the presenter.
            if (null == mPresenter) {
                return;
            }
            if (v.getId() == R.id.status_light_option) {
                // The next button also hides the toolbar's other-mode button if the subclass
                // created one.
                if (null != toolBarTextView) {
                    toolBarTextView.setVisibility(View.GONE);
                }
                mPresenter.onNextClick();
            } else if (v.getId() == R.id.tv_config_device_help) {
                mPresenter.onHelpClick(ThermoProBaseDeviceConfigActivity.this);
                StatHelper.trackEvent("551194ee14a2c54185b0d579b5550d3c");
            }
        }
    };

    @Override
    public void onBackPressed() {
        cancelConfigFlow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                return super.onKeyDown(keyCode, event);
            }
            default: {
                return super.onKeyDown(keyCode, event);
            }
        }
    }

    /**
     * Asks each tracked, attached fragment through onBackDown; the first false ends the scan and
     * blocks closing. With no tracked fragments, or a null list from the manager, back is allowed.
     */
    private boolean canBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            L.d(TAG, "fragment size:" + fragments.size());
            for (Map.Entry<String, BaseFragment> entry : mFragments.entrySet()) {
                BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(entry.getKey());
                if (fragment != null && !fragment.isDetached()) {
                    if (!fragment.onBackDown()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    @Override
    public void cancelConfigFlow() {
        if (canBackPressed()) {
            L.d(TAG, "backStackEntryCount: " + getSupportFragmentManager().getBackStackEntryCount());
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // mPresenter is still null when the screen closes before onDeviceTypeReady.
        if (null != mPresenter) {
            mPresenter.onDestroy();
        }
        mFragments.clear();
        clearFragments();
        TuyaSdk.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void hideConfigTipsView() {
        if (null != mToolBar && null != mToolBar.getMenu()) {
            mToolBar.getMenu().setGroupVisible(0, false);
        }
    }



    /**
     * Opens another configuration mode; the AP subclass binds it to its toolbar button.
     */
    public abstract void goToOtherModeByCamera();


    public void showButtonLoading(boolean isLoading) {
        mTvNext.setLoading(isLoading);
    }

    /**
     * adapterType and needLogin are passed to ActivityNavigator unchanged.
     */
    public void startActivityForResult(final Intent intent, final int requestCode, final int adapterType, final boolean needLogin) {
        ActivityNavigator.startActivityForResult(this, intent, requestCode, adapterType, needLogin);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ACTIVITY_BACK == resultCode) {
            finish();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onEvent(PageCloseEventModel pageCloseEventModel) {
        finish();
    }
}
