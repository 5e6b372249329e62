// Stand-in for NetworkResponseAdapter (com.haroldadmin:NetworkResponseAdapter, not served by any registry here):
// a Retrofit CallAdapter.Factory that turns Call<NetworkResponse<S, E>> (how Retrofit presents
// `suspend fun x(): NetworkResponse<S, E>`) into a call that always completes with a NetworkResponse.
package com.haroldadmin.cnradapter

import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val successType = getParameterUpperBound(0, responseType)
        val errorType = getParameterUpperBound(1, responseType)
        val errorConverter = retrofit.responseBodyConverter<Any>(errorType, arrayOfNulls(0))
        return Adapter(successType, errorConverter)
    }

    private class Adapter(
        private val successType: Type,
        private val errorConverter: Converter<ResponseBody, Any>,
    ) : CallAdapter<Any, Call<NetworkResponse<Any, Any>>> {
        override fun responseType(): Type = successType
        override fun adapt(call: Call<Any>): Call<NetworkResponse<Any, Any>> =
            ResponseCall(call, errorConverter, successType == Unit::class.java)
    }

    private class ResponseCall(
        private val delegate: Call<Any>,
        private val errorConverter: Converter<ResponseBody, Any>,
        private val unitBody: Boolean,
    ) : Call<NetworkResponse<Any, Any>> {

        private fun toNetworkResponse(response: Response<Any>): NetworkResponse<Any, Any> {
            if (response.isSuccessful) {
                val body = response.body()
                return when {
                    body != null -> NetworkResponse.Success(body)
                    unitBody -> NetworkResponse.Success(Unit)
                    else -> NetworkResponse.UnknownError(IllegalStateException("Empty body for HTTP ${response.code()}"))
                }
            }
            val errorBody = try {
                response.errorBody()?.let { errorConverter.convert(it) }
            } catch (e: Exception) {
                null
            }
            return NetworkResponse.ServerError(errorBody, response.code())
        }

        private fun toNetworkResponse(t: Throwable): NetworkResponse<Any, Any> =
            if (t is IOException) NetworkResponse.NetworkError(t) else NetworkResponse.UnknownError(t)

        override fun enqueue(callback: Callback<NetworkResponse<Any, Any>>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    callback.onResponse(this@ResponseCall, Response.success(toNetworkResponse(response)))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) {
                    callback.onResponse(this@ResponseCall, Response.success(toNetworkResponse(t)))
                }
            })
        }

        override fun execute(): Response<NetworkResponse<Any, Any>> {
            val result = try {
                toNetworkResponse(delegate.execute())
            } catch (t: Throwable) {
                toNetworkResponse(t)
            }
            return Response.success(result)
        }

        override fun clone(): Call<NetworkResponse<Any, Any>> = ResponseCall(delegate.clone(), errorConverter, unitBody)
        override fun isExecuted(): Boolean = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled(): Boolean = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
