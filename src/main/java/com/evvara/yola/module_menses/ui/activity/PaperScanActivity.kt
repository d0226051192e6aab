/*
 * Shows a back-camera preview and runs each analysis frame through a paper-strip detection
 * pipeline, then draws the processed result onto a viewfinder overlay. initView creates the
 * strategy, the single-thread executor and the camera provider future. setListener waits on that
 * future, and bindPreview then ties a preview and an analysis use case to the activity lifecycle.
 * Each frame is converted from YUV bytes to RGB, transposed and mirrored, and passed with the scan
 * rectangle to the strategy, where this activity is registered as the image analyzer. The scan
 * rectangle, the strategy start and the output bitmap depend on the frame size, so they are set up
 * once on the first frame.
 */
package com.evvara.yola.module_menses.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.Size
import android.view.WindowManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.common.util.concurrent.ListenableFuture
import com.alvorio.ControlStrategy
import com.alvorio.ImageLocation
import com.alvorio.UrineCheck
import com.alvorio.core.CvType
import com.alvorio.core.Mat
import com.alvorio.core.Rect
import com.alvorio.core.Utils
import com.alvorio.lib_base.base.BaseActivity
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.toast
import com.evvara.yola.module_menses.R
import com.evvara.yola.module_menses.ui.view.ViewFinderView
import com.evvara.yola.module_menses.util.YuvImageConverter
import org.json.JSONObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 试纸扫描
 */
@Suppress("DEPRECATION")
class PaperScanActivity : BaseActivity(true), ControlStrategy.ImageAnalyzer {

    /**
     * Without granted camera permission the page is not opened and a toast is shown instead, so
     * callers need not check first.
     */
    companion object {
        /**
         * 启动试纸扫描页面
         */
        fun start(context: Context) {
            if (ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                context.startActivity(Intent(context, PaperScanActivity::class.java))
            } else {
                toast("未开启相机权限")
            }
        }
    }


    /**
     * Real display size in pixels, including system bars, set in initView and read only when the
     * first frame maps the dp margins into frame coordinates.
     */
    private var screenWidth: Int = 0
    private var screenHeight: Int = 0

    /**
     * Built on the first analysed frame and reused for every later frame; the isInitialized check
     * in analyze keeps it from being rebuilt.
     */
    private lateinit var scanRect: Rect
    /**
     * Allocated once at the first frame's size and overwritten by each frame's processed matrix,
     * so frames cause no new bitmap allocation.
     */
    private lateinit var rectBitmap: Bitmap

    /**
     * Reused across frames; they are written only on cameraExecutor's single thread, so two frames
     * never use them at the same time.
     */
    private val rgbMat = Mat()//存放rgb数据的mat
    private val rotMat = Mat()//存在旋转和镜像的mat

    private lateinit var urineCheck: UrineCheck//尿液监测算法类
    private lateinit var strategy: ControlStrategy//控制流程类

    /**
     * One thread, so frames are analysed one at a time in arrival order; it is shut down in
     * onDestroy.
     */
    private lateinit var cameraExecutor: ExecutorService//执行图片处理的任务池
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>


    override fun getLayoutId(): Int {
        return R.layout.activity_paper_scan
    }


    override fun initPre() {
        DataBindingUtil.setContentView<ViewDataBinding>(this, getLayoutId())
    }

    /**
     * setListener and bindPreview use strategy, cameraExecutor and cameraProviderFuture, which are
     * set here, so this has to run before them.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        DisplayMetrics().also { outMetrics ->
            windowManager.defaultDisplay.getRealMetrics(outMetrics)
            screenWidth = outMetrics.widthPixels
            screenHeight = outMetrics.heightPixels
        }
        urineCheck = UrineCheck()
        strategy = ControlStrategy()
        // Registers this activity with the strategy through the ControlStrategy.ImageAnalyzer
        // interface it implements.
        strategy.setImageAnalyzer(this)
        cameraExecutor = Executors.newSingleThreadExecutor()
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
    }

    override fun setListener() {
        super.setListener()
        // The future completes asynchronously; the listener runs on the main thread once the
        // provider is ready, so get() returns without waiting.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider)
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * 绑定扫描流程
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        //使用提供的CameraSelector将相机和生命周期绑定,并通过套例获取摄像场景
        val preview = Preview.Builder()
            .build()
            .also {
                val previewView = findViewById<PreviewView>(R.id.preview_view)
                it.setSurfaceProvider(previewView.surfaceProvider)
            }
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)//默认选择后摄
            .build()

        // 1280x720 is only a target, and the delivered size can differ, which is why analyze reads
        // the size from each imageProxy.
        val imageAnalysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(1280, 720))//指定输出尺寸
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)//策略为只保留最后一帧,其余丢弃
            .build()
        // Runs on cameraExecutor, not the main thread.
        imageAnalysis.setAnalyzer(cameraExecutor, object : ImageAnalysis.Analyzer {
            override fun analyze(imageProxy: ImageProxy) {
                //图像分析
                val pWidth = imageProxy.width
                val pHeight = imageProxy.height
                // Only the first frame enters here: the rectangle is fixed from that frame's size,
                // and strategy.start is called once, before the first analysis call.
                if (!::scanRect.isInitialized) {
                    // Screen pixels scale by the size of the frame turned upright below, whose
                    // width is the frame's height, multiplying first to keep integer precision,
                    // e.g. 45 px * 720 / 1080 = 30.
                    val pLeft = dp2px(this@PaperScanActivity, 15f).toInt() * pHeight / screenWidth
                    val pTop = dp2px(this@PaperScanActivity, 150f).toInt() * pWidth / screenHeight
                    val pRight =
                        (screenWidth - dp2px(this@PaperScanActivity, 15f).toInt() * 2) * pHeight /
                                screenWidth
                    val pBottom = dp2px(this@PaperScanActivity, 100f).toInt() * pWidth / screenHeight
                    scanRect = Rect(pLeft, pTop, pRight, pBottom)
                    strategy.start(scanRect)
                }
                val byteArray = YuvImageConverter.getDataFromImage(imageProxy.image, 2)
                // A single-channel buffer, a row per line of the frame and half as many rows again
                // for the colour samples, e.g. 1280x720 gives 720 + 360 = 1080 rows of 1280.
                val mat = Mat(pHeight + pHeight / 2, pWidth, CvType.CV_8UC1)
                // Copies the whole byte array into the matrix starting at row 0, column 0.
                mat.put(0, 0, byteArray)
                Utils.cvtColor(mat, rgbMat, 92, 4)//NV21转RGB
                // Transposing swaps width and height, e.g. a 1280x720 frame becomes 720 wide and
                // 1280 tall, which is the upright size the rectangle above was scaled to.
                Utils.transpose(rgbMat, rotMat)//图片矩阵的转置
                Utils.flip(rotMat, rotMat, 1)//镜像翻转
                // Every frame gets the same scanRect, a fixed paper type and the shared
                // urineCheck; the returned matrix is what the overlay shows.
                val srcMat =
                    strategy.analysis(
                        rotMat,
                        scanRect,
                        ImageLocation.PaperType.Type_Ovulation_Green,
                        urineCheck
                    )
                if (!::rectBitmap.isInitialized) {
                    rectBitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.RGB_565)
                }
                Utils.matToBitmap(srcMat, rectBitmap)
                val finderView = findViewById<ViewFinderView>(R.id.finder_view)
                finderView.drawBitmap(rectBitmap)
                // With keep-only-latest, frames that arrive before this close are dropped, and the
                // next frame is delivered only after it.
                imageProxy.close()//处理完资源后必须手动关闭,避免造成内存的泄漏
            }
        })
        // A binding failure is only printed, and the page then stays open with neither preview nor
        // analysis.
        try {
            //Must unbind the use-cases bind use-cases before rebinding them
            cameraProvider.unbindAll()
            //绑定用例至摄像头
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageAnalysis)
        } catch (exc: Exception) {
            //绑定失败
            exc.printStackTrace()
        }

    }


    /**
     * This callback and the handlers after it, up to the exposure setter, have empty bodies, so
     * this activity does not act on any strategy result.
     */
    override fun handler14items(
        originBitmap: Bitmap?,
        srcMat: Mat?,
        attrs: MutableList<MutableList<FloatArray>>?,
        paperType: Int
    ) {
        // 十四项试纸结果回调
    }

    override fun handlerOVAndhHCG(
        originBitmap: Bitmap?,
        srcMat: Mat?,
        attrs: Array<DoubleArray>?,
        paperType: Int,
        isNegative: Int,
        status: Int
    ) {
    }

    override fun resultOfBitmapAndJson(
        previewMap: Bitmap?,
        srcMatMap: Mat?,
        result: JSONObject?,
        type: Int
    ) {
    }

    override fun handlerMessage(status: Int, error: Int) {
    }

    /**
     * 设置自动曝光补偿
     */
    override fun setExposureCompensationCompensation(value: Int) {
    }

    /**
     * Always reports false to the strategy.
     */
    override fun lightMode(): Boolean {
        return false
    }

    /**
     * shutdown lets a frame already queued finish but rejects new work.
     */
    override fun onDestroy() {
        super.onDestroy()
        cameraExecutor.shutdown()
    }
}
