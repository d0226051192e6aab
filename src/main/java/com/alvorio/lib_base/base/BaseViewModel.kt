/*
 * Gives view models a main-thread coroutine scope that is cancelled in onCleared. It adds helpers
 * to launch work there with an error callback, and to switch to the IO dispatcher for a result.
 */
package com.alvorio.lib_base.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class BaseViewModel : ViewModel() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val viewModelScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * 在主线程执行, block抛出的异常交给error
     */
    fun launchOnMain(block: suspend CoroutineScope.() -> Unit, error: suspend (Throwable) -> Unit = {}) =
        viewModelScope.launch {
            try {
                block()
            } catch (e: Throwable) {
                error(e)
            }
        }

    fun launchOnUI(block: suspend CoroutineScope.() -> Unit) = launchOnMain(block)

    /**
     * 在IO线程执行并返回结果
     */
    suspend fun <T> launchOnIO(block: suspend CoroutineScope.() -> T): T = withContext(Dispatchers.IO) { block() }

    override fun onCleared() {
        super.onCleared()
        viewModelScope.cancel()
    }
}
