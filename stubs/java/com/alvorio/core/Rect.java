// Stand-in for the strip-analysis SDK's com.alvorio.core.Rect (not in the tree, not served): x, y, width and height.
package com.alvorio.core;

public class Rect {
    public int x, y, width, height;

    public Rect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
