/** Stand-in for the vendor stats service: logs each event and keeps it in memory. */
package com.tuya.smart.statapi;

import com.tuya.smart.android.common.utils.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatServiceStandIn implements StatService {
    private final List<Event> events = new ArrayList<>();

    @Override
    public synchronized void event(String name, Map<String, String> params) {
        L.d("StatService", name + " " + params);
        events.add(new Event(name, params));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public static class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }
}
