/*
 * Handles the login screen's network calls: password login, SMS-code login, token login and
 * requesting a verification code. Each method starts a main-thread coroutine, posts a loading
 * state, runs the ApiCommon request, then hands the response to handlingHttpResponseWithMessage,
 * which chooses the success or failure branch. A successful login saves the returned user, posts
 * LoginSuccessEvent on EventBus and publishes the server message on loginState. Code requests
 * report only on codeState, so the two LiveData streams never overwrite each other.
 */
package com.evvara.yola.module_user.model

import androidx.lifecycle.MutableLiveData
import com.alvorio.lib_base.base.BaseUiState
import com.alvorio.lib_base.base.BaseViewModel
import com.alvorio.lib_base.base.saveUserBean
import com.alvorio.lib_base.event.LoginSuccessEvent
import com.alvorio.lib_base.net.handlingHttpResponseWithMessage
import com.evvara.yola.lib_common.api.ApiCommon
import org.greenrobot.eventbus.EventBus

class LoginModel : BaseViewModel() {
    /**
     * Shared by all three login methods: each sets a loading state first, then either a success or
     * an error state.
     */
    val loginState = MutableLiveData<BaseUiState<String>>()
    /**
     * Kept apart from loginState so a code request's loading or result is never mistaken for a
     * login outcome by observers.
     */
    val codeState = MutableLiveData<BaseUiState<String>>()

    fun loginWithPassword(
        username: String,
        password: String,
        nationId: String,
        nationName: String
    ) {
        // The loading state is posted before the request starts, so observers can show progress
        // while it runs.
        launchOnMain(block = {
            loginState.value = BaseUiState(isShowLoading = true)
            // the request runs on IO, the response is handled back on main
            launchOnIO {
                // The four arguments are passed positionally, so their order must match the
                // service method's parameter order.
                ApiCommon.service.loginWithPassword(
                    username,
                    password,
                    nationId,
                    nationName
                )
            }.run {
                handlingHttpResponseWithMessage(
                    this,
                    { data, message ->
                        data?.saveUserBean()
                        // The user is saved before the event is posted, so listeners reacting to
                        // LoginSuccessEvent find it already stored; if data is null, saving is
                        // skipped but the event and success state are still sent.
                        EventBus.getDefault().post(LoginSuccessEvent())
                        // isSuccess holds the server's message text, not a flag, so observers can
                        // show it directly.
                        loginState.value = BaseUiState(isSuccess = message)
                    },
                    {
                        // The failure lambda receives the error text produced by the response
                        // handler for an unsuccessful response.
                        loginState.value = BaseUiState(isFailed = it)
                    }
                )
            }
        }, error = {
            loginState.value = BaseUiState(isFailed = it.message)
        })
    }

    fun loginWithCode(
        phone: String,
        code: String,
        nationId: String,
        nationName: String
    ) {
        // If the coroutine throws, the error block turns the exception's message, which may be
        // null, into a failed loginState.
        launchOnMain(block = {
            loginState.value = BaseUiState(isShowLoading = true)
            launchOnIO {
                // The nation fields go by name, so this call still works if the service method's
                // parameter order differs.
                ApiCommon.service.loginWithCode(
                    phone,
                    code,
                    nation_id = nationId,
                    nation_name = nationName
                )
            }.run {
                handlingHttpResponseWithMessage(
                    this,
                    { data, message ->
                        data?.saveUserBean()
                        EventBus.getDefault().post(LoginSuccessEvent())
                        loginState.value = BaseUiState(isSuccess = message)
                    },
                    {
                        loginState.value = BaseUiState(isFailed = it)
                    }
                )
            }
        }, error = {
            loginState.value = BaseUiState(isFailed = it.message)
        })
    }

    /**
     * Same flow as the other logins, but only the token is sent.
     */
    fun loginWithToken(token: String) {
        launchOnMain(block = {
            loginState.value = BaseUiState(isShowLoading = true)
            launchOnIO {
                ApiCommon.service.loginWithToken(token)
            }.run {
                handlingHttpResponseWithMessage(
                    this,
                    { data, message ->
                        data?.saveUserBean()
                        EventBus.getDefault().post(LoginSuccessEvent())
                        loginState.value = BaseUiState(isSuccess = message)
                    },
                    {
                        loginState.value = BaseUiState(isFailed = it)
                    }
                )
            }
        }, error = {
            loginState.value = BaseUiState(isFailed = it.message)
        })
    }

    fun getCaptcha(phone: String, nationCode: String) {
        launchOnMain(block = {
            codeState.value = BaseUiState(isShowLoading = true)
            launchOnIO {
                ApiCommon.service.getCaptcha(phone, nationCode)
            }.run {
                handlingHttpResponseWithMessage(
                    this,
                    { _, message ->
                        codeState.value = BaseUiState(isSuccess = message)
                    },
                    {
                        codeState.value = BaseUiState(isFailed = it)
                    }
                )
            }
        }, error = {
            codeState.value = BaseUiState(isFailed = it.message)
        })
    }
}
