/*
 * Loads one post's detail in three steps: it sets a loading state, fetches through
 * PostDetailRequest inside launchOnIO, then hands the response to handlingHttpResponse.
 */
package com.evvara.yola.module_social.model

import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView

class PostDetailLoad(private val model:PostDetailModel,private val isRefresh:Boolean,private val postId:String) {
    suspend fun run(){
        // The first load marks the global status view as loading, while a refresh sets
        // refreshLayout to null.
        if(!isRefresh){
            model.statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
        }else{
            model.refreshLayout.set(null)
        }
        val response=model.launchOnIO {
            PostDetailRequest(postId).invoke()
        }

        // Both handlers get the same isRefresh, so whichever runs clears the state that was set
        // above.
        handlingHttpResponse(response, PostDetailSuccessHandler(model,isRefresh), PostDetailErrorHandler(model,isRefresh))

    }

}
