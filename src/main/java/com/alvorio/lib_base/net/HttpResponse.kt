/*
 * Sealed API result: data with message on success, or error text.
 */
package com.alvorio.lib_base.net

sealed class HttpResponse<out T> {
    data class Success<out T>(val data: T, val message: String) : HttpResponse<T>()
    data class Failure(val error: String) : HttpResponse<Nothing>()
}
