package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the application context and the services registered by name.
 */
public class AppServices {
    private static Context context;
    private static final ServiceManager serviceManager = new ServiceManager();

    public static void init(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }

    public static ServiceManager getServiceManager() {
        return serviceManager;
    }

    public static class ServiceManager {
        private final Map<String, Object> services = new HashMap<>();

        /** Returns null when nothing is registered under the name. */
        public synchronized Object getService(String name) {
            return services.get(name);
        }

        public synchronized void registerService(String name, Object service) {
            services.put(name, service);
        }
    }
}
