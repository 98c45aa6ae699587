/*
 * Robolectric tests of the personal centre: its menu targets, the contact and warranty screens,
 * cache clearing, logout, and the rating guide kept by GuideScoreUtil. The guide state is one JSON
 * string under guide_score_json in LocalStore, holding startCount, lastStartTime and
 * lastGuideScore. record and show write that string directly before calling the utility. Times are
 * in milliseconds, measured back from now, which is taken when the test instance is built.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.commonbiz.api.login.LoginActivityStandIn;
import com.tuya.smart.personal.R;
import com.tuya.smart.personal.thermopro_delegate.ThermoProContactUsActivity;
import com.tuya.smart.personal.thermopro_delegate.ThermoProWarrantyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86400000.
     */
    private static final long DAY = 86400000L;
    private final long now = System.currentTimeMillis();

    /**
     * Stores a state whose last start is at the given time, records two app entries and returns
     * the resulting startCount. Two entries in a row must count only once.
     */
    private static int record(int startCount, long lastStartTime) {
        LocalStore.putString("guide_score_json", "{\"startCount\":" + startCount + ",\"lastStartTime\":" + lastStartTime + "}");
        GuideScoreUtil.recordEnterApp();
        GuideScoreUtil.recordEnterApp();
        return JSONObject.parseObject(LocalStore.getString("guide_score_json")).getIntValue("startCount");
    }

    private boolean show(int startCount, long lastGuideScore) {
        LocalStore.putString("guide_score_json", "{\"startCount\":" + startCount + ",\"lastGuideScore\":" + lastGuideScore + "}");
        return GuideScoreUtil.shouldShowGuide(AppServices.getContext());
    }

    /**
     * Clicks the menu item at that position, whose id is also the position, and returns the next
     * started intent, or null if nothing started.
     */
    private static Intent tap(Activity a, int item) {
        ((ListView) a.findViewById(R.id.lv_menu)).performItemClick(null, item, item);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Position 5 is Clear cache, and its subTitle holds the displayed cache size.
     */
    private static Object cacheSize(Activity a) {
        return ((Map<?, ?>) ((ListView) a.findViewById(R.id.lv_menu)).getItemAtPosition(5)).get("subTitle");
    }

    /**
     * Resolves a route intent to the name of the activity that handles it.
     */
    private static String screen(Activity a, Intent route) {
        return a.getPackageManager().resolveActivity(route, 0).activityInfo.name;
    }

    @Test
    public void menuOpensTargets() throws Exception {
        Activity a = StartApp.launch();
        assertEquals("https://example.com/help", tap(a, 0).getDataString());
        // With no FAQ link stored, the FAQ item starts nothing. After one is stored, refreshView
        // makes the item open it.
        assertNull(tap(a, 1));
        assertEquals(ThermoProContactUsActivity.class.getName(), screen(a, tap(a, 2)));
        assertEquals(ThermoProWarrantyActivity.class.getName(), screen(a, tap(a, 3)));
        assertEquals("app://about", tap(a, 4).getDataString());
        PreferencesUtil.set("common_config_faq", "https://example.com/faq");
        ((PersonalCenterActivity) a).refreshView();
        assertEquals("https://example.com/faq", tap(a, 1).getDataString());
    }

    @Test
    public void contactUsDialsAndMails() {
        Activity a = Robolectric.buildActivity(ThermoProContactUsActivity.class).setup().get();
        // Without a dial app, the tap starts nothing and shows a toast. Once the package manager
        // resolves ACTION_DIAL for this number, the tap starts the dial intent. Email follows the
        // same pattern with ACTION_SENDTO.
        a.findViewById(R.id.tv_uk_phone).performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.ty_no_dial_app_tip), ShadowToast.getTextOfLatestToast());
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:44 20 7946 0100")), new ResolveInfo());
        a.findViewById(R.id.tv_uk_phone).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + "tel:44 20 7946 0100", dial.getAction() + dial.getDataString());
        a.findViewById(R.id.tv_email).performClick();
        assertEquals(a.getString(R.string.ty_no_email_app_tip), ShadowToast.getTextOfLatestToast());
        String mail = "mailto:service@vendor.example";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse(mail)), new ResolveInfo());
        a.findViewById(R.id.tv_email).performClick();
        assertEquals(mail, shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void warrantyLinkOpens() {
        Activity a = Robolectric.buildActivity(ThermoProWarrantyActivity.class).setup().get();
        TextView content = a.findViewById(R.id.tv_content);
        // The second clickable span is the warranty link. Two DPAD_DOWN presses move focus onto
        // it, and ENTER follows it.
        Object[] links = ((Spanned) content.getText()).getSpans(0, 999, ClickableSpan.class);
        assertEquals("LinkSpan", links[1].getClass().getSimpleName());
        // keys: legacy graphics cannot place a touch inside a link
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER}) {
            content.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        assertEquals("https://example.com/warranty/claim", shadowOf(a).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearCacheEmptiesFoldersAndShowsNewSize() throws Exception {
        Field dirs = PersonalMenuHelper.class.getDeclaredField("cacheDirs");
        dirs.setAccessible(true);
        dirs.set(null, null); // still holds an earlier test's folders
        // 2048 bytes under the base dir plus 1024 under the default dir make 3072 bytes, shown as
        // 3.0 KB.
        File page = new File(CacheUtils.getBaseDir(), "h5/page.js");
        page.getParentFile().mkdirs();
        Files.write(page.toPath(), new byte[2048]);
        Files.write(new File(CacheUtils.getDefaultDir(), "image").toPath(), new byte[1024]);
        Activity a = StartApp.launch();
        assertEquals("3.0 KB", cacheSize(a));
        tap(a, 5);
        // Idling alone does not finish the clearing, so the loop polls up to 100 times with 20 ms
        // sleeps, about 2 seconds, idling each time so the size update can post.
        for (int i = 0; i < 100 && !"0 B".equals(cacheSize(a)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("0 B", cacheSize(a));
    }

    @Test
    public void logOutOpensSignInOrToastsError() throws Exception {
        Activity a = StartApp.launch();
        // Logout shows a ProgressDialog that must be closed when done, opens sign-in and removes
        // the guide state. A second logout fails with a toast.
        a.findViewById(R.id.btn_logout).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog && !LoadingDialogHelper.isShowing());
        assertEquals(LoginActivityStandIn.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertNull(LocalStore.getString("guide_score_json"));
        a.findViewById(R.id.btn_logout).performClick();
        assertEquals("not signed in", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ratingPromptConfirmRestartsWait() throws Exception {
        // By the time this test runs, launching the app has recorded one start.
        assertTrue(LocalStore.getString("guide_score_json").contains("\"startCount\":1"));
        // 3 starts and 90 days since the last guide are enough to show the prompt. Confirming must
        // record a new guide time, so the prompt stops showing.
        assertTrue(show(3, now - 90 * DAY));
        Activity a = StartApp.launch();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(GuideScoreUtil.shouldShowGuide(a));
    }

    @Test
    public void guideCountsDaysInARow() {
        // Last start one day ago turns 2 into 3. Two days ago breaks the run, so the count
        // restarts at 1.
        assertEquals(3, record(2, now - DAY));
        assertEquals(1, record(2, now - 2 * DAY));
    }

    @Test
    public void guideWaitsNinetyDaysExceptOn271() {
        // 3 starts with lastGuideScore 0 does not show, and the stored state must not keep that 0
        // value. 89 days, or only 2 starts, also do not show.
        assertFalse(show(3, 0));
        assertFalse(LocalStore.getString("guide_score_json").contains("Score\":0"));
        assertFalse(show(3, now - 89 * DAY));
        assertFalse(show(2, now - 90 * DAY));
        assertTrue(show(3, now - 90 * DAY));
        // When package com.tuya.smart.tuyaconfig reports version name 2.7.1, the guide shows even
        // with lastGuideScore 0.
        shadowOf(AppServices.getContext().getPackageManager()).getInternalMutablePackageInfo("com.tuya.smart.tuyaconfig").versionName = "2.7.1";
        assertTrue(show(3, 0));
    }
}
