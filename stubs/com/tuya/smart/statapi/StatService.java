/** Stand-in for the vendor stats API: the service that receives tracked events. */
package com.tuya.smart.statapi;

import java.util.Map;

public interface StatService {
    void event(String name, Map<String, String> params);
}
