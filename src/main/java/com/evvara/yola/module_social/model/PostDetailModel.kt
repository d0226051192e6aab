package com.evvara.yola.module_social.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.util.toast
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.lib_common.bean.ShareInfoBean
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.CommentBean
import com.evvara.yola.module_social.bean.PostDetailBean

/**
 * Holds state for one post's detail screen: the post, its paged comments, and the results of
 * actions taken on them.
 */
class PostDetailModel : BaseViewModel() {
    //全局的状态
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()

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
     * The next comment page to request, counted from 1.
     */
    private var currentPage = 1

    //获取
    fun getPostDetail(postId: String, isRefresh: Boolean = false) {
        launchOnMain(
            tryBlock = {
                val response = launchOnIO {
                    Api.service.getPostDetail(postId)
                }
                response.handlingHttpResponse({
                    if (isRefresh) {
                        // Only refresh calls touch refreshLayout. A first load leaves it
                        // unchanged.
                        refreshLayout.set(false)
                    }
                    postDetail.value = it
                }, {

                })
            },
            catchBlock = {
                if (!isRefresh) {
                    // A failed first load reports its error through the whole-screen status. A
                    // failed refresh only clears refreshLayout.
                    handlingExceptions(statusViewGlobal, it)
                } else {
                    refreshLayout.set(false)
                }
            },
        )
    }

    //获取评论数据
    fun getComment(postId: String, isRefresh: Boolean = false) {
        launchOnMain(tryBlock = {
            if (isRefresh) {
                // Reset before the request, so a refresh always fetches the first page.
                currentPage = 1
            }
            val response = launchOnIO {
                Api.service.getComment(postId, currentPage)
            }
            response.handlingHttpResponse({
                // Advances only after a handled response, so a failed load asks for the same page
                // again. After pages 1 and 2 load, this is 3.
                currentPage++
            }, {

            })
        }, catchBlock = {
            if (!isRefresh) {
                // A failed refresh leaves statusViewList as it is. Only a first or further page
                // load reports its error there.
                handlingExceptions(statusViewList, it)
            }
        })
    }

    //添加评论
    fun addComment(postId: String, content: String, replyCommentId: String? = null) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.addComment(postId, content, replyCommentId)
            }
            response.handlingHttpResponse({
                addComment.value = it
            }, {

            })
        }, catchBlock = {

        })
    }


    //删除帖子
    fun deletePost(postId: String?) {
        // Observers get the response message rather than a payload. deleteComment works the same
        // way.
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.deletePost(postId)
            }
            response.handlingHttpResponse({ _, message ->
                deletePost.value = message
            }, {

            })
        }, catchBlock = {

        })
    }

    //删除评论
    fun deleteComment(commentId: String?) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.deleteComment(commentId)
            }
            response.handlingHttpResponse({ _, message: String ->
                deleteComment.value = message
            }, {
                // This is the only action here that tells the user about a handled failure. Thrown
                // exceptions go to empty catch blocks in every action below.
                toast("删除失败")
            })
        }, catchBlock = {

        })
    }

    //举报帖子/评论
    fun reportDanger(postId: String? = null, commentId: String? = null) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.reportDanger(postId, commentId)
            }
            response.handlingHttpResponse({

            }, {

            })
        }, catchBlock = {

        })
    }

    //关注/订阅用户
    fun subscribeUser(userId: String?) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.subscribeUser(userId)
            }
            response.handlingHttpResponse({

            }, {

            })
        }, catchBlock = {

        })
    }

    //取消关注/取消订阅
    fun unSubscribeUser(userId: String?) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.unSubscribeUser(userId)
            }
            response.handlingHttpResponse({

            }, {

            })
        }, catchBlock = {

        })
    }

    //点赞帖子/点赞评论 二选一
    fun likePostOrComment(postId: String? = null, commentId: String? = null, any: Any? = null) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.likePostOrComment(postId, commentId)
            }
            response.handlingHttpResponse({

            }, {

            })
        }, catchBlock = {

        })
    }

    //取消点赞帖子/取消点赞评论
    fun unLikePostOrComment(postId: String? = null, commentId: String? = null, any: Any? = null) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.unLikePostOrComment(postId, commentId)
            }
            response.handlingHttpResponse({

            }, {

            })
        }, catchBlock = {

        })
    }

    //获取分享数据
    fun getShareInfo(url: String?) {
        launchOnMain(tryBlock = {
            val response = launchOnIO {
                Api.service.getShareInfo(url)
            }
            response.handlingHttpResponse({
                shareInfoBean.value = it
            }, {

            })
        }, catchBlock = {

        })
    }

}
