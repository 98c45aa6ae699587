package com.tuya.smart.tuyaconfig.base.view;

import com.tuyasmart.stencil.base.fragment.BaseFragment;

/**
 * What a device config presenter may ask of its screen.
 */
public interface IDeviceConfigView {

    void showImageGuide(String resUrl);

    void setScrollBottomTip(String richText);

    void setTvTip(String tvTip, String tvHelp);

    void addFragmentWithDefaultAnimation(BaseFragment fragment);

    void clearFragments();

    void cancelConfigFlow();

    void exit();

    void hideConfigTipsView();

    void finishActivity();
}
