/*
 * Shows one health report fetched by applyId. initData asks the view model for the detail, and the
 * detailBean observer fills the text views, the item list and a four-column grid of reply images.
 * Tapping an image opens a preview that gets each image's estimated on-screen bounds. The more
 * menu offers help, or deletion after a confirmation. The deleteState observer then shows loading,
 * and on success returns RESULT_OK with the received position so the caller can drop the entry.
 */
package com.evvara.yola.module_hospital.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.components.imagepreview.ImageInfo
import com.alvorio.lib_base.components.imagepreview.ImagePreviewActivity
import com.alvorio.lib_base.util.dp2px
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.util.yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm
import com.alvorio.lib_base.view.BottomSelectDialog
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.util.openSobot
import com.evvara.yola.module_hospital.R
import com.evvara.yola.module_hospital.databinding.ActivityReportDetailBinding
import com.evvara.yola.module_hospital.model.ReportDetailModel
import com.evvara.yola.module_hospital.ui.adapter.ReportDetailAdapter
import com.evvara.yola.module_hospital.ui.adapter.ReportListImageAdapter
import kotlinx.android.synthetic.main.activity_report_detail.*

/**
 * 描述 : 报告详情
 */
@Route(path = "/hospital/report/detail")
class ReportDetailActivity : BaseVMActivity<ReportDetailModel, ActivityReportDetailBinding>() {

    // Report id sent to both getReportDetail and deleteReport; it stays unset if the launching
    // Intent lacks the "applyId" string extra, and reading it then throws.
    @Autowired
    lateinit var applyId: String

    // Value handed back unchanged in the result Intent after a successful delete; if the extra was
    // missing, that success path throws.
    @Autowired
    lateinit var position: String

    private val adapter by lazy { ReportDetailAdapter() }

    private val imageAdapter by lazy { ReportListImageAdapter() }

    // Five dp in pixels, used both as the grid gap and in the preview bounds arithmetic, so the
    // two stay in step.
    private val space: Int by lazy { dp2px(5f).toInt() }

    private lateinit var loadingDialog: LoadingDialog

    override fun getLayoutId(): Int = R.layout.activity_report_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so both fields are set before anything the base
        // class does during creation.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun initVM(): ReportDetailModel = ReportDetailModel()

    override fun initView() {
        loadingDialog= LoadingDialog(this)
        recycler_view.apply {
            setNestedScrollingEnabled(false)
            layoutManager = LinearLayoutManager(
                this@ReportDetailActivity
            )
            adapter = this@ReportDetailActivity.adapter
        }

        result_recycler_view.apply {
            setNestedScrollingEnabled(false)
            // 每行4张图片
            val layoutManager =
                GridLayoutManager(this.context, 4)
            setLayoutManager(layoutManager)
            this.adapter = imageAdapter
            // Only right and bottom offsets are added, so neighbouring cells sit one cell size
            // plus space apart, which the preview bounds arithmetic relies on.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.right = space
                    outRect.bottom = space
                }
            })
        }
    }

    override fun startObserve(model: ReportDetailModel) {
        model.detailBean.observe(this, Observer { detailBean ->
            time_tv.text = yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(detailBean.apply_create_time)
            // 健康反馈问题
            des_tv.text = detailBean.apply_desc
            adapter.setList(detailBean.items)

            // 回复状态
            if (detailBean.apply_status != null && detailBean.apply_status.toInt() == 1) {
                // 已回复
                status_tv.text = yyyy_MM_dd_HH_mm_ss_2_MM_dd_HH_mm(detailBean.apply_result_time)
                // 医生回复信息
                result_des_tv.visibility = View.VISIBLE
                result_des_tv.text = detailBean.apply_result_desc
            } else {
                status_tv.text = "未回复"
                result_des_tv.visibility = View.GONE
                // Clearing the text keeps a reply from an earlier emission from lingering in the
                // hidden view.
                result_des_tv.text=null
            }

            // 回复图片
            if (detailBean.apply_result_img.isNullOrEmpty()) {
                result_recycler_view.visibility = View.GONE
            } else {
                result_recycler_view.visibility = View.VISIBLE
                // The field holds comma-separated URLs, so "a,b" gives two grid images.
                val urls = detailBean.apply_result_img.split(",")
                imageAdapter.setList(urls)
            }
        })
        model.deleteState.observe(this, Observer {
            // Branch order matters: a state flagged as loading only shows the dialog, even if it
            // also carries a result.
            when {
                it.isShowLoading -> loadingDialog.show()
                it.isSuccess != null -> {
                    loadingDialog.dismiss()
                    toast("删除成功")
                    val intent = Intent()
                    // The position string goes back exactly as it arrived.
                    intent.putExtra("position",position)
                    setResult(Activity.RESULT_OK,intent)
                    finish()
                }
                it.isFailed != null -> {
                    loadingDialog.dismiss()
                    toast(it.isFailed)
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        status_view.setOnRetryOnClickListener {
            initData()
        }
        more_iv.setOnClickListener {
            val dialog =
                BottomSelectDialog(this)
                    .setItems(
                        "帮助",
                        "删除",
                        "分享到社区"
                    )
                    .setItemClickBlock { position, _ ->
                        when (position) {
                            0 -> {
                                openSobot()
                            }
                            1 -> {
                                TipDialog(this@ReportDetailActivity)
                                    .setMsg("确认要删除吗?")
                                    .setMsgGravity(Gravity.CENTER)
                                    .setDialogListener(object :
                                        TipDialog.DialogListener {
                                        override fun onCancel() {

                                        }

                                        override fun onSure() {
                                            // Starts the delete, whose progress and outcome arrive
                                            // through the deleteState observer.
                                            mViewModel.deleteReport(applyId)
                                        }

                                    }).show()

                            }
                        }
                    }
            dialog.show()
        }
        imageAdapter.setOnItemClickListener { _, view, position ->
            // 点击打开大图预览界面
            val imageList = mutableListOf<ImageInfo>()
            // The imageAdapter.data elements are cast to String when building each ImageInfo.
            imageAdapter.data.forEachIndexed { index, url ->
                val bounds = Rect()
                // Each pass starts again from the tapped cell's visible rectangle, then shifts it
                // to where the other image should be.
                view.getGlobalVisibleRect(bounds)
                if (index != position) {
                    // 需要计算其他位置基于点击图片位置的坐标
                    val leftOff = index % 4 - position % 4
                    val topOff = index / 4 - position / 4
                    val left = bounds.left + leftOff * (bounds.width() + space)
                    val top = bounds.top + topOff * (bounds.width() + space)
                    val right = bounds.right + leftOff * (bounds.width() + space)
                    val bottom = bounds.bottom + topOff * (bounds.width() + space)
                    bounds.set(left, top, right, bottom)
                }
                imageList.add(
                    ImageInfo(
                        url as String,
                        url, bounds
                    )
                )
            }
            // The preview opens at the tapped position, with bounds it can use for each image's
            // on-screen origin.
            ImagePreviewActivity.start(this, ArrayList(imageList), position)
        }
    }

    // Also called by the status view's retry listener, so a failed load can be requested again.
    override fun initData() {
        mViewModel.getReportDetail(applyId)
    }
}
