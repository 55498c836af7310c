// Stand-in for the app's server, for the api methods the superapp screens call. Listens on the
// loopback address only, at the given port (0: any free one), and keeps its orders in memory. No
// money moves here: an order stays unpaid, and apps.confirmOrder refuses it.
package com.vk.superapp.api.server

import org.json.JSONObject
import java.io.BufferedInputStream
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class AppServerStandIn(port: Int = 0) : AutoCloseable {

    private class Order(val appId: Long, val item: String, val priceVotes: Int?, val confirmHash: String)

    private val socket = ServerSocket(port, 16, InetAddress.getLoopbackAddress())
    private val random = SecureRandom()
    private val nextId = AtomicInteger(1)
    private val orders = ConcurrentHashMap<Int, Order>()
    private val subscriptions = ConcurrentHashMap<Int, Order>()

    val port: Int get() = socket.localPort

    private val acceptor = thread(isDaemon = true, name = "app-server-stand-in") {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { break }
            thread(isDaemon = true) { client.use(::serve) }
        }
    }

    private fun serve(client: Socket) {
        val input = BufferedInputStream(client.getInputStream())
        // The path keeps any query string, and only the form body is read. Parameters sent in the
        // URL, which the VK API accepts, therefore make the method unknown here.
        val path = readLine(input).split(" ").getOrElse(1) { "" }
        var length = 0
        while (true) {
            val header = readLine(input)
            if (header.isEmpty()) break
            if (header.startsWith("content-length:", ignoreCase = true)) length = header.substringAfter(':').trim().toInt()
        }
        val body = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(body, read, length - read)
            if (n < 0) break
            read += n
        }
        val params = String(body, 0, read).split("&").filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val answer = answer(path.removePrefix("/method/"), params).toString().toByteArray()
        client.getOutputStream().apply {
            write("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: ${answer.size}\r\nConnection: close\r\n\r\n".toByteArray())
            write(answer)
            flush()
        }
    }

    private fun readLine(input: InputStream): String {
        val line = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0 || c == '\n'.code) break
            if (c != '\r'.code) line.append(c.toChar())
        }
        return line.toString()
    }

    /**
     * No access_token or version parameter is checked, unlike the VK API, which refuses most calls
     * that lack a valid token.
     */
    private fun answer(method: String, params: Map<String, String>): JSONObject {
        val appId = params["app_id"]?.toLongOrNull()
        val item = params["item"].orEmpty()
        val price = params["price_votes"]?.toIntOrNull()
        return when (method) {
            "apps.createOrder", "apps.createSubscription" -> {
                if (appId == null || appId <= 0 || item.isEmpty() || (price != null && price < 0)) {
                    return error(100, "One of the parameters specified was missing or invalid")
                }
                val id = nextId.getAndIncrement()
                val order = Order(appId, item, price, newHash())
                val idName = if (method == "apps.createOrder") { orders[id] = order; "order_id" } else { subscriptions[id] = order; "subscription_id" }
                response(JSONObject().put(idName, id).put("confirm_hash", order.confirmHash))
            }
            "apps.confirmOrder" -> {
                val order = orders[params["order_id"]?.toIntOrNull()]
                if (order == null || order.appId != appId || order.confirmHash != params["confirm_hash"]) {
                    error(100, "Order not found")
                } else {
                    error(100, "Order not paid")
                }
            }
            // Sign-in is a plain stand-in: any silent token signs in the user it is sent with.
            "auth.exchangeSilentAuthToken" -> {
                val userId = params["user_id"]?.toLongOrNull()
                if (params["token"].isNullOrEmpty() || userId == null) {
                    error(5, "User authorization failed")
                } else {
                    response(JSONObject().put("access_token", newHash()).put("user_id", userId))
                }
            }
            else -> error(3, "Unknown method passed")
        }
    }

    private fun newHash(): String {
        val bytes = ByteArray(16).also(random::nextBytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private fun response(value: JSONObject) = JSONObject().put("response", value)

    private fun error(code: Int, message: String) =
        JSONObject().put("error", JSONObject().put("error_code", code).put("error_msg", message))

    // The port stops listening only once the accepting thread has left accept().
    override fun close() {
        socket.close()
        acceptor.join()
    }
}
