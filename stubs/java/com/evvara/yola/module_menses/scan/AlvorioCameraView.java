// Stand-in for the strip-analysis SDK's camera view (the device camera behind preview_view; not in the tree, not served):
// once enabled and on screen it opens a 640x480 camera that sees an even light-grey scene and hands a frame to the
// listener every 100 ms until it is disabled or released.
package com.evvara.yola.module_menses.scan;

import android.content.Context;
import android.util.AttributeSet;

import com.alvorio.core.CvType;
import com.alvorio.core.Mat;


public class AlvorioCameraView extends AlvorioCameraBridgeViewBase {

    private boolean enabled;
    private boolean started;
    private boolean released;

    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!started || released || listener == null) return;
            final Mat frame = new Mat(mFrameHeight, mFrameWidth, CvType.CV_8UC4);
            byte[] pixel = {(byte) 200, (byte) 200, (byte) 200, (byte) 255};
            for (int i = 0; i < mFrameWidth * mFrameHeight; i++) frame.put(0, i, pixel);
            listener.onCameraFrame(new AlvorioCameraViewFrame() {
                @Override
                public Mat rgba() {
                    return frame;
                }
            });
            postDelayed(this, 100);
        }
    };

    public AlvorioCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraIndex(int index) {
    }

    public void enableFpsMeter() {
    }

    public int getMaxExposureCompensation() {
        return 0;
    }

    public void setExposureCompensation(int compensation) {
    }

    public void enableView() {
        enabled = true;
        if (isAttachedToWindow()) open();
    }

    public void disableView() {
        enabled = false;
        close();
    }

    public void releaseCamera() {
        released = true;
        removeCallbacks(frameTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (enabled) open();
    }

    @Override
    protected void onDetachedFromWindow() {
        close();
        super.onDetachedFromWindow();
    }

    private void open() {
        if (started || released || listener == null) return;
        started = true;
        mFrameWidth = 640;
        mFrameHeight = 480;
        listener.onCameraViewStarted(mFrameWidth, mFrameHeight);
        postDelayed(frameTask, 100);
    }

    private void close() {
        removeCallbacks(frameTask);
        if (!started) return;
        started = false;
        if (listener != null) listener.onCameraViewStopped();
    }
}
