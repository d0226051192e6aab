/*
 * Drives a topic detail screen by loading the topic's header data, then its paged post list, and
 * running follow and like requests. getTopicDetail picks its status field by isRefresh: the
 * full-screen status on a first load, the pull-to-refresh flag on a refresh. Only after the header
 * succeeds does it call getPosts with the same flag. getPosts keeps currentPage as shared paging
 * state across calls. Results reach the UI through ObservableField and MutableLiveData fields, and
 * the like and follow requests report success by posting EventBus events.
 */
package com.evvara.yola.module_social.model

import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_social.api.Api
import com.evvara.yola.module_social.bean.PostsBean
import com.evvara.yola.module_social.bean.PostZanEvent
import com.evvara.yola.module_social.bean.TopicDetailBean
import com.evvara.yola.module_social.bean.TopicSubscribeEvent
import org.greenrobot.eventbus.EventBus

class TopicDetailModel : BaseViewModel() {

    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    /**
     * Holds three states: null while a refresh runs, true after the header refresh succeeds, false
     * after it fails.
     */
    val refreshLayout = ObservableField<Boolean>()


    val topicDetail = MutableLiveData<TopicDetailBean>()
    val statusViewList = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<PostsBean>>>()


    /**
     * Number of the next page to request. A refresh resets it to 1, and only a successful response
     * moves it on, so a failed load asks for the same page again.
     */
    private var currentPage = 1

    fun getTopicDetail(isRefresh: Boolean, topicId: String) {
        launchOnMain(
            block = {
                if (!isRefresh) {
                    statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
                } else {
                    // ObservableField only notifies when the value changes, so clearing it first
                    // makes a later true or false reach observers even when the last refresh ended
                    // the same way.
                    refreshLayout.set(null)
                }
                launchOnIO {
                    Api.service.getTopicDetail(topicId)
                }.handlingHttpResponse(
                    success = {
                        topicDetail.value = it
                        if (!isRefresh) {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                        } else {
                            refreshLayout.set(true)
                        }
                        getPosts(isRefresh, topicId)
                    },
                    error = {
                        if (!isRefresh) {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                        } else {
                            refreshLayout.set(false)
                        }
                    }
                )
            },
            error = {
                if (!isRefresh) {
                    // Covers exceptions thrown by the launched block. On a first load they go to
                    // the global status view; on a refresh they only end the refresh as failed.
                    handlingExceptions(statusViewGlobal, it)
                } else {
                    refreshLayout.set(false)
                }
            }
        )
    }


    /**
     * isRefresh true reloads from page 1 and replaces the list; false means a first load or a
     * load-more of the next page.
     */
    fun getPosts(isRefresh: Boolean, topicId: String?) {
        launchOnMain(
            block = {
                if (isRefresh) currentPage = 1
                if (currentPage == 1 && !isRefresh) statusViewList.set(MultipleStatusView.Status.StatusLoading)
                launchOnIO {
                    Api.service.getPosts(currentPage, "topic", topicId = topicId)
                }.handlingHttpResponse(
                    success = {
                        it ?: return@handlingHttpResponse
                        if (isRefresh) {
                            // A refresh hands over page 1 as a replacement without checking
                            // whether it is also the last page.
                            uiState.value =
                                BaseUiState(
                                    isSuccess = it.itemlist,
                                    isRefresh = true
                                )
                        } else {
                            // With pagetotal 3, a response for page 3 marks the list as ended. If
                            // currentPage is 4 but the server answers page 3, isSuccess is null,
                            // so those items are not delivered again.
                            if (it.page >= it.pagetotal) {
                                uiState.value = BaseUiState(
                                    isSuccess = if (currentPage > it.page) null else it.itemlist,
                                    isLoadMoreEnd = true
                                )
                            } else {
                                uiState.value = BaseUiState(
                                    isSuccess = it.itemlist
                                )
                            }
                        }
                        if (currentPage == 1) {
                            // The list status view changes only for page 1, whether on first load
                            // or refresh; later pages leave it as it is.
                            if (it.itemlist.isEmpty()) {
                                statusViewList.set(MultipleStatusView.Status.StatusEmpty())
                            } else {
                                statusViewList.set(MultipleStatusView.Status.StatusContent)
                            }
                        }
                        currentPage++
                    },
                    error = {
                        if (currentPage == 1) {
                            // An error on a later page leaves the status view unchanged, and
                            // currentPage stays the same.
                            statusViewList.set(MultipleStatusView.Status.StatusError(it))
                        }
                    }
                )
            },
            error = {
                if (!isRefresh) {
                    // During a refresh, exceptions are dropped for the list.
                    handlingExceptions(statusViewList, it)
                }
            }
        )
    }


    /**
     * On success TopicSubscribeEvent tells the community tab to reload its topics; failures and
     * exceptions are ignored. The other follow and like calls below work the same way, with
     * their own events.
     */
    fun subscribeTopic(topicId: String?) {
        launchOnMain(block = {
            launchOnIO {
                // A null topicId throws NullPointerException here, inside the launched block.
                Api.service.subscribeTopic(topicId!!)
            }.handlingHttpResponse(
                success = {
                    EventBus.getDefault().post(TopicSubscribeEvent())
                },
                error = {
                }
            )
        })
    }

    fun unSubscribeTopic(topicId: String?) {
        // The non-null assertion runs inside the block, before the helper is called.
        launchOnMain(block = { unSubscribeTopicCoroutine(topicId!!) })
    }

    fun subscribeUser(userId: String?) {
        launchOnMain(block = { subscribeUserCoroutine(userId!!) })
    }

    fun unSubscribeUser(userId: String?) {
        launchOnMain(block = { unSubscribeUserBlock(userId!!) })
    }

    fun likePost(postId: String?, any: Any) {
        launchOnMain(block = {
            launchOnIO {
                // postId is passed on as nullable. On success, the caller's any object travels
                // back unchanged in PostZanEvent, along with the liked flag true.
                Api.service.likePostOrComment(postId)
            }.handlingHttpResponse(
                success = {
                    EventBus.getDefault().post(PostZanEvent(postId, true, any))
                },
                error = {
                }
            )
        })
    }

    fun unLikePost(postId: String?, any: Any) {
        // The any argument is handed on to unLikePostCoroutine as it is.
        launchOnMain(block = { unLikePostCoroutine(postId!!, any) })
    }


}
