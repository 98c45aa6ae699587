/*
 * Robolectric tests of the logging, push-channel startup and stat tracking helpers. The logger
 * test flips the static LogConfig.debugEnabled flag and reads the entries captured for tag t. The
 * push test reads the flags written to push_channels preferences at app start, then reruns the
 * application's onCreate after unregistering. The stat test registers null under the stat service
 * name and checks that events sent after that are not recorded.
 */
package unnamed;

import android.content.SharedPreferences;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.StatServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void loggerGatesDebugLevels() {
        // The expected string joins each captured entry's priority and message. For example, 5w is
        // w at priority 5, Log.WARN. Only e1 is expected from the calls made while debugEnabled is
        // false.
        LogConfig.debugEnabled = false;
        L.i("t", "i1");
        L.d("t", "d1");
        L.e("t", "e1");
        LogConfig.debugEnabled = true;
        L.i("t", "i2");
        L.d("t", "d2");
        new LogcatLogger().a("t", "w", null);
        new LogcatLogger().b("t", "x", null);
        StringBuilder logs = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("t")) {
            logs.append(item.type).append(item.msg).append(' ');
        }
        assertEquals("3e1 4i2 3d2 5w 6x ", logs.toString());
    }

    @Test
    public void startRegistersBundledChannels() {
        SharedPreferences channels = RuntimeEnvironment.getApplication().getSharedPreferences("push_channels", 0);
        // These expect FCM to be the only push service available, with its sender id present and
        // the other keys empty.
        assertTrue(PushChecker.isFcmPushAvailable() && !PushChecker.isSenderIdEmpty());
        assertFalse(PushChecker.isUmengPushAvailable() || PushChecker.isXgPushAvailable()
                || PushChecker.isVivoPushAvailable() || PushChecker.isOppoPushAvailable());
        assertTrue(PushChecker.isUmengKeyEmpty() && PushChecker.isXgKeyEmpty()
                && PushChecker.isVivoKeyEmpty() && PushChecker.isOppoKeyEmpty());
        assertTrue(channels.getBoolean("fcmAction", false) && channels.getBoolean("mqttCompensationAction", false));
        // After unregistering FCM and resetting the status to 0, a second onCreate must clear
        // fcmAction and mark the push status as requested.
        PushRegistrar.unregisterFcm();
        PushStatusUtil.setPushStatus(0);
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(channels.getBoolean("fcmAction", true));
        assertTrue(PushStatusUtil.getPushStatus() == 0 && PushStatusUtil.isPushStatusRequested());
    }

    @Test
    public void statEventsReachTheService() {
        AppServices.ServiceManager services = AppServices.getServiceManager();
        StatServiceStandIn stats = (StatServiceStandIn) services.getService(StatService.class.getName());
        StatHelper.trackEventWithParams("pair", Collections.singletonMap("pid", "p1"));
        // Registering null under the stat name drops later events, so the service read earlier
        // holds only the first event.
        services.registerService(StatService.class.getName(), null);
        StatHelper.trackEvent("dropped");
        assertEquals(1, stats.getEvents().size());
        assertEquals("p1", stats.getEvents().get(0).params.get("pid"));
    }
}
