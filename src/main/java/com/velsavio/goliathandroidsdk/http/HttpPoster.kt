/*
 * Sends a POST asynchronously with OkHttp and reports every outcome through one callback as an
 * HttpResponse. A null statusCode marks that no HTTP response exists. That happens when building
 * or enqueuing throws IllegalStateException, or when OkHttp calls onFailure with an IOException.
 * In both cases content is an empty string. Otherwise the callback gets the response body and its
 * code, whatever the status.
 */
package com.velsavio.goliathandroidsdk.http

import com.velsavio.goliathandroidsdk.Goliath
import com.velsavio.goliathandroidsdk.logger.LogLevel
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

internal class HttpPoster {

    /**
     * Each HttpPoster owns its own client, so each EventSender gets a separate connection pool.
     */
    private val client = OkHttpClient()

    enum class ContentType(val mediaType: MediaType) {
        Json("application/json; charset=utf-8".toMediaType())
    }

    fun post(
        content: String,
        type: ContentType,
        endpoint: String,
        headers: Map<String, String>,
        callback: (HttpResponse) -> Unit
    ) {
        // Only IllegalStateException is caught here. Other exceptions from building the request
        // propagate to the caller of post.
        return try {
            val request = buildRequest(content, type, endpoint, headers)
            val responseCallback = ResponseCallback(content, callback)
            // enqueue returns at once. ResponseCallback later runs on an OkHttp worker thread, not
            // the caller's.
            client.newCall(request).enqueue(responseCallback)
        } catch (e: IllegalStateException) {
            Goliath.logger.log(
                LogLevel.ERROR,
                "Failed to post request with content  $content, IllegalStateException exception: ${e.message}"
            )
            // On this path the callback runs synchronously on the caller's thread, before post
            // returns.
            callback(HttpResponse(content = "", statusCode = null))
        }
    }

    private fun buildRequest(content: String, type: ContentType, endpoint: String, headers: Map<String, String>): Request {
        val builder = Request.Builder()
            .url(endpoint)
            .post(content.toRequestBody(type.mediaType))
        // addHeader appends rather than replaces, but map keys are unique, so each name is sent
        // once.
        headers.forEach { kv ->
            builder.addHeader(kv.key, kv.value)
        }
        return builder.build()
    }

    /**
     * content is kept only so failure logs can show the request that failed.
     */
    private class ResponseCallback(
        private val content: String,
        private val callback: (HttpResponse) -> Unit
    ): Callback {
        override fun onFailure(call: Call, e: IOException) {
            Goliath.logger.log(
                LogLevel.ERROR,
                "Failed to post request with content  $content, IOException exception: ${e.message}"
            )
            callback(HttpResponse(content = "", statusCode = null))
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response after the body is read. A missing body is reported as an
            // empty string.
            return response.use {
                val responseBody = response.body?.string() ?: ""
                callback(HttpResponse(responseBody, response.code))
            }
        }
    }

    data class HttpResponse(
        val content: String,
        val statusCode: Int?,
    )

}
