/*
 * Shows a paged list of course orders, filtered by a status code derived from the fragment's
 * "position" argument. initData turns that argument into statusCode and asks CourseOrderModel for
 * the first page. uiState results either replace the adapter's list on a refresh or are appended
 * to it, and they also set the load-more footer state. Pull-to-refresh, a successful cancellation,
 * a successful payment and OrderRefreshEvent all reload the list with the same statusCode. Each
 * row's cancel button asks for confirmation before calling cancelCourseOrder, and its pay button
 * starts a payment chosen by the order's pay type.
 */
package com.evvara.yola.module_course.ui.fragment

import android.os.Bundle
import android.view.Gravity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.alvorio.lib_base.base.BaseVMFragment
import com.alvorio.lib_base.event.NotifyJsEvent
import com.alvorio.lib_base.event.OrderRefreshEvent
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.LoadingDialog
import com.alvorio.lib_base.view.MultipleStatusView
import com.alvorio.lib_base.view.TipDialog
import com.evvara.yola.lib_common.pay.PayModel
import com.evvara.yola.lib_common.pay.PayResult
import com.evvara.yola.lib_common.pay.setPayResultBlock
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.databinding.FragmentCourseOrderBinding
import com.evvara.yola.module_course.model.CourseOrderModel
import com.evvara.yola.module_course.ui.adapter.CourseOrderAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Description: 课程订单列表
 */
class CourseOrderFragment : BaseVMFragment<CourseOrderModel, FragmentCourseOrderBinding>() {
    /**
     * Created in initView, and the cancelState observer shows and dismisses it, so a cancel state
     * arriving before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var loadingDialog: LoadingDialog
    /**
     * A null value means no status filter; every list request passes this value.
     */
    private var statusCode: Int? = null
    private val adapter by lazy {
        CourseOrderAdapter().apply {
            // Automatic load-more is off, so only the scroll listener in setListener starts
            // loading the next page.
            loadMoreModule.isAutoLoadMore = false
        }
    }

    override fun getLayoutId() = R.layout.fragment_course_order

    override fun initVM() = CourseOrderModel()

    override fun startObserve(model: CourseOrderModel) {
        model.uiState.observe(this) { state ->
            state.isSuccess?.let { list ->
                if (state.isRefresh) {
                    adapter.setList(list)
                } else {
                    adapter.addData(list)
                }
            }
            // The end state is checked before the failure state, and any other state marks the
            // page load as complete so the footer can trigger again.
            if (state.isLoadMoreEnd)
                adapter.loadMoreModule.loadMoreEnd(false)
            else if (state.isLoadMoreFail)
                adapter.loadMoreModule.loadMoreFail()
            else
                adapter.loadMoreModule.loadMoreComplete()
        }
        model.cancelState.observe(this) { state ->
            if (state.isShowLoading) {
                loadingDialog.show()
            } else if (state.isSuccess != null) {
                loadingDialog.dismiss()
                "订单已取消".toast()
                // Every subscriber to OrderRefreshEvent receives this event, including
                // orderRefreshEvent below, which reloads this list from the first page.
                EventBus.getDefault().post(OrderRefreshEvent())
            } else if (state.isFailed != null) {
                loadingDialog.dismiss()
                state.isFailed!!.toast()
            }
        }
    }

    override fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CourseOrderFragment.adapter
        }

    }


    override fun setListener() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener {
            mViewModel.getCourseOrderList(statusCode, true)
        }
        requireView().findViewById<MultipleStatusView>(R.id.status_view)
            .setOnRetryOnClickListener {
                initData()
            }
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false once the list is at its bottom; skipping the
                    // End status stops further requests after the last page.
                    if (!recyclerView.canScrollVertically(1)
                        && adapter.loadMoreModule.loadMoreStatus != LoadMoreStatus.End
                    ) {
                        adapter.loadMoreModule.loadMoreToLoading()
                    }
                }
            })
        adapter.loadMoreModule.setOnLoadMoreListener {
            // No refresh flag is passed, so the model's result arrives with isRefresh false and is
            // appended to the list.
            mViewModel.getCourseOrderList(statusCode)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            ARouter.getInstance().build("/course/activity/order/detail")
                .withString("orderNumber", bean.order_number).navigation()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            if (view.id == R.id.cancel_tv) {
                TipDialog(context).setMsg("确认取消该订单？").setMsgGravity(Gravity.CENTER)
                    .setDialogListener(object : TipDialog.DialogListener {
                        override fun onCancel() {

                        }

                        override fun onSure() {
                            mViewModel.cancelCourseOrder(bean.order_number.orEmpty())
                        }
                    }).show()
            } else if (view.id == R.id.pay_tv) {
                // The result block is registered before PayModel starts the payment, so the
                // outcome comes back through it.
                setPayResultBlock { result ->
                    when (result) {
                        PayResult.success -> {
                            "支付成功".toast()
                            EventBus.getDefault().post(NotifyJsEvent())//通知js
                            mViewModel.getCourseOrderList(statusCode, true) //刷新列表
                        }
                        else -> {
                            "支付失败".toast()
                        }
                    }
                }
                PayModel(requireActivity()).apply {
                    // A pay type of 1 selects wechatPay, and a null pay type or any other value
                    // falls through to aliPay.
                    when (bean.order_pay_type?.toInt()) {
                        1 -> wechatPay(bean.order_number.orEmpty())
                        else -> aliPay(bean.order_number.orEmpty())
                    }
                }
            }
        }
    }

    override fun initData() {
        arguments?.let {
            // For example, position 2 gives statusCode 4, while position 0 or any unlisted value
            // gives null; without arguments, statusCode keeps its previous value.
            statusCode = when (it.getInt("position")) {
                1 -> 0
                2 -> 4
                3 -> 9
                else -> null
            }
        }
        mViewModel.getCourseOrderList(statusCode)
    }

    @Subscribe
    fun orderRefreshEvent(event: OrderRefreshEvent) {
        // A refresh passes true, so the returned page replaces the list rather than adding to it.
        mViewModel.getCourseOrderList(statusCode, true)
    }

    override fun eventBus(): Boolean {
        return true
    }


    companion object {
        fun newInstance(position: Int): CourseOrderFragment {
            return CourseOrderFragment().apply {
                arguments = Bundle().apply {
                    // initData later reads this "position" value to pick the status filter.
                    putInt("position", position)
                }
            }
        }
    }
}
