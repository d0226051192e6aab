/*
 * Runs a live camera scan of a test strip. Each camera frame is turned upright and handed to a
 * ControlStrategy together with a fixed scan rectangle. The strategy calls back into this activity
 * to change exposure, show guidance text and deliver results. onCameraViewStarted builds the
 * rectangle, buffers and strategy and starts a 30-second timer whose finish offers online help;
 * onCameraViewStopped stops both. A strip result releases the camera and is packed with its image
 * into a signed form and posted; the reply either opens the records screen or shows a failure and
 * closes. While resumed, an orientation sensor separately asks the user to hold the phone level.
 */
package com.evvara.yola.lq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvorio.ControlStrategy;
import com.alvorio.ImageLocation;
import com.alvorio.UrineCheck;
import com.alvorio.core.CvType;
import com.alvorio.core.Mat;
import com.alvorio.core.Rect;
import com.alvorio.core.Utils;
import com.evvara.lib_common.util.StatusBarUtil;
import com.evvara.yola.HomeApplication;
import com.evvara.yola.R;
import com.evvara.yola.http.HttpUrlConstance;
import com.evvara.yola.http.OkHttpRequestUtil;
import com.evvara.yola.mvp.mvpbase.BaseActivity;
import com.evvara.yola.mvp.mvpbase.Globe;
import com.evvara.yola.module_menses.scan.AlvorioCameraBridgeViewBase;
import com.evvara.yola.module_menses.scan.AlvorioCameraView;
import com.alvorio.lib_base.util.Base64Utils;
import com.evvara.yola.tools.CommonUtil;
import com.evvara.lib_common.util.DensityUtil;
import com.evvara.yola.tools.ImageUtils;
import com.alvorio.lib_base.view.TipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the camera view's frame listener, the strategy's analyzer and a sensor listener at once,
 * so all three kinds of callback land on this one instance.
 */
public class ScanPagerActivity extends BaseActivity implements AlvorioCameraBridgeViewBase.AlvorioCameraViewListener2, ControlStrategy.ImageAnalyzer, SensorEventListener {

    private AlvorioCameraView mCameraView;


    private CountDownTimer mCountDownTimer;
    private ImageView mBackIv;
    /**
     * Created once in initViews and passed to every analysis call.
     */
    private UrineCheck mUrineCheck;

    /**
     * Created only in onCameraViewStarted, so onCameraFrame and onCameraViewStopped depend on the
     * camera having started first.
     */
    private ControlStrategy mStrategy;
    /**
     * Holds the strategy's last output frame; when analysis throws, this previous frame is
     * returned again.
     */
    private Mat resultMat;
    /**
     * Reused across frames as the destination of the transpose and the flip.
     */
    private Mat rotMat = new Mat();

    /**
     * Scan area in pixels of the upright frame, rebuilt on each camera start.
     */
    private Rect mScanRect;
    /**
     * Reassigned to each frame's rgba Mat, so the buffer allocated at start is replaced by the
     * first frame.
     */
    private Mat rgbMat;
    /**
     * Real display size including system bars, used to scale dp offsets into frame pixels.
     */
    private int screenWidth;
    private int screenHeight;
    private TextView mErrorTv;
    private SensorManager mSensorManager;
    /**
     * Records whether registerListener succeeded, so onPause unregisters only what was registered.
     */
    private boolean mRegisteredSensor;
    private ConstraintLayout mTitleLayout;
    private TextView mHelpTv;
    /**
     * Set when the camera starts; handlerJson rounds the elapsed time up to whole seconds for
     * scan_time.
     */
    private long startTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the status and navigation bar area, which matches the full-screen
        // layout requested below.
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // Lets the layout extend under the hidden navigation bar; sticky immersive mode lets the
        // bar reappear on a swipe and then hide again.
        getWindow().getDecorView().setSystemUiVisibility(//当全屏显示时设置
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // 针对5.0以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_paper;
    }

    @Override
    public void initViews() {
        mBackIv = findViewById(R.id.back_btn);
        mCameraView = findViewById(R.id.camera_view);
        mErrorTv = findViewById(R.id.error_tv);
        mTitleLayout = findViewById(R.id.title_layout);
        mHelpTv = findViewById(R.id.help_tv);
        mCameraView.setAlvorioCameraViewListener(this);
        mCameraView.setCameraIndex(99);
        mCameraView.setKeepScreenOn(true);
        // The view is enabled here and again in onResume, and disabled in onPause and onDestroy.
        mCameraView.enableView();
        mCameraView.enableFpsMeter();
        mUrineCheck = new UrineCheck();

        // Pushes the title bar below the status bar, because the transparent status bar lets
        // content draw beneath it.
        mTitleLayout.setPadding(0,getStatusBarByResId(this),0,0);


        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Reads the system status bar height dimension; it returns 0 when the resource is missing or
     * can't be read, which leaves the title without top padding.
     */
    private static int getStatusBarByResId(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height","dimen","android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            try {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            } catch (Exception ignored) {}
        }
        return statusBarHeight;
    }


    @Override
    public void initListener() {
        // Goes through onBackPressed so the main screen is opened when needed.
        mBackIv.setOnClickListener(v -> {
            onBackPressed();
        });
        mHelpTv.setOnClickListener(v -> {
            CommonUtil.toKeFu(this);
        });

    }

    @Override
    public void initData() {
        // 30 s countdown with 1 s ticks; the ticks do nothing and only onFinish acts. It is
        // started in onCameraViewStarted and cancelled in onCameraViewStopped.
        mCountDownTimer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Offers online help; the cancel choice only closes the dialog and leaves the
                // camera as it is.
                TipDialog mDialog = new TipDialog(ScanPagerActivity.this);
                mDialog.setMsg("扫描是不是遇到问题了，需要帮助可以点击在线咨询？")
                        .setCancelText("暂时不用")
                        .setSureText("在线咨询");
                mDialog.setDialogListener(new TipDialog.DialogListener() {
                    @Override
                    public void onSure() {
                        CommonUtil.toKeFu(ScanPagerActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
        };

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void onBackPressed() {
        // When HomeApplication reports no main activity, MainHomeActivity is started before this
        // screen finishes, so back lands on it.
        if (!HomeApplication.mainActivityExist) {
            Intent mIntent = new Intent(ScanPagerActivity.this, MainHomeActivity.class);
            startActivity(mIntent);
        }
        super.onBackPressed();

    }


    /**
     * Maps dp offsets on the screen into pixels of the frame as onCameraFrame turns it upright, so
     * the landscape frame's height runs across the screen. Each value is multiplied before the
     * integer division, so it is truncated only once. Example: screen 1080x1920, density 3, frame
     * 1280x720 gives x = 45*720/1080 = 30, y = 450*1280/1920 = 300, scanw = 990*720/1080 = 660 and
     * scanh = 300*1280/1920 = 200. The 100 dp value becomes the rect height.
     */
    @Override
    public void onCameraViewStarted(int width, int height) {
        int padding = DensityUtil.dip2px(this, 15);
        int top = DensityUtil.dip2px(this, 150);
        int bottomPadding = DensityUtil.dip2px(this, 100);
        int scanWidth = screenWidth - padding * 2;
        int x = padding * mCameraView.mFrameHeight / screenWidth;
        int y = top * mCameraView.mFrameWidth / screenHeight;
        int scanw = scanWidth * mCameraView.mFrameHeight / screenWidth;
        int scanh = bottomPadding * mCameraView.mFrameWidth / screenHeight;
        mScanRect = new Rect(x, y, scanw, scanh);
        // Buffers take the camera view's width and height; rgbMat is replaced by the first frame
        // in any case.
        rgbMat = new Mat(height, width, CvType.CV_8UC4);
        resultMat = new Mat(height, width, CvType.CV_8UC4);
        mStrategy = new ControlStrategy();
        mStrategy.setImageAnalyzer(this);
        // The camera's exposure compensation ceiling is passed on, and the strategy requests
        // values within it through setExposureCompensationCompensation.
        int maxCompe = mCameraView.getMaxExposureCompensation();
        mStrategy.setMaxExposureCompensation(maxCompe);
        try {
            // A failed start is only printed; onCameraFrame still calls analysis afterwards.
            mStrategy.start(mScanRect);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both startTime and the help countdown begin when frames start, not when the screen
        // opens.
        startTime = System.currentTimeMillis();
        mCountDownTimer.start();

    }

    @Override
    public void onCameraViewStopped() {
        mStrategy.stop();
        mCountDownTimer.cancel();
    }

    @Override
    public Mat onCameraFrame(AlvorioCameraBridgeViewBase.AlvorioCameraViewFrame inputFrame) {
        rgbMat = inputFrame.rgba();
        // A transpose followed by a horizontal flip rotates the landscape frame 90 degrees
        // clockwise into portrait, the orientation mScanRect was computed in.
        Utils.transpose(rgbMat, rotMat);
        Utils.flip(rotMat, rotMat, 1);
        try {
            // The strip type is fixed to the green ovulation paper; the returned Mat is what the
            // preview shows.
            resultMat = mStrategy.analysis(rotMat, mScanRect, ImageLocation.PaperType.Type_Ovulation_Green, mUrineCheck);
        } catch (Exception e) {
            // On an exception resultMat keeps the previous output, or the start buffer before any
            // success, so the preview still gets a Mat.
            Log.d("opencv", "onCameraView error:" + e.getMessage());
        }
        return resultMat;
    }

    @Override
    public void resultOfBitmapAndJson(Bitmap bitmap, Mat sampleImage, JSONObject json, int error) {

        // This result path only releases the camera.
        mCameraView.releaseCamera();

    }

    @Override
    public void handler14items(Bitmap bitmap, Mat resultMat, List<List<float[]>> rgbList, int type) {
        // Writes the result bitmap to external storage under a name made from the current
        // milliseconds, replacing any file of that name, then releases the camera; a write failure
        // is only printed.
        long currentTime = System.currentTimeMillis();
        File file = new File(Environment.getExternalStorageDirectory() + "/" + currentTime + "items" + "14" + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mCameraView.releaseCamera();
    }

    @Override
    public void handlerOVAndhHCG(Bitmap ovBmp, Mat sampleImage, double[][] ov_result, int paperType, int config, int error) {
        // The camera is released before the upload starts. Each row of ov_result becomes one item
        // of the uploaded data, and config is sent as isnegative.
        mCameraView.releaseCamera();
        List<double[]> list = new ArrayList<>(Arrays.asList(ov_result));
        try {
            handlerJson(list, ovBmp, paperType, config);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setExposureCompensationCompensation(int compensation) {
        // Forwards the strategy's exposure request to the camera.
        mCameraView.setExposureCompensation(compensation);
    }

    @Override
    public void handlerMessage(int ovhHCG, int message) {
        // Maps a strategy message code to guidance text: 0 clears it, and codes 2, 3 and 5 all ask
        // for suitable light and a light background.
        String txt;
        switch (message) {
            case 0:
                txt = "";
                break;
            case 6:
                txt = "试纸条两端要完整扫描";
                break;
            case 5:
                txt = "请在光线适宜、浅色背景上扫描";
                break;
            case 1:
            case 4:
            case 99:
                txt = "请确保图像清晰";
                break;
            case 2:
            case 3:
                txt = " 请在光线适宜、浅色背景上扫描";
                break;
            case 96:
                txt = "请放在白色背景上扫描";
                break;
            case 98:
                txt = "本试纸为早孕试纸，使用方法请参考使用教程，若有疑问请咨询客服";
                break;
            default:
                // Unlisted codes return early, so the text already shown stays.
                return;
        }
        // mErrorTv is shared with onSensorChanged, so the later of the two writes is what shows.
        mErrorTv.setText(txt);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mCameraView != null) {
            mCameraView.enableView();
            mCameraView.setKeepScreenOn(true);
        }

        // Uses the first orientation sensor if there is one; with none, mRegisteredSensor stays
        // false and onPause skips unregistering.
        List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);
        if (sensorList.size() > 0) {
            //注册监听器
            Sensor sensor = sensorList.get(0);
            mRegisteredSensor = mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraView != null) {
            mCameraView.disableView();
            mCameraView.setKeepScreenOn(false);
        }
        if (mRegisteredSensor) {
            mSensorManager.unregisterListener(this);
            mRegisteredSensor = false;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCameraView != null) {
            mCameraView.disableView();
            mCameraView.setKeepScreenOn(false);
        }

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Checks run at most once per 1.5 s through lastUpdate, and only the third value, z,
        // decides whether the phone counts as level.
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            if (event.values.length >= 3) {
                long currentUpdateTime = System.currentTimeMillis();
                long timeInterval = currentUpdateTime - lastUpdate;
                if (timeInterval > 1500) {
                    lastUpdate = currentUpdateTime;
                    float x = event.values[SensorManager.DATA_X];
                    float y = event.values[SensorManager.DATA_Y];
                    float z = event.values[SensorManager.DATA_Z];

                    boolean isNormal;
                    // Level means z strictly between -0.9 and 1 with 0 itself excluded: z = 0.5 or
                    // -0.5 clears the text, while z = 0 or z = 5 shows the hold-level hint.
                    isNormal = (z < 1 & z > 0);
                    isNormal |= (z < 0 & z > -0.9);
                    if (isNormal) {
                        mErrorTv.setText("");
                    } else {
                        mErrorTv.setText("请将手机保持水平方向");
                    }
                }
            }
        }

    }

    /**
     * Time of the last orientation check in ms; starting at 0 makes the first event pass the
     * interval test.
     */
    long lastUpdate = 0;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Builds the upload form with one {id, value} item per row, where value is the row's numbers
     * comma-separated without brackets: a row {1.0, 2.5} gives "1.0, 2.5" and an empty row gives
     * "". The timestamp is in seconds.
     */
    private void handlerJson(List<double[]> resultList, Bitmap bt, int paperType, int isNegative) throws JSONException {

        Map<String, String> resultParams = new HashMap<>();
        JSONArray jsonArray = new JSONArray();
        long timestamp = (System.currentTimeMillis() / 1000);
        JSONObject jsonObjectItem;
        int step = resultList.size();
        for (int i = 0; i < step; i++) {
            jsonObjectItem = new JSONObject();
            jsonObjectItem.put("id", i);
            String val = Arrays.toString(resultList.get(i));
            jsonObjectItem.put("value", val.substring(1, val.length() - 1));
            jsonArray.put(jsonObjectItem);
        }
        // Elapsed time since camera start, rounded up to whole seconds: 12300 ms gives 12.3 and
        // then 13.
        int scan_time = (int) Math.ceil((System.currentTimeMillis() - startTime) * 1.0f / 1000);

        resultParams.put("token", Globe.usertoken);
        // The encoded image is prefixed with Base64Utils.type before it is sent.
        String imageBase64 = Base64Utils.type + Base64Utils.INSTANCE.encode(ImageUtils.Bitmap2Bytes(bt));
        resultParams.put("image", imageBase64);
        resultParams.put("papertype", paperType + "");
        resultParams.put("isnegative", isNegative + "");
        resultParams.put("data", jsonArray.toString());
        resultParams.put("timestamp", timestamp + "");
        resultParams.put("scan_time", String.valueOf(scan_time));
        // sign is computed from the map as filled so far, so every other field has to be put
        // before this line.
        resultParams.put("sign", HttpUrlConstance.getSignToken(resultParams));
        Log.e("opencv", "handler result:" + resultParams.get("data"));
        // Success opens the records. A refusal, a failure or no network says so and leaves, as the
        // camera is already released.
        OkHttpRequestUtil.okPostFormRequest(HttpUrlConstance.getComptleUrl(HttpUrlConstance.APP_INTERFACE_OVULATE_DETECT), resultParams, new OkHttpRequestUtil.DataCallBack() {
            @Override
            public void requestSuccess(String result) throws Exception {
                // optInt reads a missing status as 0, so such a reply counts as success.
                if (new JSONObject(result).optInt("status") != 0) {
                    uploadFailed();
                    return;
                }
                Intent i = new Intent(ScanPagerActivity.this, PaperRecordActivity.class);
                startActivity(i);
                // Finishing removes the scan screen, so back from the records does not return to
                // it.
                finish();
            }

            @Override
            public void requestFailure(Request request, IOException e) {
                uploadFailed();
            }

            @Override
            public void requestNoNet(String msg, String code) {
                uploadFailed();
            }
        });

    }

    /**
     * The camera is already released, so a scan that can't be sent says so and leaves.
     */
    private void uploadFailed() {
        Toast.makeText(this, "识别失败", Toast.LENGTH_SHORT).show();
        finish();
    }
}
