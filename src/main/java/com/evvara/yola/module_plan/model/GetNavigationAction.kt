package com.evvara.yola.module_plan.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.NavigationActionBean

import org.litepal.LitePal

/**
 * 获取底部菜单数据
 */
fun HomePagePlanModel.getNavigationAction()= launchOnUI({
    handlingHttpResponse(launchOnIO {
        ApiCommon.service.getNavigationAction(
            "main_new"
        )
    },{
        //存入数据库并提交数据
        it?.let { it1 ->
            actionBean.value=it1
            // Rows for "main_new" are cleared before saving, so only this response is cached; a
            // null response or failure leaves cache and actionBean unchanged.
            LitePal.deleteAll(NavigationActionBean::class.java,"action_position = ?","main_new")
            LitePal.saveAll(it1)
        }
    },{})
},{})
