/*
 * Holds an action name, the context it came from and its string parameters. ActionDispatcher picks
 * the handler by getName. The parameters live in a HashMap, so a repeated key keeps the last value
 * and get returns null for an absent key.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * A named action with string parameters, handed to ActionDispatcher.
 */
public class ActionEvent {
    private final Context context;
    private final String name;
    private final Map<String, String> params = new HashMap<>();

    public ActionEvent(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }

    public String get(String key) {
        return params.get(key);
    }

    public String getName() {
        return name;
    }

    public Context getContext() {
        return context;
    }
}
