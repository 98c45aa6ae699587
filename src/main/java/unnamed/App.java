/*
 * Sets up the application at start: the context holder first, then the SDK, logging, image
 * loading, named services and an action handler. Push channels are registered only when the stored
 * push status is 1. It also registers itself on the SDK event bus and answers each
 * RequestRefreshEvent by posting a MenuRefreshEvent.
 */
package unnamed;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.login.AbsLoginEventService;
import com.tuya.smart.commonbiz.api.login.LoginServiceStandIn;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.statapi.StatServiceStandIn;

import standin.PushChannelStandIn;

/**
 * The application: wires the SDK, logging, images, services and push channels at start.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Stores the context before anything else runs, since AppServices.getContext returns null
        // until then.
        AppServices.init(this);
        TuyaSdk.init(this);
        // Debug logging follows the manifest's debuggable flag, so it is on only for debuggable
        // builds.
        LogConfig.debugEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        L.setLogger(new LogcatLogger());
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build());
        AppServices.getServiceManager().registerService(StatService.class.getName(), new StatServiceStandIn());
        AppServices.getServiceManager().registerService(AbsLoginEventService.class.getName(), new LoginServiceStandIn());
        // Registering here is what lets onEvent receive the RequestRefreshEvent posts.
        TuyaSdk.getEventBus().register(this);
        // ActionEvents named mqttCompensationAction go to this handler. ActionDispatcher drops
        // events whose name has no handler.
        ActionDispatcher.register("mqttCompensationAction", new PushChannelStandIn());
        GuideScoreUtil.recordEnterApp();
        if (PushStatusUtil.getPushStatus() == 1) {
            registerPush();
        }
    }

    /** Answers the personal centre's refresh request. */
    public void onEvent(RequestRefreshEvent event) {
        TuyaSdk.getEventBus().post(new MenuRefreshEvent());
    }

    private void registerPush() {
        // Each channel registers only when its library is available and its key or sender id is
        // set. The MQTT compensation registers in every case.
        if (PushChecker.isFcmPushAvailable() && !PushChecker.isSenderIdEmpty()) {
            PushRegistrar.registerFcm();
        }
        if (PushChecker.isUmengPushAvailable() && !PushChecker.isUmengKeyEmpty()) {
            PushRegistrar.registerUmeng();
        }
        if (PushChecker.isXgPushAvailable() && !PushChecker.isXgKeyEmpty()) {
            PushRegistrar.registerXg();
        }
        if (PushChecker.isVivoPushAvailable() && !PushChecker.isVivoKeyEmpty()) {
            PushRegistrar.registerVivo();
        }
        if (PushChecker.isOppoPushAvailable() && !PushChecker.isOppoKeyEmpty()) {
            PushRegistrar.registerOppo();
        }
        PushRegistrar.registerMqttCompensation();
    }
}
