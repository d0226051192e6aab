/*
 * Shows one goods line inside an order: the bound bean, the sell price, the quantity and a
 * struck-through real price.
 */
package com.evvara.yola.module_course.ui.adapter

import android.graphics.Paint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evvara.yola.module_course.R
import com.evvara.yola.module_course.bean.GoodsBean
import com.evvara.yola.module_course.databinding.ItemCourseOrderGoodsBinding

class CourseOrderGoodsAdapter : BaseQuickAdapter<GoodsBean,BaseDataBindingHolder<ItemCourseOrderGoodsBinding>>(R.layout.item_course_order_goods) {
    override fun convert(holder: BaseDataBindingHolder<ItemCourseOrderGoodsBinding>, item: GoodsBean) {
        var binding = holder.dataBinding
        binding?.let {
            binding.bean = item
            // Prices are stored in hundredths, so 2500 becomes 25.00, and a null price prints
            // 0.00.
            binding.unitPriceTv.text = String.format("￥%.2f",if (item?.goods_sell_price != null) (item.goods_sell_price.toFloat() / 100) else 0F)
            binding.unitNumberTv.text = String.format("x%s",item.goods_num)
            binding.originPriceTv.text = String.format("￥%.2f",if (item?.goods_real_price != null) (item.goods_real_price.toFloat() / 100) else 0F)
            // OR-ing the flag adds the strike line and keeps the view's other paint flags, so
            // repeated binds leave it set.
            binding.originPriceTv.paintFlags = binding.originPriceTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }


}
