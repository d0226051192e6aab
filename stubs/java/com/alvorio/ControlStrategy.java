// Stand-in for the strip-analysis SDK's com.alvorio.ControlStrategy (not in the tree, not served): it reads
// the control and test line of the strip inside the scan rectangle of a frame and reports them once per start.
package com.alvorio;

import android.graphics.Bitmap;

import com.alvorio.core.Mat;
import com.alvorio.core.Rect;
import com.alvorio.core.Utils;

import org.json.JSONObject;

import java.util.List;

public class ControlStrategy {

    public interface ImageAnalyzer {
        void handler14items(Bitmap bitmap, Mat mat, List<List<float[]>> itemResults, int paperType);

        void handlerOVAndhHCG(Bitmap bitmap, Mat mat, double[][] results, int paperType, int isNegative, int status);

        void resultOfBitmapAndJson(Bitmap bitmap, Mat mat, JSONObject json, int paperType);

        void handlerMessage(int resultCode, int nextStep);

        void setExposureCompensationCompensation(int compensation);
    }

    private ImageAnalyzer analyzer;
    private boolean running;

    public void setImageAnalyzer(ImageAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    public void setMaxExposureCompensation(int max) {
    }

    public void start(Rect rect) {
        running = true;
    }

    public void stop() {
        running = false;
    }

    /**
     * Reads the darkness (255 - red) of the control line at a third and of the test line at two thirds
     * of the rectangle's width; a test line under 5 counts as negative. Reports once, then stops.
     */
    public Mat analysis(Mat mat, Rect rect, ImageLocation.PaperType type, UrineCheck check) {
        if (!running || analyzer == null || mat.rows() == 0) return mat;
        int x = Math.max(0, Math.min(rect.x, mat.cols() - 1));
        int y = Math.max(0, Math.min(rect.y, mat.rows() - 1));
        int w = Math.max(1, Math.min(rect.width, mat.cols() - x));
        int h = Math.max(1, Math.min(rect.height, mat.rows() - y));
        Bitmap whole = Bitmap.createBitmap(mat.cols(), mat.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(mat, whole);
        Bitmap strip = Bitmap.createBitmap(whole, x, y, w, h);
        double control = darkness(strip, w / 3);
        double test = darkness(strip, w * 2 / 3);
        running = false;
        analyzer.handlerMessage(0, 0);
        analyzer.handlerOVAndhHCG(strip, mat, new double[][]{{control, test}}, type.ordinal(), test < 5 ? 1 : 0, 0);
        return mat;
    }

    private static double darkness(Bitmap strip, int column) {
        double sum = 0;
        for (int row = 0; row < strip.getHeight(); row++) sum += 255 - ((strip.getPixel(column, row) >> 16) & 0xff);
        return Math.round(sum / strip.getHeight() * 100) / 100.0;
    }
}
