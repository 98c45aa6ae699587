/*
 * Sends analytics events through the StatService found in the service manager. When no StatService
 * is registered, the event is dropped silently. trackEvent passes null, so it sends no parameters.
 */
package unnamed;

import com.tuya.smart.statapi.StatService;

import java.util.Map;

/**
 * 埋点辅助类
 *
 */
public class StatHelper {
    public static void trackEvent(String eventName){
        trackEventWithParams(eventName,null);
    }
    public static void trackEventWithParams(String eventName, Map<String, String> params) {
        StatService statService = (StatService) AppServices.getServiceManager().getService(StatService.class.getName());

        if (statService != null)
            statService.event(eventName, params);
    }
}
