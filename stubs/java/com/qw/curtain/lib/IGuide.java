// Stand-in for Curtain (com.qw.curtain.lib, guide overlays; not served by any registry): only the members this app calls. No overlay is drawn.
package com.qw.curtain.lib;

import android.view.View;

public interface IGuide {
    <T extends View> T findViewByIdInTopView(int id);

    void dismissGuide();
}
