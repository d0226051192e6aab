/*
 * Holds the observable state for a post detail screen and runs every user action (loading the post
 * and its comments, adding or deleting, reporting, liking, subscribing and sharing) as a block
 * passed to launchOnMain. Network calls run inside launchOnIO, and their responses go to success
 * handlers that set LiveData fields or post EventBus events. Two status fields are kept apart:
 * statusViewGlobal covers the whole page and statusViewList covers the comment list. Several
 * actions are handed to helper objects that receive this model itself.
 */
package com.evvara.yola.module_social.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.CommentBean
import com.evvara.yola.module_social.bean.PostDetailBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

class PostDetailModel : BaseViewModel() {
    //全局的状态
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

    /**
     * Set to false when a refresh of the post detail fails.
     */
    val refreshLayout = ObservableField<Boolean>()
    //根据id去获取帖子详情
    val postDetail = MutableLiveData<PostDetailBean>()
    //添加评论
    val addComment = MutableLiveData<CommentBean>()
    //删除评论
    val deleteComment = MutableLiveData<String>()
    //删除帖子
    val deletePost = MutableLiveData<String>()
    //分享
    val shareInfoBean = MutableLiveData<ShareInfoBean>()
    //列表的状态
    val statusViewList = ObservableField<MultipleStatusView.Status>()

    val uiState = MutableLiveData<BaseUiState<List<CommentBean>>>()
    /**
     * Starts at 1; internal, so other code in this module can read and change it, not only this
     * class.
     */
    internal var currentPage = 1

    //获取
    fun getPostDetail(postId: String, isRefresh: Boolean = false) {
        launchOnMain(
            block = {
                PostDetailLoad(this@PostDetailModel, isRefresh, postId).run()
            },
            error = {
                if (!isRefresh) {
                    // Only a first load reports its error to statusViewGlobal; a failed refresh
                    // just resets refreshLayout and leaves the global status untouched.
                    handlingExceptions(statusViewGlobal, it)
                } else {
                    refreshLayout.set(false)
                }
            },
        )
    }

    //获取评论数据
    fun getComment(postId: String, isRefresh: Boolean = false) {
        launchOnMain(block = {
            getCommentAction(isRefresh, postId)
        }, error = {
            if (!isRefresh) {
                // Refresh failures of the comment list are not reported to statusViewList, and
                // refreshLayout is not reset here.
                handlingExceptions(statusViewList, it)
            }
        })
    }

    //添加评论
    fun addComment(postId: String, content: String, replyCommentId: String? = null) {
        launchOnMain(block = {
            val response = launchOnIO {
                Api.service.addComment(postId, content, replyCommentId)
            }
            response.handlingHttpResponse({
                // The created comment is published through the addComment LiveData for observers.
                addComment.value = it
            }, {

            })
        }, error = {

        })
    }



    //删除帖子
    fun deletePost(postId: String?) {
        // Caller must pass a non-null postId; a null one throws NullPointerException inside the
        // launched block.
        launchOnMain(block = { deletePostAction(postId!!) })
    }

    //删除评论
    fun deleteComment(commentId: String?) {
        launchOnMain(block = { deleteCommentAction(commentId!!) })
    }

    //举报帖子/评论
    fun reportDanger(postId: String? = null, commentId: String? = null) {
        // Both ids default to null and are forwarded unchanged; on success the server's message is
        // shown as a toast.
        launchOnMain(block = {
            val response = launchOnIO { Api.service.reportDanger(postId, commentId) }
            response.handlingHttpResponseWithMessage({ _, msg: String ->
                toast(msg)
            }, {})
        })
    }

    //关注/订阅用户
    fun subscribeUser(userId: String?) {
        launchOnMain(block = {
            val response = launchOnIO { Api.service.subscribeUser(userId!!) }
            response.handlingHttpResponse({
                // Success is broadcast on the default EventBus as UserSubscribeEvent with true, so
                // any subscriber can update its follow state.
                EventBus.getDefault().post(UserSubscribeEvent(userId, true))
            }, {
            })
        })
    }

    //取消关注/取消订阅
    fun unSubscribeUser(userId: String?) {
        launchOnMain(block = { UnSubscribeUserAction(this@PostDetailModel, userId!!).run() })
    }

    //点赞帖子/点赞评论 二选一
    fun likePostOrComment(postId: String? = null, commentId: String? = null, any: Any? = null) {
        // LikeRequest is invoked as a function on the IO side; its response is passed to the
        // top-level handlingHttpResponse with LikePostEventHandler, built from postId and any, and
        // LikeIgnoreError.
        launchOnMain(block = {
            val response = launchOnIO { LikeRequest(postId, commentId)() }
            handlingHttpResponse(response, LikePostEventHandler(postId, any), LikeIgnoreError)
        })
    }

    //取消点赞帖子/取消点赞评论
    fun unLikePostOrComment(postId: String? = null, commentId: String? = null, any: Any? = null) {
        launchOnMain(block = { UnLikePostOrCommentAction(this@PostDetailModel, postId, commentId, any).run() })
    }

    //获取分享数据
    fun getShareInfo(url: String?) {
        // A null url is replaced with an empty string before ShareInfoLoad runs.
        launchOnMain(block = { ShareInfoLoad(this@PostDetailModel, url ?: "").run() })
    }

}
