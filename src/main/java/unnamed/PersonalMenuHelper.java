/*
 * Builds the personal menu entries and carries out two actions: clearing cached files and logging
 * out. The cache entry's subtitle and clearCache use the same four directories, built once into a
 * static list. Logout shows a loading dialog and calls UserManager.logout. On success it wipes
 * local data and then asks the login service to open login.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.android.common.task.TuyaExecutor;
import com.tuya.smart.android.user.api.ILogoutCallback;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.personal.R;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.bean.IMenuBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalMenuHelper {
    private static List<String> cacheDirs;

    /**
     * Returns six entries in a fixed order: help, FAQ, contact us, warranty, about and clear
     * cache. Each entry gets its own click value. Titles come from string resources, and targets
     * come from resources, UrlProvider or a preference.
     */
    public List<IMenuBean> buildMenuItems() {
        List<IMenuBean> menuBeanLists = new ArrayList<>();

        IMenuBean helpBean = new IMenuBean();
        helpBean.setTitle(AppServices.getContext().getString(R.string.ty_personal_help));
        helpBean.setTarget(AppServices.getContext().getString(R.string.app_help_url));
        helpBean.setClick("help");
        menuBeanLists.add(helpBean);

        IMenuBean faqBean = new IMenuBean();
        faqBean.setTitle(AppServices.getContext().getString
                (R.string.feedback_faq));
        faqBean.setClick("1");
        faqBean.setIcon("ty_about_help");
        faqBean.setNeedToken("0");
        // The FAQ address comes from a stored preference. When it is missing, the target is an
        // empty string rather than null.
        String faqBeanUrl = PreferencesUtil.getString("common_config_faq");
        faqBean.setTarget(TextUtils.isEmpty(faqBeanUrl) ? "" : faqBeanUrl);
        faqBean.setItemContentDesc(AppServices.getContext().getString(R.string.auto_test_me_problem));
        menuBeanLists.add(faqBean);

        IMenuBean customServiceBean = new IMenuBean();
        customServiceBean.setTitle(AppServices.getContext().getString
                (R.string.contact_us));
        customServiceBean.setTarget(UrlProvider.getUrl("contact_us"));
        customServiceBean.setClick("contact_us");
        menuBeanLists.add(customServiceBean);

        IMenuBean warrantyBean = new IMenuBean();
        warrantyBean.setTitle(AppServices.getContext().getString(R.string.warranty));
        warrantyBean.setTarget(AppServices.getContext().getString(R.string.ty_warranty_web_url));
        warrantyBean.setClick("warranty");
        menuBeanLists.add(warrantyBean);

        IMenuBean aboutBean = new IMenuBean();
        aboutBean.setTitle(AppServices.getContext().getString(R.string.menu_title_about));
        aboutBean.setIconResId(R.drawable.personal_about_about);
        aboutBean.setTarget(UrlProvider.getUrl("about"));
        aboutBean.setClick("about");
        menuBeanLists.add(aboutBean);

        IMenuBean clearCacheBean = new IMenuBean();
        clearCacheBean.setTitle(AppServices.getContext().getString(R.string.ty_cache_cleaner));
        // The size is computed on the calling thread each time the menu is built.
        clearCacheBean.setSubTitle(getCacheSize());
        clearCacheBean.setClick("clear");
        clearCacheBean.setTag("clear_cache");
        menuBeanLists.add(clearCacheBean);

        return menuBeanLists;
    }

    private static String getCacheSize() {
        return CacheUtils.computeSize(getCacheDirs());
    }

    private static List<String> getCacheDirs() {
        // The list is built on first use and kept as long as the static field lives, so the
        // directory paths are resolved only once.
        if (cacheDirs == null) {
            cacheDirs = new ArrayList<>();
            cacheDirs.add(CacheUtils.getBaseDir() + "/rn");
            cacheDirs.add(CacheUtils.getBaseDir() + "/h5");
            cacheDirs.add(CacheUtils.getBaseDir() + "/i18n");
            cacheDirs.add(CacheUtils.getDefaultDir());
        }
        return cacheDirs;
    }

    public void clearCache(Context context, final Handler handler) {
        // Deletion runs on the shared executor. After all four directories are handled, message 17
        // goes to the caller's handler, which receives it on its own looper thread.
        TuyaExecutor.getInstance().excutorDiscardPolicy(new Runnable() {
            @Override
            public void run() {
                for (String dir : getCacheDirs()) {
                    FileUtils.deleteFile(new File(dir));
                }
                handler.sendEmptyMessage(17);
            }
        });
    }

    public void logout(final Activity activity) {
        LoadingDialogHelper.show(activity, R.string.ty_logout_loading);
        doLogout(activity);
    }

    /**
     * Both callbacks dismiss the loading dialog. An error shows its message as a toast and skips
     * the data wipe.
     */
    private void doLogout(final Activity activity) {
        UserManager.logout(new ILogoutCallback() {
            @Override
            public void onSuccess() {
                LoadingDialogHelper.dismiss();
                goToLogin(activity);
            }

            @Override
            public void onError(String errorCode, String error) {
                ToastHelper.showToast(activity, error);
                LoadingDialogHelper.dismiss();
            }
        });
    }

    private void goToLogin(Activity activity) {
        // Local app data and user data are cleared before navigation. If no login event service is
        // registered, the data is still cleared but no login screen opens.
        AppDataCleaner.clearAll();
        UserManager.clearUserData(TuyaSdk.getApplication());
        AbsLoginEventService loginEventService = (AbsLoginEventService) AppServices.getServiceManager()
                .getService(AbsLoginEventService.class.getName());
        if (loginEventService != null) {
            loginEventService.goLogin(activity, null);
        }
    }
}
