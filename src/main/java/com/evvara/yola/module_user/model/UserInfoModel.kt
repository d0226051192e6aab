/*
 * Exposes the user profile and the outcomes of profile edits, avatar uploads and logout to
 * observers through LiveData. Each action runs its service call in launchOnIO inside launchOnMain,
 * and handlingHttpResponse sends the result to a success or failure branch that posts a
 * BaseUiState. getUserInfo and setUserInfo share a locally cached UserInfoBean row.
 */
package com.evvara.yola.module_user.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.net.handlingHttpResponse
import com.evvara.yola.lib_common.bean.UploadImageBean
import com.evvara.yola.lib_common.bean.UserInfoBean
import okhttp3.MultipartBody

class UserInfoModel : BaseViewModel() {
    val uiState = MutableLiveData<BaseUiState<Any>>()
    val userInfoBean = MutableLiveData<UserInfoBean>()
    val uploadState = MutableLiveData<BaseUiState<UploadImageBean>>()
    val logoutState = MutableLiveData<BaseUiState<Any>>()

    fun getUserInfo() {
        // The cached row is posted before the network call, so observers get data at once. With no
        // cached row, nothing is posted until the server answers.
        val userInfo = org.litepal.LitePal.findLast(UserInfoBean::class.java)
        if ((userInfo != null)) {
            userInfoBean.value = userInfo
        }

        // Both failure handlers are empty, so after a failed refresh the cached value posted above
        // remains the latest one.
        launchOnMain({
            val respose = launchOnIO {
                com.evvara.yola.module_user.api.Api.service.getUserInfo()
            }
            handlingHttpResponse(respose, {
                if ((it != null)) {
                    userInfoBean.value = it

                    // Keep only the latest user record locally
                    org.litepal.LitePal.deleteAll(UserInfoBean::class.java)

                    // After deleteAll this is the only row, and it is the one that findLast reads
                    // back here and in setUserInfo.
                    it.saveOrUpdate("user_id = ?", it.user_id.toString())
                }
            }, {})
        }, {})
    }

    fun setUserInfo(nickname: String?, avatar: String?, gender: String?, birth: String?) {
        launchOnMain({
            uiState.value = BaseUiState(isShowLoading = true)
            val respose = launchOnIO {
                com.evvara.yola.module_user.api.Api.service.setUserInfo(
                    nickname,
                    avatar,
                    gender,
                    birth
                )
            }
            handlingHttpResponse(
                respose,
                { success ->
                    uiState.value = BaseUiState(isSuccess = success)
                    // The row is patched with the values that were sent, not with the server's
                    // reply. A gender string that is not a number is also stored as 0. With no
                    // cached row, the edit reaches only the server.
                    val currentUser = org.litepal.LitePal.findLast(UserInfoBean::class.java)
                    if ((currentUser != null)) {
                        currentUser.user_nickname = nickname
                        currentUser.user_avatar = avatar
                        // The gender code sent ("1" or "2") is cached as is; null is stored as 0.
                        currentUser.user_gender = gender?.toIntOrNull() ?: 0
                        currentUser.user_birth = birth

                        currentUser.saveOrUpdate(
                            "user_id = ?",
                            currentUser.user_id.toString()
                        )
                    }
                },
                { failMessage ->
                    uiState.value = BaseUiState(isFailed = failMessage)
                }
            )
        }, { e ->
            uiState.value = BaseUiState(isError = e.message)
        })
    }

    fun uploadImage(body: MultipartBody) {
        launchOnMain({
            // Uploads post to uploadState, so their progress never overwrites the profile-edit
            // state in uiState.
            uploadState.value = BaseUiState(isShowLoading = true)
            val respose = launchOnIO {
                com.evvara.yola.lib_common.api.ApiCommon.service.uploadImage(body)
            }
            handlingHttpResponse(
                respose,
                { success ->
                    uploadState.value = BaseUiState(isSuccess = success)
                },
                { failMessage ->
                    uploadState.value = BaseUiState(isFailed = failMessage)
                }
            )
        }, { e ->
            uploadState.value = BaseUiState(isError = e.message)
        })
    }

    fun logout() {
        // Exceptions here are posted as isFailed, the same as server failures, so logoutState
        // observers see both cases the same way.
        launchOnMain({
            logoutState.value = BaseUiState(isShowLoading = true)
            val respose = launchOnIO {
                com.evvara.yola.module_user.api.Api.service.logout()
            }
            handlingHttpResponse(
                respose,
                {
                    // The response body is ignored, and a fixed message is posted instead.
                    logoutState.value = BaseUiState(isSuccess = "注销成功")
                },
                { failMessage ->
                    logoutState.value = BaseUiState(isFailed = failMessage)
                }
            )
        }, { e ->
            logoutState.value = BaseUiState(isFailed = e.message)
        })
    }
}
