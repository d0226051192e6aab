/*
 * Serves knowledge categories and their items to observers, showing LitePal-cached rows at once
 * and then refreshing them from the network API. Each loader reads the cache, publishes it if it
 * is non-empty, then fetches on an IO coroutine and replaces the cached rows with the response.
 * The status fields change only when the cache was empty, so cached content is never covered by
 * loading or error views.
 */
package com.evvara.yola.module_course.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView.Status
import com.evvara.yola.module_course.api.Api
import com.evvara.yola.module_course.bean.KnowledgeCategoryBean
import com.evvara.yola.module_course.bean.KnowledgeItemBean
import com.evvara.yola.module_course.bean.KnowledgeItemChildBean
import org.litepal.LitePal

class KnowledgeModel : BaseViewModel() {
    //全局错误
    val statusViewGlobal = ObservableField<Status>()
    /**
     * Status for the item list area, kept apart from statusViewGlobal so item loading does not
     * replace the whole screen.
     */
    val statusViewContent= ObservableField<Status>()
    val categoryBean=MutableLiveData<MutableList<KnowledgeCategoryBean>>()
    val itemBean=MutableLiveData<MutableList<KnowledgeItemBean>>()

    /**
     * 获取大专栏目
     */
    fun getKnowledgeCategory(){
        //优先加载缓存
        var cacheBean=LitePal.findAll(KnowledgeCategoryBean::class.java)
        if (!cacheBean.isNullOrEmpty()){
            categoryBean.value= cacheBean
        }
        //加载网络数据
        launchOnMain({
            // The cache read earlier decides every status change below.
            if (cacheBean.isNullOrEmpty()){
                statusViewGlobal.set(Status.StatusLoading)
            }
            val result=launchOnIO {
                Api.service.getKnowledgeCategory()
            }
            result.handlingHttpResponse({
               if (it!=null){
                   categoryBean.value=it
                   // Deleting before saving drops categories the server no longer returns.
                   LitePal.deleteAll(KnowledgeCategoryBean::class.java)
                   LitePal.saveAll(it)
               }
                if (cacheBean.isNullOrEmpty()){
                    statusViewGlobal.set(Status.StatusContent)
                }
            },{
                if (cacheBean.isNullOrEmpty()){
                    statusViewGlobal.set(Status.StatusError(it))
                }
            })
        },{
            if (cacheBean.isNullOrEmpty()){
                handlingExceptions(statusViewGlobal, it)
            }
        })
    }
    /**
     * 获取栏目下的条目
     */
    fun getKnowledgeItem(id:String){
        //优先加载缓存
        var cacheBean=LitePal.where("parent_id = ?",id).find(KnowledgeItemBean::class.java)
        if (!cacheBean.isNullOrEmpty()){
            itemBean.value=cacheBean
        }
        //加载网络数据
        launchOnMain({
            if (cacheBean.isNullOrEmpty()){
                statusViewContent.set(Status.StatusLoading)
            }
            val result=launchOnIO {
                Api.service.getKnowledgeItem(id)
            }
            result.handlingHttpResponse({
                if (it!=null){
                    // With a non-empty cache, fresh items are only stored, not published, so the
                    // new list appears on the next call for this id.
                    if (cacheBean.isNullOrEmpty()){
                        itemBean.value=it
                    }
                    // Only rows with this parent_id are removed, so other categories' cached items
                    // survive.
                    LitePal.deleteAll(KnowledgeItemBean::class.java,"parent_id = ?",id)
                    LitePal.saveAll(it)
                    it.iterator().forEach {bean->
                        LitePal.deleteAll(KnowledgeItemChildBean::class.java,"parent_id = ?",bean.baike_id)
                        LitePal.saveAll(bean.children)
                    }
                }
                if (cacheBean.isNullOrEmpty()){
                    statusViewContent.set(Status.StatusContent)
                }
            },{
                if (cacheBean.isNullOrEmpty()){
                    statusViewContent.set(Status.StatusError(it))
                }
            })
        },{
            // Exceptions from the coroutine reach the content status only when nothing cached is
            // on screen.
            if (cacheBean.isNullOrEmpty()){
                handlingExceptions(statusViewContent, it)
            }
        })
    }
}
