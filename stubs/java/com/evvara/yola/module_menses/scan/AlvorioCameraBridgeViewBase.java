// Stand-in for the strip-analysis SDK's camera bridge view (OpenCV-style CameraBridgeViewBase; not in the tree, not served):
// the listener and frame types, and the frame size.
package com.evvara.yola.module_menses.scan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.alvorio.core.Mat;

public abstract class AlvorioCameraBridgeViewBase extends View {

    public interface AlvorioCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(AlvorioCameraViewFrame inputFrame);
    }

    public interface AlvorioCameraViewFrame {
        Mat rgba();
    }

    public int mFrameWidth;
    public int mFrameHeight;
    protected AlvorioCameraViewListener2 listener;

    public AlvorioCameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlvorioCameraViewListener(AlvorioCameraViewListener2 listener) {
        this.listener = listener;
    }
}
