package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Parses JSON with Gson. Callers get the type from a Gson TypeToken and catch Gson's
 * JsonParseException.
 */
public class JsonParser {

    private final Gson gson = new Gson();

    public Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
