/*
 * Robolectric tests of the auto-scan page inside the picker and of the screen that pairs the
 * scanned devices. searchPage moves the pager to its second page, then advances the main looper by
 * a minute so that scan results or the scan timeout have arrived. Rows are read as TextViews after
 * idling. The pairing screen gets results either from a PairingModule activity built from the
 * intent it started, or from direct onActivityResult calls. Wi-Fi state and LanScan results set
 * before each test decide what the scan finds.
 */
package com.tuya.smart.tuyaconfig;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.tuyaconfig.base.activity.FreeScanAllDeviceConfigActivity;
import com.tuya.smart.tuyaconfig.base.fragment.FreeScanFragment;
import com.tuya.smart.tuyaconfig.base.tynetall.ConfigAllDMSActivity;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.*;
import unnamed.LoadingDialogHelper;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreeScanTest {

    /**
     * Page index 1 is the auto-scan page. idleFor runs every delayed task due within one minute,
     * which includes a scan timeout of that length or shorter.
     */
    private static ActivityController<ConfigAllDMSActivity> searchPage(ActivityController<ConfigAllDMSActivity> c) {
        ((ViewPager) c.get().findViewById(R.id.viewpager_scroll)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        return c;
    }

    /**
     * Idles first, so adapter updates posted after a click or a result are laid out before the row
     * is read.
     */
    private static String row(ViewGroup list, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(i)).getText().toString();
    }

    @Test
    public void scanListsDevices() {
        ActivityController<ConfigAllDMSActivity> c = searchPage(Robolectric.buildActivity(ConfigAllDMSActivity.class).setup());
        ConfigAllDMSActivity a = c.get();
        ViewGroup list = a.findViewById(R.id.config_free_scan_list);
        assertEquals("Wi-Fi thermometer", row(list, 0));
        assertNull(((FreeScanFragment) a.getCurrentFragment()).getScanTimeoutPopWindow());
        // Pausing the page, pairing lan_gw_1 through PairingModule, then resuming makes the page
        // refresh. The add button then passes lan_gw_1 as already activated, leaves it out of
        // allDevices and keeps lan_hub_1.
        c.pause();
        Robolectric.buildActivity(PairingModule.class, new Intent().putExtra("config_id", "lan_gw_1")).setup();
        c.resume();
        a.findViewById(R.id.config_free_scan_add).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        String all = next.getStringExtra("allDevices");
        assertEquals(FreeScanAllDeviceConfigActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(all.contains("lan_hub_1") && !all.contains("lan_gw_1"));
        assertTrue(next.getStringExtra("activedSuccessDevs").contains("lan_gw_1"));
        // Going back must empty the scanned list.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void emptyScanTimesOut() {
        // With Wi-Fi off the scan finds nothing. The fragment at index 1 has no timeout popup yet
        // while its page is not shown, even after a minute.
        TuyaSdk.getApplication().getSystemService(WifiManager.class).setWifiEnabled(false);
        ActivityController<ConfigAllDMSActivity> c = Robolectric.buildActivity(ConfigAllDMSActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertNull(((FreeScanFragment) c.get().getSupportFragmentManager().getFragments().get(1)).getScanTimeoutPopWindow());
        // The popup shows only after switching to the page and letting another minute pass. While
        // it shows, the activity does not consume a touch at (5, 5).
        ConfigAllDMSActivity a = searchPage(c).get();
        assertTrue(((FreeScanFragment) a.getCurrentFragment()).getScanTimeoutPopWindow().isShowing());
        assertFalse(a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }

    /**
     * Builds the all-devices screen from a JSON list passed under allDevices.
     */
    private static FreeScanAllDeviceConfigActivity allDevices(String json) {
        return Robolectric.buildActivity(FreeScanAllDeviceConfigActivity.class,
                new Intent().putExtra("allDevices", json)).setup().get();
    }

    @Test
    public void tapPairsByType() {
        // The first two scan results, serialized with Gson, become rows 0 and 1.
        FreeScanAllDeviceConfigActivity a = allDevices(new Gson().toJson(LanScan.scan(false).subList(0, 2)));
        ViewGroup list = a.findViewById(R.id.config_recycleView_device_more);
        // row is called here only for its idle, so that row 1 is laid out before it is clicked.
        row(list, 1);
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // Running PairingModule on the started intent gives the result code and intent that are
        // fed back. This marks row 1 as added and leaves one toolbar menu item.
        ShadowActivity module = shadowOf(Robolectric.buildActivity(PairingModule.class, started.intent).setup().get());
        shadowOf(a).receiveResult(started.intent, module.getResultCode(), module.getResultIntent());
        assertEquals("Zigbee gateway (added)", row(list, 1));
        assertEquals(1, a.mToolBar.getMenu().size());
        // Row 0 pairs without starting a screen: the loading dialog shows and the row is marked
        // added without any result being delivered.
        list.getChildAt(0).performClick();
        assertTrue(LoadingDialogHelper.isShowing());
        assertEquals("Wi-Fi thermometer (added)", row(list, 0));
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedResults() {
        // Each call is a failure case matched to a row by the id it carries: an empty deviceId for
        // a, a canceled result for b and a missing devId for c. The first call, with a null
        // intent, must not throw.
        FreeScanAllDeviceConfigActivity a = allDevices("[{deviceConfigId:a,name:A},{deviceConfigId:b,name:B},{deviceConfigId:c,name:C}]");
        a.onActivityResult(2047, RESULT_OK, null);
        a.onActivityResult(2047, RESULT_OK, new Intent().putExtra("key_uuid", "a").putExtra("key_deviceId", ""));
        a.onActivityResult(2049, RESULT_CANCELED, new Intent().putExtra("config_id", "b").putExtra("devId", "x"));
        a.onActivityResult(2049, RESULT_OK, new Intent().putExtra("config_id", "c"));
        // ('A' + i) is an int, so the char cast is needed to get A, B and C instead of 65, 66 and
        // 67.
        for (int i = 0; i < 3; i++) {
            assertEquals((char) ('A' + i) + " (failed)", row(a.findViewById(R.id.config_recycleView_device_more), i));
        }
    }
}
