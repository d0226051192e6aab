// Stand-in for PlayerBase com.kk.taurus (not served by any registry): only the members this app calls.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {

    void onPlayerEvent(int eventCode, Bundle bundle);
}
