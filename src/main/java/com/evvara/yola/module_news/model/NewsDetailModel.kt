/*
 * Loads a news article and its share info into two observable LiveData fields, and sends like,
 * unlike, collect and uncollect requests for an article id. Every method follows one pattern:
 * launchOnMain starts the work, launchOnIO wraps the service call, and handlingHttpResponse hands
 * the result to a success lambda.
 */
package com.evvara.yola.module_news.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.util.toast
import com.evvara.yola.lib_common.api.ApiCommon
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_news.api.Api
import com.evvara.yola.module_news.bean.NewsDetailBean

class NewsDetailModel : BaseViewModel() {

    /**
     * Set only by getNewsDetail, so observers see each loaded article and a later call replaces
     * the earlier one.
     */
    val newsBean = MutableLiveData<NewsDetailBean>()
    /**
     * Set only by getShareInfo with the share data returned for the url passed in.
     */
    val shareInfoBean=MutableLiveData<ShareInfoBean>()

    /**
     * 文章详情
     */
    fun getNewsDetail(newsId: String) {
        // The launchOnIO result is read by handlingHttpResponse, which assigns the article through
        // value.
        launchOnMain(block = {
            val newsIO = launchOnIO { Api.service.getNewsDetail(newsId) }
            newsIO.handlingHttpResponse(success = {
                newsBean.value = it
            }, error = {

            })
        }, error = {

        })
    }

    /**
     * 喜欢
     */
    fun likeNews(newsId: String) {
        // Changes no field here, so success is reported only by a toast.
        launchOnMain(block = {
            val likeNewsIO = launchOnIO { Api.service.likeNews(newsId) }
            likeNewsIO.handlingHttpResponse(success = {
                toast("感谢您的支持~")
            }, error = {

            })
        }, error = {

        })
    }

    /**
     * 不喜欢
     */
    fun unLikeNews(newsId: String) {
        launchOnMain(block = {
            val likeNewsIO = launchOnIO { Api.service.unLikeNews(newsId) }
            likeNewsIO.handlingHttpResponse(success = {
                toast("很遗憾，我们将继续加油~")
            }, error = {

            })
        }, error = {

        })
    }


    /**
     * 收藏新闻
     */
    fun collectNews(newsId: String) {
        // Like the like and unlike calls, collect and uncollect only toast on success.
        launchOnMain(block = {
            val likeNewsIO = launchOnIO { Api.service.collectNews(newsId) }
            likeNewsIO.handlingHttpResponse(success = {
                toast("收藏成功")
            }, error = {

            })
        }, error = {

        })
    }

    /**
     * 取消收藏
     */
    fun unCollectNews(newsId: String) {
        launchOnMain(block = {
            val likeNewsIO = launchOnIO { Api.service.unCollectNews(newsId) }
            likeNewsIO.handlingHttpResponse(success = {
                toast("已取消收藏")
            }, error = {

            })
        }, error = {

        })
    }

    /**
     * 获取分享信息
     */
    fun getShareInfo(url:String){
        // Uses ApiCommon rather than the module's own Api service.
        launchOnMain(block = {
            val shareInfo= launchOnIO { ApiCommon.service.getShareInfo(url) }
            shareInfo.handlingHttpResponse(success = {
                shareInfoBean.value=it
            }, error = {

            })
        }, error = {

        })
    }

}
