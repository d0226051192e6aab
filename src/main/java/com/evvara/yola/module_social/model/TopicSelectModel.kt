/*
 * getTopics queries topics for topicName through launchOnIO inside launchOnMain, then stores the
 * list in beans for observers.
 */
package com.evvara.yola.module_social.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.TopicBean

class TopicSelectModel : BaseViewModel(){

    val beans: MutableLiveData<List<TopicBean>> = MutableLiveData<List<TopicBean>>()

    fun getTopics(topicName:String?){
        launchOnMain({
            val result = launchOnIO({
                Api.service.getTopics(topicName)
            })
            // Setting value directly is allowed only on the main thread, so this depends on
            // launchOnMain's block running there.
            handlingHttpResponse(result,
                { beans.value=it },  {})
        }, {})
    }
}
