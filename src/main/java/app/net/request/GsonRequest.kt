/*
 * Volley request that fetches a URL with GET and builds an object of clazz from the body with
 * Gson. Volley runs parseNetworkResponse on its network thread and then passes the success result
 * to deliverResponse, which hands it to the listener. A ParseError goes to the error listener
 * instead.
 */
package app.net.request

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import java.nio.charset.Charset

/**
 * A GET request whose body Gson parses into clazz; a body that does not parse goes to the error
 * listener. A body of "null" reaches the listener as null.
 */
class GsonRequest<T>(
    url: String,
    private val clazz: Class<T>,
    private val headers: Map<String, String>?,
    private val listener: Response.Listener<T>,
    errorListener: Response.ErrorListener
) : Request<T>(Method.GET, url, errorListener) {

    /**
     * A null map falls back to Volley's default headers, which are empty.
     */
    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()

    override fun deliverResponse(response: T) = listener.onResponse(response)

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        // The charset comes from the Content-Type header. parseCharset falls back to ISO-8859-1
        // when the header names none.
        val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
        // parseCacheHeaders builds the cache entry from the response's Cache-Control, Expires and
        // ETag headers, so Volley's cache can serve this response again.
        Response.success(Gson().fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: JsonSyntaxException) {
        // Gson raises JsonSyntaxException both for malformed JSON and for JSON whose shape does
        // not fit clazz; either case reaches the error listener wrapped in a ParseError.
        Response.error(ParseError(e))
    }
}
