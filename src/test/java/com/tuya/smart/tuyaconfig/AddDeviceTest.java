/*
 * Robolectric tests of the add-device picker screen, ConfigAllDMSActivity: its tabs, the category
 * and type lists, routing to type screens, gateway handling for sub-devices, and how the loading
 * dialog ends. The static helpers are also imported by PairingTest. They find views by text, read
 * the last recorded stat event, shorten a started intent to its class's simple name and drain the
 * main looper. start runs the full lifecycle and then idles, so work posted during startup, such
 * as cloud callbacks, has run before any assertion. Paired devices and the signed-in user are set
 * through library calls before a screen starts.
 */
package com.tuya.smart.tuyaconfig;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.tuya.smart.android.base.utils.PreferencesUtil;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.*;
import com.tuya.smart.tuyaconfig.base.activity.gateway.GatewayListActivity;
import com.tuya.smart.tuyaconfig.base.tynetall.ConfigAllDMSActivity;
import com.tuyasmart.stencil.event.type.PageCloseEventModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.*;

import standin.*;
import unnamed.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * Returns the first view under root whose text or content description contains the given text,
     * or null when none does. findViewsWithText matches without regard to case, so "SCAN" can
     * match a view showing "Scan".
     */
    static View find(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.isEmpty() ? null : out.get(0);
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * Looks up the service registered under StatService's class name and returns its newest event.
     * If no event was recorded, the index is -1 and the call throws.
     */
    static StatServiceStandIn.Event lastEvent() {
        List<StatServiceStandIn.Event> events = ((StatServiceStandIn) AppServices.getServiceManager()
                .getService(StatService.class.getName())).getEvents();
        return events.get(events.size() - 1);
    }

    /**
     * The greedy .* cuts at the last dot, so a.b.DeviceWnConfigActivity becomes
     * DeviceWnConfigActivity.
     */
    static String screen(Intent intent) {
        return intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * Runs every task queued on the main looper, so handler messages and posted callbacks finish
     * before the next assertion.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup drives create, start, postCreate, resume and visible in that order. Idling afterwards
     * lets work posted during those steps settle.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    /**
     * Joins each attached child's text with a trailing bar, so two rows A and B give "A|B|". Only
     * rows already laid out are counted, and each row must be a TextView.
     */
    private static String texts(RecyclerView list) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            texts += ((TextView) list.getChildAt(i)).getText() + "|";
        }
        return texts;
    }

    private static void click(RecyclerView list, int position) {
        list.getChildAt(position).performClick();
        idle();
    }

    /**
     * Clicks the last category on the left, then the first type on the right, and returns the
     * request that started. With the default categories, the last category lists only the Zigbee
     * probe.
     */
    private static IntentForResult pickZigbeeProbe(Activity a) {
        RecyclerView left = a.findViewById(R.id.config_all_dms_rv_left);
        click(left, left.getChildCount() - 1);
        click((RecyclerView) a.findViewById(R.id.config_all_dms_rv_right), 0);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void tabsFaqScanRouteAndPageClose() {
        // Starting the screen on its own is expected to store the FAQ link in preferences.
        ConfigAllDMSActivity a = start(ConfigAllDMSActivity.class, null);
        assertTrue(find(a, "Add manually").isShown());
        assertTrue(find(a, "Auto scan").isShown());
        assertEquals("https://www.vendor.example/faq", PreferencesUtil.getString("common_config_faq"));
        find(a, "SCAN").performClick();
        // The scanner started from the picker is expected to show the source value 4 it was opened
        // with.
        Activity scanner = start(QrScannerActivity.class, shadowOf(a).getNextStartedActivity());
        assertNotNull(find(scanner, "opened from: 4"));
        // Posting PageCloseEventModel on the SDK event bus must finish the picker, so the screen
        // listens on that bus while it is alive.
        TuyaSdk.getEventBus().post(new PageCloseEventModel());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pickerShowsHistoryAndCategoriesAndOpensTheTypeScreen() {
        // Pairing a device first adds a Recently added category, which comes first, is selected,
        // and lists that device.
        Activator.pair("pid_ap_hygro", "Home", "");
        ConfigAllDMSActivity a = start(ConfigAllDMSActivity.class, null);
        // A ProgressDialog was shown while types loaded, and it must be closed once idling ends.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(LoadingDialogHelper.isShowing());
        RecyclerView left = a.findViewById(R.id.config_all_dms_rv_left);
        RecyclerView right = a.findViewById(R.id.config_all_dms_rv_right);
        assertEquals("Recently added|Thermometers|Cameras|Gateways|Sensors|", texts(left));
        assertEquals("Wi-Fi hygrometer|", texts(right));
        click(left, 4);
        assertEquals("Zigbee probe|", texts(right));
        // Index 2 is Cameras. Its third type opens DeviceWnConfigActivity, with the category under
        // the extra key spelled extra_gategory.
        click(left, 2);
        click(right, 2);
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("DeviceWnConfigActivity", screen(next.intent));
        assertEquals("ca_sp", next.intent.getStringExtra("extra_gategory"));
        // The same click records a stat event whose params carry the chosen parent category name.
        assertEquals("3ea258a845b3b71fcaf82834d5fa673e", lastEvent().name);
        assertEquals("Cameras", lastEvent().params.get("parent_name"));
    }

    @Test
    public void subDeviceAddsAGatewayOrPicksOneOfTheHome() {
        ConfigAllDMSActivity a = start(ConfigAllDMSActivity.class, null);
        // With no gateway in the home, a sub-device type routes to the gateway pairing screen, and
        // a 1014 result from it finishes the picker.
        IntentForResult next = pickZigbeeProbe(a);
        assertEquals("DeviceGWConfigActivity", screen(next.intent));
        shadowOf(a).receiveResult(next.intent, 1014, null);
        assertTrue(a.isFinishing());

        // Once a Zigbee gateway is paired, the same pick opens the gateway list instead. Choosing
        // the gateway returns its id, which the picker puts on its own intent as extra_device_id
        // before finishing.
        Activator.pair("pid_zb_gw", "Home", "");
        a = start(ConfigAllDMSActivity.class, null);
        next = pickZigbeeProbe(a);
        GatewayListActivity list = start(GatewayListActivity.class, next.intent);
        ListView gateways = list.findViewById(R.id.lv_config_list);
        assertEquals("Zigbee gateway", gateways.getItemAtPosition(0));
        gateways.performItemClick(null, 0, 0);
        shadowOf(a).receiveResult(next.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(HomeCloud.getDevices().get(2).getDevId(), a.getIntent().getStringExtra("extra_device_id"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadingEndsForAParentPidAndOnCloudError() {
        // With a pid extra, loading must have ended and the type list must be filled after
        // startup.
        ConfigAllDMSActivity a = start(ConfigAllDMSActivity.class, new Intent().putExtra("pid", "pid_zb_gw"));
        assertFalse(LoadingDialogHelper.isShowing());
        assertTrue(((RecyclerView) a.findViewById(R.id.config_all_dms_rv_right)).getChildCount() > 0);
        // After login with an empty string, the next start's cloud request is expected to fail
        // with "Not signed in", and that failure path must also close the loading dialog.
        TuyaHomeSdk.getUserInstance().login("");
        start(ConfigAllDMSActivity.class, null);
        assertEquals("Not signed in", ShadowToast.getTextOfLatestToast());
        assertFalse(LoadingDialogHelper.isShowing());
    }
}
