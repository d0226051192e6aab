// Stand-in for Sophix (com.taobao.sophix, hot-fix patches; not served by any registry): only the members this app calls. No patch is ever loaded, so there is nothing to restart for.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void killProcessSafely() {
    }
}
