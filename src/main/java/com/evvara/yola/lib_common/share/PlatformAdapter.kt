/*
 * Shows share targets as rows of a name and an icon. The list starts with two fixed entries and
 * can grow through the adapter's add methods.
 */
package com.evvara.yola.lib_common.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evvara.yola.lib_common.R

/**
 * 分享平台: 前两项固定为微信和朋友圈, 其后是addData加入的平台
 */
class PlatformAdapter : BaseQuickAdapter<PlatformBean, BaseViewHolder>(
    R.layout.item_platform,
    mutableListOf(
        PlatformBean("微信", R.drawable.ic_share_wechat),
        PlatformBean("朋友圈", R.drawable.ic_share_moments)
    )
) {
    override fun convert(holder: BaseViewHolder, item: PlatformBean) {
        holder.setText(R.id.name_tv, item.name)
            .setImageResource(R.id.icon_iv, item.drawableRes)
    }
}
