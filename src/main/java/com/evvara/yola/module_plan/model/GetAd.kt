package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.AdBean

import org.litepal.LitePal

/**
 * 获取广告
 */
fun HomePagePlanModel.getAd()= launchOnUI({
    handlingHttpResponse(launchOnIO {
        ApiCommon.service.getAd(
            "Ad_Home_Banner",4
        )
    },{
        //存入数据库并提交数据
        it?.adList?.let { it1 ->
            adListBean.value=it1
            // Old rows for this banner position are cleared first, so only this response is
            // cached; a null list or failure keeps the previous cache.
            LitePal.deleteAll(AdBean::class.java,"ad_position = ?","Ad_Home_Banner")
            LitePal.saveAll(it1)
        }
    },{})
},{})
