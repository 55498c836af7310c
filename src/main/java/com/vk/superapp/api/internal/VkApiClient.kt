/*
 * Sends api calls over HTTP to a configurable server and turns the JSON envelope into either the
 * response object or a VKApiExecutionException. call wraps the blocking execute in an Observable
 * on the io scheduler. execute builds a form body, posts it, parses the reply and checks error
 * before response. Network failures, parse failures and a missing response all map to
 * CONNECTION_LOST.
 */
package com.vk.superapp.api.internal

import com.vk.api.sdk.exceptions.VKApiExecutionException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Where the api calls go: the app's server, at host and port. */
object VkApiSettings {
    /**
     * Read on every request, so a change of host or port applies from the next call. The system
     * properties are read once, when the object is first used.
     */
    @Volatile var host: String = System.getProperty("superapp.api.host") ?: "127.0.0.1"
    @Volatile var port: Int = Integer.getInteger("superapp.api.port", 8080)
}

/**
 * The network layer of the api: posts a method's parameters as a form to /method/<name> of the
 * server and reads back {"response": ...} or {"error": {"error_code", "error_msg"}}.
 */
class VkApiClient {

    /**
     * Nothing runs until subscription; callers pick their own observeOn thread.
     */
    fun call(method: String, params: Map<String, Any?>): Observable<JSONObject> =
        Observable.fromCallable { execute(method, params) }.subscribeOn(Schedulers.io())

    fun execute(method: String, params: Map<String, Any?>): JSONObject {
        // Null values are dropped and the rest go through toString and form encoding: mapOf("a" to
        // 1, "b" to null) gives "a=1".
        val body = params.filterValues { it != null }.entries.joinToString("&") { (key, value) ->
            URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
        }
        val answer = try {
            val connection = URL("http", VkApiSettings.host, VkApiSettings.port, "/method/$method")
                .openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.outputStream.use { it.write(body.toByteArray()) }
                // getInputStream throws IOException for HTTP error statuses, so a 4xx or 5xx reply
                // also surfaces as CONNECTION_LOST.
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } finally {
                // Runs on success and on failure, so the connection is released before any
                // exception is mapped.
                connection.disconnect()
            }
        } catch (e: IOException) {
            throw VKApiExecutionException(VKApiExecutionException.CONNECTION_LOST, method, e.message, e)
        } catch (e: JSONException) {
            throw VKApiExecutionException(VKApiExecutionException.CONNECTION_LOST, method, e.message, e)
        }
        // An error object wins even when a response is present; a missing error_code reads as 0.
        answer.optJSONObject("error")?.let {
            throw VKApiExecutionException(it.optInt("error_code"), method, it.optString("error_msg"))
        }
        // A response that is not an object, such as an array or a number, also counts as missing.
        return answer.optJSONObject("response")
            ?: throw VKApiExecutionException(VKApiExecutionException.CONNECTION_LOST, method, "no response")
    }
}
