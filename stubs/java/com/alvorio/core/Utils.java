// Stand-in for the strip-analysis SDK's com.alvorio.core.Utils (OpenCV-style transpose, flip, colour conversion and Mat→Bitmap; not in the tree, not served).
package com.alvorio.core;

import android.graphics.Bitmap;

public final class Utils {

    public static void transpose(Mat src, Mat dst) {
        int ch = src.channels();
        byte[] out = new byte[src.data.length];
        for (int r = 0; r < src.rows; r++)
            for (int c = 0; c < src.cols; c++)
                System.arraycopy(src.data, (r * src.cols + c) * ch, out, (c * src.rows + r) * ch, ch);
        dst.rows = src.cols;
        dst.cols = src.rows;
        dst.type = src.type;
        dst.data = out;
    }

    /** flipCode 1: around the vertical axis; 0: around the horizontal axis. */
    public static void flip(Mat src, Mat dst, int flipCode) {
        int ch = src.channels();
        byte[] out = new byte[src.data.length];
        for (int r = 0; r < src.rows; r++)
            for (int c = 0; c < src.cols; c++) {
                int tr = flipCode == 0 ? src.rows - 1 - r : r;
                int tc = flipCode == 0 ? c : src.cols - 1 - c;
                System.arraycopy(src.data, (r * src.cols + c) * ch, out, (tr * src.cols + tc) * ch, ch);
            }
        dst.rows = src.rows;
        dst.cols = src.cols;
        dst.type = src.type;
        dst.data = out;
    }

    /** NV21 (a single-channel Mat of height*3/2 rows) to RGBA; only the luma is used. */
    public static void cvtColor(Mat src, Mat dst, int code, int dstCn) {
        int height = src.rows * 2 / 3;
        int width = src.cols;
        Mat out = new Mat(height, width, CvType.CV_8UC4);
        for (int i = 0; i < height * width; i++) {
            byte y = src.data[i];
            out.data[i * 4] = y;
            out.data[i * 4 + 1] = y;
            out.data[i * 4 + 2] = y;
            out.data[i * 4 + 3] = (byte) 255;
        }
        dst.rows = out.rows;
        dst.cols = out.cols;
        dst.type = out.type;
        dst.data = out.data;
    }

    /**
     * Unlike OpenCV, where a negative flipCode flips around both axes, this stub flips only around
     * the vertical axis for a negative code, just as it does for 1.
     */
    public static void matToBitmap(Mat mat, Bitmap bitmap) {
        int w = Math.min(mat.cols, bitmap.getWidth());
        int h = Math.min(mat.rows, bitmap.getHeight());
        int ch = mat.channels();
        int[] pixels = new int[w * h];
        for (int r = 0; r < h; r++)
            for (int c = 0; c < w; c++) {
                int i = (r * mat.cols + c) * ch;
                int red = mat.data[i] & 0xff;
                int green = ch == 4 ? mat.data[i + 1] & 0xff : red;
                int blue = ch == 4 ? mat.data[i + 2] & 0xff : red;
                pixels[r * w + c] = 0xff000000 | (red << 16) | (green << 8) | blue;
            }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
