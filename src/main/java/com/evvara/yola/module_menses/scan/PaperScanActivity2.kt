/*
 * Runs a camera screen that scans a test strip: each preview frame is turned upright and passed,
 * with a fixed guide rectangle, to ControlStrategy, which reports back through the ImageAnalyzer
 * callbacks below. These callbacks bring guidance codes, exposure changes and final readings. An
 * ovulation or hCG reading is uploaded as JSON with the Base64 image and the elapsed scan time.
 * Success posts a refresh event and opens the record page; failure shows a toast and closes.
 * onCameraViewStarted needs mControlStrategy from initView and countDownTimer from initData, and
 * it must set scanRect before onCameraFrame reads it.
 */
package com.evvara.yola.module_menses.scan

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.hardware.SensorManager
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager

import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.alvorio.ControlStrategy
import com.alvorio.ImageLocation
import com.alvorio.UrineCheck
import com.alvorio.core.CvType
import com.alvorio.core.Mat
import com.alvorio.core.Rect
import com.alvorio.core.Utils
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.base.BaseBean
import com.alvorio.lib_base.event.PlanRefreshEvent
import com.alvorio.lib_base.util.Base64Utils
import com.alvorio.lib_base.util.bitmap2Bytes
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.util.openSobot
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.api.Api

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.android.synthetic.main.activity_paper_scan2.*

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import kotlin.math.ceil

class PaperScanActivity2 : BaseActivity(true), AlvorioCameraBridgeViewBase.AlvorioCameraViewListener2,
    ControlStrategy.ImageAnalyzer {
    /**
     * Real display size in pixels, including system bars, as read by getRealMetrics;
     * onCameraViewStarted uses it to scale the guide box into frame pixels.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Set when the camera view starts; handlerOVAndhHCG subtracts it to get scan_time in whole
     * seconds.
     */
    private var startTime: Long = 0


    override fun getLayoutId() = R.layout.activity_paper_scan2

    /**
     * The binding returned here is not kept; views are reached through the synthetic ids imported
     * above.
     */
    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
    }

    override fun lightMode(): Boolean {
        return false
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val dm =
            DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(dm)
        screenWidth = dm.widthPixels
        screenHeight = dm.heightPixels
        preview_view.setAlvorioCameraViewListener(this)
        preview_view.setCameraIndex(99)
        preview_view.keepScreenOn = true

        preview_view.enableView()
        preview_view.enableFpsMeter()
        // mUrineCheck is passed to every analysis call, and setImageAnalyzer makes this activity
        // the receiver of ControlStrategy's callbacks.
        mUrineCheck = UrineCheck()
        mControlStrategy = ControlStrategy()
        mControlStrategy.setImageAnalyzer(this)
        // 获取sensorManager实例。
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    override fun setListener() {
        super.setListener()
        help_tv.setOnClickListener {
            openSobot()
        }
    }

    override fun initData() {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(4658)
        // Only onFinish does anything: if the timer runs 30 seconds from camera start without
        // being cancelled in onCameraViewStopped, a dialog offers online help through openSobot.
        countDownTimer = object : CountDownTimer(30_000, 1000) {
            override fun onFinish() {
                TipDialog(this@PaperScanActivity2).setMsg("扫描是不是遇到问题了，需要帮助可以点击在线咨询？")
                    .setCancelText("暂时不用")
                    .setSureText("在线咨询")
                    .setDialogListener(object :
                        TipDialog.DialogListener {
                        override fun onCancel() {}

                        override fun onSure() {
                            openSobot()
                        }
                    }).show()
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }
    }

    /**
     * Turns the preview back on after onPause turned it off; the null check guards the synthetic
     * view lookup.
     */
    override fun onResume() {
        super.onResume()
        if (preview_view != null) {
            preview_view.enableView()
            preview_view.keepScreenOn = true
        }
    }

    override fun onPause() {
        super.onPause()
        if (preview_view != null) {
            preview_view.disableView()
            preview_view.keepScreenOn = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (preview_view != null) {
            preview_view.disableView()
            preview_view.keepScreenOn = false
        }
    }

    /**
     * Results for other paper types only release the camera; nothing is uploaded.
     */
    override fun resultOfBitmapAndJson(
        bitmap: Bitmap?,
        rgbaFrameSub: Mat?,
        json: JSONObject?,
        papertype: Int
    ) {
        preview_view.releaseCamera()

    }

    override fun handler14items(
        bitmap: Bitmap,
        rbgMat: Mat?,
        itemResults: MutableList<MutableList<FloatArray>>?,
        papertype: Int
    ) {
        preview_view.releaseCamera()

    }

    /**
     * Releases the camera first so no further frames are analysed while the upload runs; the
     * dialog is shown through runOnUiThread so it is handled on the main thread whichever thread
     * calls this.
     */
    override fun handlerOVAndhHCG(
        bitmap: Bitmap,
        rgbMat: Mat?,
        oVsingleLineResults: Array<DoubleArray>?,
        paperType: Int,
        isNegative: Int,
        status: Int
    ) {
        preview_view.releaseCamera()
        runOnUiThread {
            loadingDialog.show()
        }
        val array = JSONArray()

        // Each row becomes {id: row index, value: numbers without brackets}; for example [1.0,
        // 2.5] prints as "[1.0, 2.5]" and is stored as "1.0, 2.5". Null results send an empty
        // array "[]".
        if (oVsingleLineResults != null) {
            for (i in oVsingleLineResults.indices) {
                val item = JSONObject()
                item.put("id", i)
                val doubles = oVsingleLineResults[i].contentToString()
                val substring = doubles.substring(1, doubles.length - 1)
                item.put("value", substring)
                array.put(item)
            }
        }

        // Elapsed time is rounded up to whole seconds: 12,300 ms gives 12.3, which becomes 13.
        val time: Int =
            ceil(((System.currentTimeMillis() - startTime) * 1.0f / 1000).toDouble()).toFloat()
                .toInt()
        val map = hashMapOf<String, String>()
        // The image is sent as the Base64Utils.type prefix followed by the Base64 of the bitmap
        // bytes.
        map["image"] = Base64Utils.type + Base64Utils.encode(bitmap.bitmap2Bytes())
        map["papertype"] = paperType.toString()
        map["isnegative"] = isNegative.toString()
        map["data"] = array.toString()
        map["scan_time"] = time.toString()

        Api.service.paperAnalyze(map).enqueue(object : Callback<BaseBean<Any?>?> {
            override fun onResponse(
                call: Call<BaseBean<Any?>?>,
                response: Response<BaseBean<Any?>?>
            ) {
                runOnUiThread {
                    loadingDialog.dismiss()
                    // A non-2xx response, a null body or any status other than 0 counts as
                    // failure: show a toast and close the screen.
                    if (!response.isSuccessful || response.body()?.status != 0) {
                        "识别失败".toast()
                        this@PaperScanActivity2.finish()
                        return@runOnUiThread
                    }
                    // On success the record page opens at position 0, and the activity finishes
                    // only in onArrival; if navigation is lost or interrupted, the screen stays
                    // open with the camera released.
                    EventBus.getDefault().post(PlanRefreshEvent("ovulate"))
                    ARouter.getInstance().build("/menses/activity/paper/record")
                        .withInt("position", 0)
                        .navigation(this@PaperScanActivity2, object : NavigationCallback {
                            override fun onFound(postcard: Postcard?) {

                            }

                            override fun onLost(postcard: Postcard?) {

                            }

                            override fun onArrival(postcard: Postcard?) {
                                finish()
                            }

                            override fun onInterrupt(postcard: Postcard?) {

                            }

                        })
                }
            }

            // Network errors are handled like a rejected response: hide the dialog, show a toast
            // and finish.
            override fun onFailure(call: Call<BaseBean<Any?>?>, t: Throwable) {
                runOnUiThread {
                    loadingDialog.dismiss()
                    "识别失败".toast()
                    this@PaperScanActivity2.finish()
                }
            }
        })
    }

    /**
     * ControlStrategy asks for exposure changes through this callback, and they are passed
     * straight to the camera view.
     */
    override fun setExposureCompensationCompensation(compensation: Int) {
        preview_view.setExposureCompensation(compensation)
    }


    /**
     * Maps nextStep to a guidance text. Codes 2 and 3 keep the default lighting and background
     * text, 0 clears the text, and any code not listed returns early, so the current text stays as
     * it is.
     */
    override fun handlerMessage(resultCode: Int, nextStep: Int) {
        var errorMessage = " 请在光线适宜、浅色背景上扫描"
        when (nextStep) {
            1 -> {
                errorMessage = "请确保图像清晰"
            }

            2, 3 -> Unit

            4 -> {
                errorMessage = "请确保图像清晰"
            }

            5 -> {
                errorMessage = "请在光线适宜、浅色背景上扫描"
            }

            6 -> {
                errorMessage = "试纸条两端要完整扫描"
            }

            0 -> {
                errorMessage = ""
            }

            96 -> {
                errorMessage = "请放在白色背景上扫描"
            }

            98 -> {

                errorMessage = "本试纸为早孕试纸，使用方法请参考使用教程，若有疑问请咨询客服"
            }

            99 -> {
                errorMessage = "请确保图像清晰"
            }

            else -> return
        }
        error_tv.text = errorMessage

    }

    /**
     * The guide box is 15dp from the left, 150dp from the top, the screen width minus two 15dp
     * margins wide, and 100dp tall, all converted to pixels.
     */
    override fun onCameraViewStarted(width: Int, height: Int) {
        val dip15 = dip2px(this, 15).toFloat()
        val dip150 = dip2px(this, 150).toFloat()

        val i = screenWidth - 2 * dip15
        val dip1 = dip2px(this, 100).toFloat()
        // Maps the on-screen guide box from screen pixels into pixels of the frame as
        // onCameraFrame turns it upright, where the landscape frame's height runs across the
        // screen. Example: at density 3, dip15 is 45. On a 1080-wide screen with mFrameHeight
        // 720, rectX = 45 * 720 / 1080 = 30.
        val rectX = (dip15 * preview_view.mFrameHeight / screenWidth).toFloat()
        // Vertical values scale by mFrameWidth / screenHeight; at density 3, dip1 is 300, so with
        // mFrameWidth 1280 and screenHeight 2340, rectHeight = 300 * 1280 / 2340 ≈ 164.
        val rectY = (dip150 * preview_view.mFrameWidth / screenHeight).toFloat()
        val rectWidth = (i * preview_view.mFrameHeight / screenWidth).toFloat()
        val rectHeight = (dip1 * preview_view.mFrameWidth / screenHeight).toFloat()
        scanRect = Rect(rectX.toInt(), rectY.toInt(), rectWidth.toInt(), rectHeight.toInt())

        // Buffers sized to the camera frame; onCameraFrame later replaces both with the frame and
        // the analysis result.
        rgbaFrame = Mat(height, width, CvType.CV_8UC4)
        resultMat = Mat(height, width, CvType.CV_8UC4)
        mControlStrategy.setMaxExposureCompensation(preview_view.getMaxExposureCompensation())
        try {
            // A failed start is only printed, and frames are still passed to analysis afterwards.
            mControlStrategy.start(scanRect)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        startTime = System.currentTimeMillis()

        countDownTimer.start()
    }

    /**
     * Cancelling the timer here stops the help dialog from appearing after the camera has stopped.
     */
    override fun onCameraViewStopped() {
        mControlStrategy.stop()
        countDownTimer.cancel()
    }

    /**
     * The !! throws if the camera bridge delivers a null frame.
     */
    override fun onCameraFrame(inputFrame: AlvorioCameraBridgeViewBase.AlvorioCameraViewFrame?): Mat {
        rgbaFrame = inputFrame!!.rgba()
        // Transposing and then flipping with code 1 turns the landscape frame upright, matching
        // the screen-to-frame mapping used for scanRect.
        Utils.transpose(rgbaFrame, rotMat)
        Utils.flip(rotMat, rotMat, 1)
        try {
            // The paper type is always green ovulation here; if analysis throws, the previous
            // resultMat is shown again.
            resultMat = mControlStrategy.analysis(rotMat, scanRect, ImageLocation.PaperType.Type_Ovulation_Green, mUrineCheck)
        } catch (e: java.lang.Exception) {
            Log.d("opencv", "onCameraView error:" + e.message)
        }

        return resultMat
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 2.75 gives 41.25 + 0.5 = 41.75, which truncates
     * to 41.
     */
    private fun dip2px(context: Context, dpValue: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    private lateinit var sensorManager: SensorManager
    private lateinit var mControlStrategy: ControlStrategy
    private lateinit var scanRect: Rect
    private var resultMat: Mat = Mat()
    private var rgbaFrame: Mat = Mat()
    private lateinit var mUrineCheck: UrineCheck
    private lateinit var loadingDialog: LoadingDialog
    private var rotMat: Mat = Mat()

    companion object {
        // Opens the scanner only when camera permission is already granted; otherwise it shows a
        // toast and does not ask for the permission.
        fun start(context: Context) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                context.startActivity(
                    Intent(
                        context,
                        PaperScanActivity2::class.java
                    )
                )
            } else {
                "未开启相机权限".toast()
            }
        }

    }

}
