// Stand-in for the strip-analysis SDK's com.alvorio.core.CvType (an OpenCV-style image library; not in the tree, not served): only the members this app calls.
package com.alvorio.core;

public final class CvType {
    public static final int CV_8UC1 = 0;
    public static final int CV_8UC4 = 24;

    static int channels(int type) {
        return type == CV_8UC4 ? 4 : 1;
    }
}
