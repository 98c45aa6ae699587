package unnamed;

import com.tuya.smart.android.common.utils.L;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each ActionEvent to the handler registered under its name.
 */
public class ActionDispatcher {
    private static final Map<String, Handler> handlers = new HashMap<>();

    public interface Handler {
        void onAction(ActionEvent e);
    }

    public static synchronized void register(String name, Handler h) {
        handlers.put(name, h);
    }

    /** An event with no handler for its name is dropped. */
    public static void dispatch(ActionEvent event) {
        Handler handler;
        synchronized (ActionDispatcher.class) {
            handler = handlers.get(event.getName());
        }
        if (handler == null) {
            L.d("ActionDispatcher", "no handler for " + event.getName());
            return;
        }
        handler.onAction(event);
    }
}
