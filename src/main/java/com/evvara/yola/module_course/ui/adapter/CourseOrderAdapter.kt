/*
 * Renders a pageable list of course orders. Each row shows the order number, the goods count, the
 * amount and a status label, and holds a nested list of the order's goods. The nested RecyclerView
 * is set up once per row view and afterwards only refilled. Tapping any goods row opens the order
 * detail route for that order.
 */
package com.evvara.yola.module_course.ui.adapter

import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.CourseOrderBean
import com.evvara.yola.module_course.databinding.ItemCourseOrderBinding
import androidx.recyclerview.widget.LinearLayoutManager

class CourseOrderAdapter : BaseQuickAdapter<CourseOrderBean, BaseDataBindingHolder<ItemCourseOrderBinding>>(R.layout.item_course_order),
    LoadMoreModule {

    init {
        // Registers the cancel and pay views so their taps reach the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.cancel_tv, R.id.pay_tv)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemCourseOrderBinding>, item: CourseOrderBean) {


        var binding = holder.dataBinding
        binding?.let {
            binding.orderNumberTv.text = String.format("订单编号%s", item.order_number)
            binding.numberTv.text = String.format("共计%d件商品", item?.goodsList?.size)
            // order_amount is in hundredths, so 1999 is shown as 19.99, and a null amount shows
            // 0.00.
            binding.orderAmountTv.text =
                String.format(
                    "订单金额￥%.2f",
                    if (item?.order_amount != null) (item.order_amount.toFloat() / 100) else 0F
                )
            // Reset to hidden on every bind because rows are reused; only status 0 turns it back
            // on.
            binding.group.visibility = View.GONE
            var state = when (item?.order_status?.toInt()) {
                0 -> {
                    binding.group.visibility = View.VISIBLE
                    "待付款"
                }
                1 -> {
                    "待确认"
                }
                2 -> {
                    "待发货"
                }
                3 -> {
                    "已发货"
                }
                4 -> {
                    "已完成"
                }
                9 -> {
                    "已取消"
                }
                else -> null

            }
            binding.statusTv.text = state
            var recyclerView = binding.recyclerView
            // A recycled row keeps its inner RecyclerView, so the manager and goods adapter are
            // created only the first time, and the cast below depends on this.
            if (recyclerView?.layoutManager == null) {
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = CourseOrderGoodsAdapter()
            }
            val adapter = binding.recyclerView.adapter as CourseOrderGoodsAdapter
            // Set on each bind so the click captures this row's order number rather than a
            // previous item's.
            adapter.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/course/activity/order/detail")
                    .withString("orderNumber", item.order_number)
                    .navigation()
            }
            adapter.setList(item?.goodsList)

        }
    }
}
