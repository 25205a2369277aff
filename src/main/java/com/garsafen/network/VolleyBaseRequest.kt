/*
 * A Volley POST that sends a fixed body as JSON text and parses the reply with a caller-supplied
 * function. One callback gets both outcomes: a parsed value with a null error, or a null value
 * with the Volley error.
 */
package com.garsafen.network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser

class VolleyBaseRequest<T>(
    url: String,
    private val body: String,
    private val parse: (String) -> T,
    private val onResult: (T?, VolleyError?) -> Unit
) : Request<T>(Method.POST, url, Response.ErrorListener { onResult(null, it) }) {

    override fun getBodyContentType() = "application/json; charset=utf-8"

    // toByteArray encodes in UTF-8 by default, matching the declared content type.
    override fun getBody(): ByteArray = body.toByteArray()

    // The reply is decoded as UTF-8 whatever the headers say; an exception from parse becomes a
    // ParseError, which reaches onResult as a null value with that error.
    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        Response.success(parse(String(response.data, Charsets.UTF_8)), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: T) = onResult(response, null)
}
