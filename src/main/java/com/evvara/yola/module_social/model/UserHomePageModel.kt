/*
 * Drives a user's home page: it loads the user's social profile and, only once that succeeds, the
 * first page of that user's posts. Progress and failure are reported through two
 * MultipleStatusView fields (whole page and post list), a refresh flag and LiveData that views
 * observe. Paging state lives in currentPage, which getPosts alone reads and advances. Subscribe
 * and like actions report success only by posting an EventBus event, and their failures are
 * dropped.
 */
package com.evvara.yola.module_social.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.UserSocialBean
import com.evvara.yola.module_social.bean.UserSubscribeEvent
import org.greenrobot.eventbus.EventBus

class UserHomePageModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val refreshLayout = ObservableField<Boolean>()
    val userSocial = MutableLiveData<UserSocialBean>()
    val statusViewList = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<PostsBean>>>()
    /**
     * Next page to request from the server: reset to 1 on refresh and advanced after each non-null
     * successful response.
     */
    private var currentPage = 1


    fun getUserSocial(isRefresh: Boolean, userId: String) {
        launchOnMain({
            if (isRefresh) {
                // A refresh first sets the flag to null, so the later true or false differs from
                // the stored value and the ObservableField notifies observers even when the result
                // matches the last refresh.
                refreshLayout.set(null)
            } else {
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            val response = launchOnIO {
                Api.service.getUserSocial(userId)
            }
            handlingHttpResponse(response, {
                userSocial.value = it
                if (isRefresh) {
                    refreshLayout.set(true)
                } else {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                }
                // Posts load only after the profile arrives, with the same isRefresh flag, so a
                // refresh reloads both in order.
                getPosts(isRefresh, userId)
            }, {
                if (isRefresh) {
                    refreshLayout.set(false)
                } else {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                }
            })
        }, {
            if (isRefresh) {
                refreshLayout.set(false)
            } else {
                handlingExceptions(statusViewGlobal, it)
            }
        })
    }

    fun getPosts(isRefresh: Boolean, userId: String?) {
        launchOnMain({
            if (isRefresh) {
                currentPage = 1
            }
            // The list loading view shows only for a first-page load that is not a
            // pull-to-refresh; refresh keeps its own indicator.
            if (currentPage == 1 && !isRefresh) {
                statusViewList.set(MultipleStatusView.Status.StatusLoading)
            }
            val response = launchOnIO {
                Api.service.getPosts(currentPage, "userpage", userId)
            }
            handlingHttpResponse(response, {
                // A null body leaves uiState, the status view and currentPage untouched.
                it ?: return@handlingHttpResponse
                if (isRefresh) {
                    uiState.value = BaseUiState(
                        false,
                        it.itemlist,
                        null,
                        null,
                        true,
                        false,
                        false,
                        null
                    )
                } else if (it.page >= it.pagetotal) {
                    // At or beyond the last page the items are dropped when the requested page
                    // exceeds the reported one; for example, currentPage 4 against page 3 of 3
                    // yields a null list.
                    uiState.value = BaseUiState(
                        false,
                        if (currentPage > it.page) null else it.itemlist,
                        null,
                        null,
                        false,
                        true,
                        false,
                        null
                    )
                } else {
                    uiState.value = BaseUiState(
                        false,
                        it.itemlist,
                        null,
                        null,
                        false,
                        false,
                        false,
                        null
                    )
                }
                // Empty or content state is set only for the first page (a refresh also resets to
                // it), so later pages never replace the list view.
                if (currentPage == 1) {
                    if (it.itemlist.isEmpty()) {
                        statusViewList.set(MultipleStatusView.Status.StatusEmpty())
                    } else {
                        statusViewList.set(MultipleStatusView.Status.StatusContent)
                    }
                }
                // Advances after every non-null success, including the last page, so further calls
                // request pages past pagetotal.
                ++currentPage
            }, {
                // Errors on later pages leave the list view as it is.
                if (currentPage == 1) {
                    statusViewList.set(MultipleStatusView.Status.StatusError(it))
                }
            })
        }, {
            // Exceptions during a refresh are not reported here, and refreshLayout is not reset by
            // this method.
            if (!isRefresh) {
                handlingExceptions(statusViewList, it)
            }
        })
    }

    /**
     * 用户订阅
     * @param userId 用户
     *
     */
    fun subscribeUser(userId: String?) {
        launchOnMain({
            val response = launchOnIO {
                // A null userId throws NullPointerException here inside the IO block.
                Api.service.subscribeUser(userId!!)
            }
            handlingHttpResponse(response, {
                // Only success is signalled; the failure and exception handlers are empty, so a
                // failed request gives no feedback.
                EventBus.getDefault().post(UserSubscribeEvent(userId,true))
            }, {
            })
        }, {
        })
    }

    /**
     * 用户取消订阅
     * @param userId 用户id
     */
    fun unSubscribeUser(userId:String?){
        launchOnMain({
            val response = launchOnIO {
                Api.service.unsubscribeUser(userId!!)
            }
            handlingHttpResponse(response,{
                EventBus.getDefault().post(UserSubscribeEvent(userId,false))
            },{

            })
        },{

        })
    }

    /**
     * 点赞 回复动态或者评论
     */
    fun likePost(postId:String?, any:Any){
        launchOnMain({
            val response = launchOnIO {
                Api.service.likePostOrComment(postId)
            }
            handlingHttpResponse(response,{
                // The caller's any value is passed through unchanged so receivers can find the
                // post or comment to update.
                EventBus.getDefault().post(PostZanEvent(postId, true, any))
            },{

            })
        },{

        })
    }

    /**
     * 取消点赞 回复动态或者评论
     */
    fun unLikePost(postId:String?, any:Any){
        launchOnMain({
            val response = launchOnIO {
                Api.service.unlikePostOrComment(postId)
            }
            handlingHttpResponse(response,{
                EventBus.getDefault().post(PostZanEvent(postId, false,any))
            },{

            })
        },{

        })
    }
}
