// Stand-in for the strip-analysis SDK's com.alvorio.core.Mat (an OpenCV-style pixel matrix; not in the tree, not served): rows x cols pixels of 8-bit channels.
package com.alvorio.core;

public class Mat {
    int rows, cols, type;
    byte[] data;

    public Mat() {
        this(0, 0, CvType.CV_8UC4);
    }

    public Mat(int rows, int cols, int type) {
        create(rows, cols, type);
    }

    void create(int rows, int cols, int type) {
        this.rows = rows;
        this.cols = cols;
        this.type = type;
        int size = rows * cols * CvType.channels(type);
        if (data == null || data.length != size) data = new byte[size];
    }

    public int rows() { return rows; }

    public int cols() { return cols; }

    public int channels() { return CvType.channels(type); }

    /** Copies bytes in from the pixel at (row, col). */
    public int put(int row, int col, byte[] bytes) {
        int start = (row * cols + col) * channels();
        int n = Math.min(bytes.length, data.length - start);
        System.arraycopy(bytes, 0, data, start, n);
        return n;
    }
}
