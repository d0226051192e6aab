// Stand-in for Curtain (com.qw.curtain.lib, guide overlays; not served by any registry): only the members this app calls. No overlay is drawn.
package com.qw.curtain.lib.shape;

public interface Shape {
}
