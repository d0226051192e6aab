package com.evvara.yola.tools;

import com.google.gson.Gson;

/**
 * The one Gson of the old version.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
