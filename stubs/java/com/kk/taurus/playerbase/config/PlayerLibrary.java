// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase.config;

import android.content.Context;

public final class PlayerLibrary {

    private static Context appContext;

    private PlayerLibrary() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
