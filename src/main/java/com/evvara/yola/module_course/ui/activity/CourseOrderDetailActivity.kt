/*
 * Shows one course order, looked up by the orderNumber that ARouter injects from the intent.
 * initData asks the view model for the order. Each time courseOrderBean emits, the observer in
 * startObserve fills the status banner, the order fields and the goods list. Pull-to-refresh and
 * the retry button request the same order again. For an unpaid order, the pay button starts WeChat
 * or Alipay payment through PayModel, chosen by the payType that the observer set. A successful
 * payment posts events and closes the screen.
 */
package com.evvara.yola.module_course.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alvorio.lib_base.base.BaseVMActivity
import com.alvorio.lib_base.event.NotifyJsEvent
import com.alvorio.lib_base.event.OrderRefreshEvent
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.evvara.yola.lib_common.pay.PayModel
import com.evvara.yola.lib_common.pay.PayResult
import com.evvara.yola.lib_common.pay.setPayResultBlock
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.databinding.ActivityCourseOrderDetailBinding
import com.evvara.yola.module_course.model.CourseOrderDetailModel
import com.evvara.yola.module_course.ui.adapter.CourseOrderGoodsAdapter
import kotlinx.android.synthetic.main.activity_course_order_detail.*
import org.greenrobot.eventbus.EventBus

/**
 * Callers must pass orderNumber as an extra, because initData and the pay button read it without a
 * check.
 */
@Route(path = "/course/activity/order/detail")
class CourseOrderDetailActivity : BaseVMActivity<CourseOrderDetailModel, ActivityCourseOrderDetailBinding>() {

    // Filled from the intent extra "orderNumber" by the ARouter injector
    lateinit var orderNumber: String


    private var loadingDialog: LoadingDialog? = null

    private val adapter by lazy {
        CourseOrderGoodsAdapter()
    }

    /**
     * 1 selects WeChat Pay and any other value selects Alipay. It stays 1 until an order arrives,
     * and is reset to 1 whenever order_pay_type is null.
     */
    var payType: Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so orderNumber is filled before any base-class
        // setup in that call.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int  = R.layout.activity_course_order_detail

    override fun initVM(): CourseOrderDetailModel = CourseOrderDetailModel()

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        recycler_view.isNestedScrollingEnabled = false
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
    }

    override fun startObserve(model: CourseOrderDetailModel) {
        model.courseOrderBean.observe(this) {
            val primary = ActivityCompat.getColor(this, R.color.colorPrimary)
            val gray = ActivityCompat.getColor(this, R.color.text_color_common_9)

            // A null status, or any code other than 0 to 4 and 9, matches no branch. Both texts
            // then stay null, and the banner color and view visibility keep whatever a previous
            // emission set.
            val orderStatus = it.order_status?.toInt()
            var orderStatusText: String? = null
            var orderStatusChanelText: String? = null
            when (orderStatus) {
                0 -> {
                    // Status 0 is the only state that tints the banner, colors the description
                    // with the primary color and shows the pay button.
                    status_layout.setBackgroundColor(0x20FF86A9)
                    status_des_tv.setTextColor(primary)
                    pay_type_layout.visibility = View.GONE
                    pay_time_layout.visibility = View.GONE
                    pay_tv.visibility = View.VISIBLE
                    orderStatusText = "待付款"
                    orderStatusChanelText = "订单已生成,请在30分钟内完成支付,逾期将自动取消"
                }
                1 -> {
                    status_layout.setBackgroundColor(0x0)
                    status_des_tv.setTextColor(gray)
                    pay_type_layout.visibility = View.GONE
                    pay_time_layout.visibility = View.GONE
                    pay_tv.visibility = View.GONE
                    orderStatusText = "待确认"
                    orderStatusChanelText = "订单待确认"
                }
                2 -> {
                    status_layout.setBackgroundColor(0x0)
                    status_des_tv.setTextColor(gray)
                    // States 2, 3 and 4 use the same layout, with the pay-type and pay-time rows
                    // shown and the pay button hidden. Only their texts differ.
                    pay_type_layout.visibility = View.VISIBLE
                    pay_time_layout.visibility = View.VISIBLE
                    pay_tv.visibility = View.GONE
                    orderStatusText = "待发货"
                    orderStatusChanelText = "订单待发货"
                }
                3 -> {
                    status_layout.setBackgroundColor(0x0)
                    status_des_tv.setTextColor(gray)
                    pay_type_layout.visibility = View.VISIBLE
                    pay_time_layout.visibility = View.VISIBLE
                    pay_tv.visibility = View.GONE
                    orderStatusText = "已发货"
                    orderStatusChanelText = "订单已发货"
                }
                4 -> {
                    status_layout.setBackgroundColor(0x0)
                    status_des_tv.setTextColor(gray)
                    pay_type_layout.visibility = View.VISIBLE
                    pay_time_layout.visibility = View.VISIBLE
                    pay_tv.visibility = View.GONE
                    orderStatusText = "已完成"
                    orderStatusChanelText = "订单已完成"
                }
                9 -> {
                    status_layout.setBackgroundColor(0x0)
                    status_des_tv.setTextColor(gray)
                    pay_type_layout.visibility = View.GONE
                    pay_time_layout.visibility = View.GONE
                    pay_tv.visibility = View.GONE
                    orderStatusText = "已取消"
                    orderStatusChanelText = "订单已取消"
                }
            }
            // This value decides which provider the pay button uses, so it must be refreshed on
            // every emission.
            payType =  it.order_pay_type?.toInt() ?: 1
            status_des_tv.text = orderStatusChanelText
            order_status_tv.text = orderStatusText
            order_number_tv.text = it.order_number
            order_time_tv.text = it.create_time
            // Any pay type other than 1, including null, is labelled Alipay. This matches the
            // fallback the pay button uses.
            pay_type_tv.text = if (it.order_pay_type?.toInt() == 1) "微信支付" else "支付宝支付"
            pay_time_tv.text = it.order_pay_time
            goods_number_tv.text = String.format("共计%d件商品", it.goodsList?.size)
            // order_amount is divided by 100 before formatting to two decimals. For example, 12345
            // shows as 123.45, and a null amount shows as 0.00.
            order_amount_tv.text = String.format("订单金额￥%.2f",(it.order_amount?.toFloat() ?: 0f)/100)

            // setList replaces the whole list, so a refresh does not duplicate goods.
            adapter.setList(it.goodsList)
        }
    }

    override fun setListener() {
        super.setListener()
        refresh_layout.setOnRefreshListener {
            // Reloads the same order. The extra true argument is what sets this call apart from
            // the one in initData.
            mViewModel.getCourseOrderDetail(orderNumber, true)
        }

        status_view.setOnRetryOnClickListener {
            // Retry repeats the initial load unchanged.
            initData()
        }

        copy_tv.setOnClickListener {
            val cmb = ActivityCompat.getSystemService(this, ClipboardManager::class.java)
            if (cmb != null) {
                // Copies the text currently shown, which is the last order_number the observer
                // set. If the clipboard service is unavailable, nothing is copied and no toast
                // appears.
                cmb.setPrimaryClip(ClipData.newPlainText("order", order_number_tv.text.toString()))
                toast("已复制到剪贴板")
            }
        }

        pay_tv.setOnClickListener {
            // The result block is registered before wechatPay or aliPay is called, so it is in
            // place when the payment reports back.
            setPayResultBlock {
                when (it) {
                    PayResult.success -> {
                        toast("支付成功")
                        EventBus.getDefault().post(NotifyJsEvent())
                        EventBus.getDefault().post(OrderRefreshEvent())
                        // On success, the two events are posted before the screen closes. On
                        // failure, the screen stays open, so the user can tap pay again.
                        finish()
                    }
                    else -> {
                        toast("支付失败")
                    }
                }
            }
            val payModel = PayModel(this)
            when (payType) {
                1 -> {
                    payModel.wechatPay(orderNumber)
                }
                else -> {
                    payModel.aliPay(orderNumber)
                }
            }
        }
    }

    override fun initData() {
        // Initial load without the flag that the refresh listener passes.
        mViewModel.getCourseOrderDetail(orderNumber)
    }

}
