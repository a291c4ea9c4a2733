/*
 * Stand-in for the push SDK's backend (the customers API under api/v2/customers). One HTTP server on 127.0.0.1; the
 * pusher_base_url string resource points the SDK at port 18082. It knows its services and their API keys (given at
 * start); each call names the service and key as query parameters and the device by its uuid, AES/CBC-encrypted with
 * the key (key and first 16 bytes as IV), Base64 URL-safe. It stores devices with their tokens, attributes, opened
 * pushes and uploaded beacons, and answers from that state:
 *   POST customers                     {device_type, device_token}      -> 201, the device
 *   POST customers/update_attributes   {attributes: [{key, value}]}     -> 200, all attributes of the device
 *   GET  customers/attributes                                           -> 200 attributes, 404 unknown device
 *   POST customers/open_notification   {push_id, date yyyyMMddHHmmss}   -> 200, 404 unknown device or push
 *   POST customers/beacons             {attributes: [beacon objects]}   -> 200 {count}, 404 unknown device
 * A wrong service or key answers 401, an undecryptable uuid or a malformed body 400.
 */
package pushserver

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class PushServer private constructor(private val services: Map<String, String>, port: Int) : AutoCloseable {

    /** One device of a service, known by its uuid. [tokens] lists every token it registered, the newest last. */
    class Device(val uuid: String) {
        val tokens = CopyOnWriteArrayList<String>()
        val attributes = ConcurrentHashMap<String, String>()
        val opens = CopyOnWriteArrayList<Pair<Int, String>>()
        val beacons = CopyOnWriteArrayList<Map<String, Any?>>()
        val token: String? get() = tokens.lastOrNull()
    }

    private class Failure(val code: Int, message: String) : Exception(message)

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val devices = ConcurrentHashMap<String, Device>()
    private val pushes = ConcurrentHashMap<Int, String>()
    private val pushSeq = AtomicInteger(1000)

    init {
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
    }

    /** The device stored under its plain [uuid], or null. */
    fun device(uuid: String): Device? = devices[uuid]

    /** Sends a push to the device's current token, as the server's push would; its id, to be opened later. */
    fun sendPush(uuid: String): Int {
        val token = devices[uuid]?.token ?: throw IllegalStateException("no token for $uuid")
        return pushSeq.incrementAndGet().also { pushes[it] = token }
    }

    /** Flags [key] (a category such as "news") as unread for the device, as publishing in that category would. */
    fun markUnread(uuid: String, key: String) {
        devices.getOrPut(uuid) { Device(uuid) }.attributes[key] = "1"
    }

    override fun close() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            reply(ex)
        } catch (f: Failure) {
            f.code to JSONObject().put("message", f.message)
        } catch (e: org.json.JSONException) {
            400 to JSONObject().put("message", "malformed body")
        }
        val bytes = body.toString().toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun reply(ex: HttpExchange): Pair<Int, JSONObject> {
        val query = (ex.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        val key = services[query["service"]]
        if (key == null || key != query["api_key"]) throw Failure(401, "unknown service or key")
        val uuid = decrypt(query["uuid"] ?: throw Failure(400, "no uuid"), key)
        val path = ex.requestURI.path.removePrefix("/")
        if (ex.requestMethod == "GET" && path == "api/v2/customers/attributes") {
            return 200 to JSONObject(known(uuid).attributes as Map<*, *>)
        }
        if (ex.requestMethod != "POST") throw Failure(405, "method")
        val body = JSONObject(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        return when (path) {
            "api/v2/customers" -> {
                val token = body.optString("device_token").ifEmpty { throw Failure(400, "no device_token") }
                if (body.optString("device_type") != "2") throw Failure(400, "unknown device_type")
                val device = devices.getOrPut(uuid) { Device(uuid) }
                if (device.token != token) device.tokens.add(token)
                201 to JSONObject().put("uuid", uuid).put("device_token", token)
            }
            "api/v2/customers/update_attributes" -> {
                val device = devices.getOrPut(uuid) { Device(uuid) }
                val pairs = body.optJSONArray("attributes") ?: JSONArray()
                for (i in 0 until pairs.length()) {
                    val pair = pairs.getJSONObject(i)
                    device.attributes[pair.getString("key")] = pair.getString("value")
                }
                200 to JSONObject(device.attributes as Map<*, *>)
            }
            "api/v2/customers/open_notification" -> {
                val device = known(uuid)
                val pushId = body.getInt("push_id")
                if (pushes[pushId] == null || pushes[pushId] !in device.tokens) throw Failure(404, "unknown push")
                val date = body.getString("date")
                if (!date.matches(Regex("\\d{14}"))) throw Failure(400, "date")
                device.opens.add(pushId to date)
                200 to JSONObject().put("push_id", pushId)
            }
            "api/v2/customers/beacons" -> {
                val device = known(uuid)
                val beacons = body.getJSONArray("attributes")
                for (i in 0 until beacons.length()) {
                    val beacon = beacons.getJSONObject(i)
                    device.beacons.add(beacon.keys().asSequence().associateWith { beacon.get(it) })
                }
                200 to JSONObject().put("count", device.beacons.size)
            }
            else -> throw Failure(404, "no such path")
        }
    }

    private fun known(uuid: String): Device = devices[uuid] ?: throw Failure(404, "unknown device")

    private fun decrypt(encoded: String, key: String): String = try {
        val keyBytes = key.toByteArray()
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(keyBytes.copyOf(16)))
        String(cipher.doFinal(Base64.getUrlDecoder().decode(encoded)))
    } catch (e: Exception) {
        throw Failure(400, "uuid")
    }

    companion object {
        /** Starts a server for [services] (service name to API key) on [port] (0: any free port). */
        fun start(services: Map<String, String>, port: Int = 0) = PushServer(services, port)
    }
}
