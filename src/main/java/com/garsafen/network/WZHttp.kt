/*
 * Posts a parameter map as JSON to the base URL from the aicht.base.url system property plus a
 * path. Code 200 in the reply gives onSuccess with the data field re-serialised as JSON text. Any
 * other code gives onFail with that code and the msg field. Timeout, retry and debug settings are
 * shared by all calls.
 */
package com.garsafen.network

import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.android.volley.DefaultRetryPolicy
import com.garsafen.base.utils.logD
import com.garsafen.network.callback.RequestResponseListener

object WZHttp {
    private var readTimeOut = 15000L
    private var writeTimeOut = 15000L
    private var connectTimeout = 15000L
    private var retryCount = 0
    private var encrypt = false
    private var debug = false

    @JvmStatic
    fun setReadTimeOut(ms: Long) = apply { readTimeOut = ms }

    fun setWriteTimeOut(ms: Long) = apply { writeTimeOut = ms }

    fun setConnectTimeout(ms: Long) = apply { connectTimeout = ms }

    fun setRetryCount(count: Int) = apply { retryCount = count }

    fun isEncrypt(encrypt: Boolean) = apply { this.encrypt = encrypt }

    fun setOpenDebug(debug: Boolean) = apply { this.debug = debug }

    @JvmStatic
    fun post(path: String, params: Map<String, Any?>, listener: RequestResponseListener) {
        val base = System.getProperty("aicht.base.url")
        if (base.isNullOrEmpty()) {
            // Without a base URL nothing is sent, and onFail with code -1 is posted to the main
            // thread.
            Handler(Looper.getMainLooper()).post { listener.onFail(-1, "网络异常") }
            return
        }
        val body = JSON.toJSONString(params)
        if (debug) logD("post $path $body")
        val request = VolleyBaseRequest(base + path, body, { JSON.parseObject(it) }) { answer: JSONObject?, error ->
            if (debug) logD("answer $path ${answer ?: error}")
            when {
                // A transport or parse failure arrives as a null answer and is reported as code -1
                // with the same fixed message.
                answer == null -> listener.onFail(-1, "网络异常")
                // A missing data field gives onSuccess(null); a reply without a code reads as 0
                // and goes to onFail.
                answer.getIntValue("code") == 200 -> listener.onSuccess(answer["data"]?.let { JSON.toJSONString(it) })
                else -> listener.onFail(answer.getIntValue("code"), answer.getString("msg"))
            }
        }
        // Only the largest of the three timeouts is used, as the per-attempt timeout with
        // retryCount retries. Backoff multiplier 1 keeps each retry at that timeout: by default
        // 15000 ms with no retry.
        request.retryPolicy = DefaultRetryPolicy(maxOf(readTimeOut, writeTimeOut, connectTimeout).toInt(), retryCount, 1f)
        VolleyHttp.add(request)
    }
}
