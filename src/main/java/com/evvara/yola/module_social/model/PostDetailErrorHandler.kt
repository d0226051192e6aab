/*
 * Error callback for the post detail load, switching on the same isRefresh flag that
 * PostDetailLoad used for its loading state.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.view.MultipleStatusView

class PostDetailErrorHandler(private val model:PostDetailModel,private val isRefresh:Boolean) : (String) -> Unit {
    override fun invoke(it:String) {
        // On a first load, the global status view shows the message; on a refresh, only
        // refreshLayout becomes false.
        if(!isRefresh){
            model.statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
        }else{
            model.refreshLayout.set(false)
        }
    }
}
