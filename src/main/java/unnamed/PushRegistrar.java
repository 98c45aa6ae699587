/*
 * Turns push channel registration on or off by dispatching an ActionEvent through
 * ActionDispatcher. Each pair of methods differs only in the action name: MQTT compensation, vivo,
 * Umeng, FCM, XG and OPPO. The event carries the application context and an "action" value of
 * "register" or "unregister". Whatever handles that action name does the work.
 */
package unnamed;

public class PushRegistrar {
    /**
     * Nothing is returned or checked here. The effect depends on a handler for
     * "mqttCompensationAction" being wired to ActionDispatcher.
     */
    public static void registerMqttCompensation(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "mqttCompensationAction");
        event.put("action", "register");
        ActionDispatcher.dispatch(event);
    }

    public static void unregisterMqttCompensation(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "mqttCompensationAction");
        event.put("action", "unregister");
        ActionDispatcher.dispatch(event);
    }

    public static void registerVivo(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "vivoAction");
        event.put("action", "register");
        ActionDispatcher.dispatch(event);
    }

    public static void unregisterVivo(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "vivoAction");
        event.put("action", "unregister");
        ActionDispatcher.dispatch(event);
    }

    public static void registerUmeng(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "umengAction");
        event.put("action", "register");
        ActionDispatcher.dispatch(event);
    }

    public static void unregisterUmeng(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "umengAction");
        event.put("action", "unregister");
        ActionDispatcher.dispatch(event);
    }

    public static void registerFcm(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "fcmAction");
        event.put("action", "register");
        ActionDispatcher.dispatch(event);
    }

    public static void unregisterFcm(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "fcmAction");
        event.put("action", "unregister");
        ActionDispatcher.dispatch(event);
    }

    public static void registerXg(){
        // The action name is matched as exact text, so "XGAction" must keep this capitalisation to
        // reach its handler.
        ActionEvent event = new ActionEvent(AppServices.getContext(), "XGAction");
        event.put("action", "register");
        ActionDispatcher.dispatch(event);
    }

    public static void unregisterXg(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "XGAction");
        event.put("action", "unregister");
        ActionDispatcher.dispatch(event);
    }
    public static void registerOppo(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "oppoAction");
        event.put("action", "register");
        ActionDispatcher.dispatch(event);
    }

    public static void unregisterOppo(){
        ActionEvent event = new ActionEvent(AppServices.getContext(), "oppoAction");
        event.put("action", "unregister");
        ActionDispatcher.dispatch(event);
    }
}
