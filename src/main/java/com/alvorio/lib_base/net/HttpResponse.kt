package com.alvorio.lib_base.net

/**
 * Server outcome after the status check; Success also keeps the server message.
 */
sealed class HttpResponse {
    data class Success<out T>(val data: T, val message: String) : HttpResponse()
    data class Failure(val error: String) : HttpResponse()
}
