/*
 * Loads a paged list of menses history records and deletes single records, publishing results
 * through LiveData and the screen and refresh status through observable fields. getMensesHistory
 * fetches one page off the main thread via launchOnIO, then maps the response into a BaseUiState
 * carrying refresh or load-more-end flags. currentPage is shared state: it resets to 1 on refresh
 * and advances only after a successful page. deleteMensesInfo emits a loading state, then either
 * the server message or a failure.
 */
package com.evvara.yola.module_menses.model

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingExceptions
import com.alvorio.lib_base.net.handlingHttpResponse
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.alvorio.lib_base.view.MultipleStatusView
import com.evvara.yola.module_menses.api.Api
import com.evvara.yola.module_menses.bean.MensesHistoryBean
import com.evvara.yola.module_menses.ui.activity.Type

class MensesHistoryModel : BaseViewModel() {
    val statusViewGlobal = ObservableField<MultipleStatusView.Status>()
    val uiState = MutableLiveData<BaseUiState<List<MensesHistoryBean>>>()
    val deleteUiState = MutableLiveData<BaseUiState<String>>()
    val refreshLayout = ObservableField<Boolean?>()
    /**
     * Next page to request, starting at 1; only getMensesHistory changes it.
     */
    private var currentPage = 1
    fun getMensesHistory(isRefresh: Boolean = false, type: Type) {
        launchOnMain(block = {
            if (isRefresh) {
                currentPage = 1
                // Setting null first makes the later set(true) or set(false) a real change, since
                // ObservableField notifies only when the value differs.
                refreshLayout.set(null)
            }
            if (currentPage == 1 && !isRefresh) {
                // The full-screen loading status is used only for a first-page load that is not a
                // pull-to-refresh.
                statusViewGlobal.set(MultipleStatusView.Status.StatusLoading)
            }
            val response = launchOnIO {
                // The love type has its own endpoint; every other type passes its enum name to the
                // shared endpoint.
                if (type == Type.love) {
                    Api.service.getMensesLoveHistory(currentPage)
                } else {
                    Api.service.getMensesHistory(type.name, currentPage)
                }
            }
            handlingHttpResponse(response, {
                it?.run {
                    if (isRefresh) {
                        uiState.value =
                            BaseUiState(
                                isRefresh = true,
                                isSuccess = itemlist
                            )
                        refreshLayout.set(true)
                    } else {
                        // With pagetotal 3, a response for page 3 marks the end; if currentPage
                        // has already passed page (4 > 3), the list is null so those items are not
                        // emitted again.
                        if (page >= pagetotal) {
                            uiState.value =
                                BaseUiState(
                                    isLoadMoreEnd = true,
                                    isSuccess = if (currentPage > page) null else itemlist
                                )
                        } else {
                            uiState.value =
                                BaseUiState(isSuccess = itemlist)
                        }
                    }
                    // The empty or content status is decided only from the first page.
                    if (currentPage == 1) {
                        if (itemlist.isEmpty()) {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusEmpty())
                        } else {
                            statusViewGlobal.set(MultipleStatusView.Status.StatusContent)
                        }
                    }
                    // Advancing only on success means a failed load retries the same page.
                    currentPage += 1
                }
            }, {
                if (isRefresh) {
                    refreshLayout.set(false)
                } else {
                    // A failed load-more on a later page leaves the status view as it is.
                    if (currentPage == 1) {
                        statusViewGlobal.set(MultipleStatusView.Status.StatusError(it))
                    }
                }
            })
        }, error = {
            if (!isRefresh) {
                // Exceptions on a normal load go to handlingExceptions with the status view; on
                // refresh only the spinner stops.
                handlingExceptions(statusViewGlobal, it)
            } else {
                refreshLayout.set(false)
            }
        })
    }

    fun deleteMensesInfo(date: String, type: String) {
        launchOnMain(block = {
            deleteUiState.value =
                BaseUiState(isShowLoading = true)
            val response = launchOnIO {
                Api.service.deleteMensesInfo(date, type)
            }
            handlingHttpResponseWithMessage(response, { _, msg ->
                deleteUiState.value =
                    BaseUiState(isSuccess = msg)
            }, {
                // The failure callback's value is passed on as the failure message.
                deleteUiState.value =
                    BaseUiState(isFailed = it)
            })
        }, error = {
            deleteUiState.value =
                BaseUiState(isFailed = it.message)
        })
    }
}
