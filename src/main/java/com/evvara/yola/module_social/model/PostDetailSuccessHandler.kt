/*
 * Success callback that publishes the fetched bean to postDetail and then leaves the loading state
 * set by PostDetailLoad.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.bean.PostDetailBean

class PostDetailSuccessHandler(private val model:PostDetailModel,private val isRefresh:Boolean) : (PostDetailBean?) -> Unit {
    override fun invoke(bean:PostDetailBean?) {
        model.apply {
            // apply runs even when bean is null; the safe call sets refresh_content only on a real
            // bean, and postDetail still receives null.
            postDetail.value=bean.apply {
                this?.refresh_content=true
            }
            // A first load switches the global status view to content, while a refresh sets
            // refreshLayout to true.
            if(!isRefresh){
                statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
            }else{
                refreshLayout.set(true)
            }
        }

    }
}
