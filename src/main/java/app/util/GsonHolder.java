package app.util;

import com.google.gson.Gson;

/**
 * The one Gson instance the app parses and writes JSON with (beans are read through their public
 * snake_case fields, so no naming policy is set).
 */
public class GsonHolder {

    public static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }
}
