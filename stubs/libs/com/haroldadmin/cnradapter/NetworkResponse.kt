// Stand-in for NetworkResponseAdapter (com.haroldadmin:NetworkResponseAdapter, not served by any registry here):
// the result type of a Retrofit call: success body, server error with converted error body, network or unknown error.
package com.haroldadmin.cnradapter

import java.io.IOException

sealed class NetworkResponse<out T : Any, out U : Any> {
    /** HTTP 2xx with its converted body. */
    data class Success<T : Any>(val body: T) : NetworkResponse<T, Nothing>()

    /** Non-2xx response; [body] is the error body converted to U, or null if that failed. */
    data class ServerError<U : Any>(val body: U?, val code: Int) : NetworkResponse<Nothing, U>()

    /** The request failed with an IOException (no connection, timeout, cancelled...). */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else (e.g. a body that could not be parsed, or a missing 2xx body). */
    data class UnknownError(val error: Throwable) : NetworkResponse<Nothing, Nothing>()
}
