/*
 * Stand-in for the beacon / geofence / push-content SDK's backend (the URLs of androidx.activity.z_2,
 * http://localhost:8091/api/...). One HTTP server on 127.0.0.1. Requests are form-encoded POSTs with
 * Basic auth; replies are {"status","message","data"} objects ("OK" on success, "NG" with a message
 * otherwise). Every reply is computed from the server's own state (devices registered by API key,
 * their push tokens and extra info, the logs they uploaded) and its data file
 * (stubs/test/beaconsdk/data.json: API keys with their SDK config, devices registered by an earlier
 * install, beacons, wildcard beacons, geofences, groups, user groups, contents with schedules, send
 * limits and conditions, holidays, the terms page). GET api/terms?key=... serves the terms page,
 * GET api/rich/<content id> a content's rich page, GET api/image/<content id> its image (a PNG drawn
 * in the content's colour).
 */
package beaconsdk

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class BeaconSdkServer private constructor(dataText: String, port: Int) : AutoCloseable {

    /** One registered device. */
    class Device(val id: Long, val apiKey: String) {
        @Volatile var token: String = ""
        @Volatile var extra1: String = ""
        @Volatile var extra2: String = ""
        @Volatile var termsAgreed: Boolean = false
        @Volatile var appSetId: String = ""
        /** Uploaded log rows by table ("beaconlog", "contentslog", "locationlog"). */
        val logs = ConcurrentHashMap<String, MutableList<Map<String, Any?>>>()
    }

    private class Fail(message: String) : Exception(message)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    @Suppress("UNCHECKED_CAST")
    private val data: Map<String, Any?> = json.fromJson(dataText) as Map<String, Any?>
    private val deviceSeq = AtomicLong(1000)
    private val devices = ConcurrentHashMap<Long, Device>()
    /** Request paths in arrival order, e.g. "apikey" (GETs with their query, e.g. "image/101?uid=1001"). */
    val requests = CopyOnWriteArrayList<String>()
    /** Config values changed by the operator ([configure]) per API key, over the data file's. */
    private val changed = ConcurrentHashMap<String, MutableMap<String, Any?>>()

    init {
        for (d in list(data, "devices")) devices[long(d, "id")] = Device(long(d, "id"), str(d, "apiKey"))
        http.createContext("/api/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
    }

    /** The registered device, or null. */
    fun device(id: Long): Device? = devices[id]

    /** The operator changes the SDK config [name] of [apiKey] (or its "user_status") to [value]. */
    fun configure(apiKey: String, name: String, value: Any) {
        changed.getOrPut(apiKey) { ConcurrentHashMap() }[name] = value
    }

    override fun close() = http.stop(0)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/api/")
        // Content images are public, as an image host serves them; everything else needs Basic auth.
        if (!path.startsWith("image/") && !authorized(ex)) return reply(ex, 401, "unauthorized".toByteArray(), "text/plain")
        if (ex.requestMethod == "GET") {
            requests += path + (ex.requestURI.rawQuery?.let { "?$it" } ?: "")
            return when {
                path == "terms" -> terms(ex, form(ex.requestURI.rawQuery))
                path.startsWith("rich/") -> rich(ex, path.removePrefix("rich/").toLongOrNull() ?: 0L)
                path.startsWith("image/") -> image(ex, path.removePrefix("image/").toLongOrNull() ?: 0L)
                else -> reply(ex, 404, "not found".toByteArray(), "text/plain")
            }
        }
        requests += path
        val p = form(ex.requestBody.readBytes().toString(Charsets.UTF_8))
        val out: Map<String, Any?> = try {
            val reply: Any? = when (path) {
                "apikey" -> apiKey(p)
                "userstatus" -> config(p) + ("user_status" to int(app(p) + config(p), "user_status"))
                "devicetoken" -> known(p).let { it.token = p["token"].orEmpty(); emptyMap<String, Any?>() }
                "extrainfo" -> known(p).let { it.extra1 = p["extra1"].orEmpty(); it.extra2 = p["extra2"].orEmpty(); emptyMap<String, Any?>() }
                "beacons" -> beaconList(p)
                "downloadgroups" -> downloadGroups(p)
                "contentinfo" -> { known(p); mapOf("content" to content(long(p, "content_id"))?.let(::clientContent)) }
                "conditionalcontent" -> conditional(p)
                "contentsendlimit" -> sendLimits(p)
                "wildcardbeacon" -> wildcard(p)
                "sendlogs" -> sendLogs(p)
                "notifiedcontents" -> notified(p)
                else -> return reply(ex, 404, "not found".toByteArray(), "text/plain")
            }
            mapOf("status" to "OK", "message" to "", "data" to reply)
        } catch (e: Fail) {
            mapOf("status" to "NG", "message" to e.message, "data" to emptyMap<String, Any?>())
        }
        reply(ex, 200, json.serializeNulls().toJson(integral(out)).toByteArray(), "application/json; charset=utf-8")
    }

    /** Basic auth with the data file's user and password, joined by ':' or by '/' as the SDK's poster does. */
    private fun authorized(ex: HttpExchange): Boolean {
        val header = ex.requestHeaders.getFirst("Authorization") ?: return false
        if (!header.startsWith("Basic ")) return false
        val pair = String(Base64.getDecoder().decode(header.removePrefix("Basic ").trim()))
        val auth = obj(data, "auth")
        val user = str(auth, "user")
        val pass = str(auth, "password")
        return pair == "$user:$pass" || pair == "$user/$pass"
    }

    // ---- registration and config ----

    private fun app(p: Map<String, String>): Map<String, Any?> =
        obj(data, "apiKeys")[p["key"].orEmpty()] as? Map<String, Any?> ?: throw Fail("invalid api key")

    private fun config(p: Map<String, String>): Map<String, Any?> = obj(app(p), "config") + changed[p["key"]].orEmpty()

    /** A new device gets an id; a known one keeps it if it belongs to the same key. */
    private fun apiKey(p: Map<String, String>): Map<String, Any?> {
        val app = app(p)
        val key = p.getValue("key")
        val claimed = p["user_device_id"]?.toLongOrNull() ?: 0L
        val device = devices[claimed]?.takeIf { p["newdevice"] != "1" && it.apiKey == key }
            ?: Device(deviceSeq.incrementAndGet(), key).also { devices[it.id] = it }
        device.termsAgreed = p["terms_agreed"] == "1"
        device.appSetId = p["idfv"].orEmpty()
        return config(p) + ("userdevice_id" to device.id)
    }

    private fun known(p: Map<String, String>): Device {
        app(p)
        val id = p["userdevice_id"]?.toLongOrNull() ?: throw Fail("userdevice_id missing")
        return devices[id]?.takeIf { it.apiKey == p["key"] } ?: throw Fail("unknown device")
    }

    // ---- beacon list ----

    /** Beacons and geofences within the list's range of the device's position, the beacon it just detected,
     * and the groups, user groups and contents they refer to. */
    private fun beaconList(p: Map<String, String>): Map<String, Any?> {
        known(p)
        val list = obj(data, "beaconList")
        val range = num(list, "range")
        val lat = p["lat"]?.toDoubleOrNull() ?: 0.0
        val lng = p["lng"]?.toDoubleOrNull() ?: 0.0
        val detect = p["detect"]?.toLongOrNull() ?: 0L
        fun near(it: Map<String, Any?>) = distance(lat, lng, num(it, "latitude"), num(it, "longitude")) <= range
        // A wildcard near the device comes as a beacon row of its own (its UUID, major and minor 0, no groups).
        val wildcards = list(data, "wildcards").filter { near(it) }.map { it - "groups" + mapOf("major" to 0, "minor" to 0,
            "address" to "", "priority" to 1, "is_targetbeacon" to 0, "is_popup_ng" to 0, "groups" to "", "is_variable" to 0) }
        val beacons = list(data, "beacons").filter { near(it) || long(it, "beacon_id") == detect } + wildcards
        val geofences = list(data, "geofences").filter { near(it) }
        val groupIds = (beacons + geofences).flatMap { ids(it["groups"]) }.toSet()
        val groups = list(data, "groups").filter { long(it, "group_id") in groupIds && it["download"] != true }
        return list + related(groups) + mapOf("holiday" to data["holidays"], "regions" to emptyList<Any>(),
            "beacons" to beacons, "geofences" to geofences)
    }

    private fun related(groups: List<Map<String, Any?>>): Map<String, Any?> {
        val groupIds = groups.map { long(it, "group_id") }.toSet()
        val usergroups = list(data, "usergroups").filter { long(it, "group_id") in groupIds }
        val contentIds = (groups + usergroups).flatMap { ids(it["content_ids"]) + ids(it["conditional_content_ids"]) }.toSet()
        return mapOf("groups" to groups.map { it - "download" }, "usergroups" to usergroups,
            "contents" to list(data, "contents").filter { long(it, "content_id") in contentIds }.map(::clientContent))
    }

    /** Download groups carry their beacons as "id/uuid/major/minor" and geofences as "id/lat/lng/alt/radius/name". */
    private fun downloadGroups(p: Map<String, String>): Map<String, Any?> {
        known(p)
        val groups = list(data, "groups").filter { it["download"] == true }
        val out = groups.map { g ->
            val id = long(g, "group_id")
            g - "download" + mapOf(
                "beacons" to list(data, "beacons").filter { id in ids(it["groups"]) }
                    .map { "${long(it, "beacon_id")}/${it["uuid"]}/${long(it, "major")}/${long(it, "minor")}" },
                "geofences" to list(data, "geofences").filter { id in ids(it["groups"]) }
                    .map { "${long(it, "geofence_id")}/${num(it, "latitude")}/${num(it, "longitude")}/${num(it, "altitude")}/${num(it, "radius")}/${it["name"]}" })
        }
        return related(groups) + mapOf("groups" to out, "expires" to now() + long(obj(data, "beaconList"), "downloadGroupsSeconds"))
    }

    /** A wildcard beacon of the detected UUID answers as a beacon of its own with its groups' contents. */
    private fun wildcard(p: Map<String, String>): Map<String, Any?>? {
        known(p)
        val w = list(data, "wildcards").firstOrNull { it["uuid"].toString().equals(p["uuid"], ignoreCase = true) } ?: return null
        val groups = list(data, "groups").filter { long(it, "group_id") in ids(w["groups"]) }
        return related(groups) + mapOf("id" to long(w, "wildcard_id") * 100000 + (p["major"]?.toLongOrNull() ?: 0) * 100 +
            (p["minor"]?.toLongOrNull() ?: 0), "name" to w["name"], "latitude" to w["latitude"], "longitude" to w["longitude"],
            "altitude" to w["altitude"], "proximity" to w["proximity"], "group_ids" to w["groups"], "attributes" to "")
    }

    // ---- contents ----

    private fun content(id: Long): Map<String, Any?>? = list(data, "contents").firstOrNull { long(it, "content_id") == id }

    /** A content without the server-only keys. */
    private fun clientContent(c: Map<String, Any?>): Map<String, Any?> = c - listOf("send_limit", "condition", "image")

    /** Satisfied when the device stands inside the content's condition circle. */
    private fun conditional(p: Map<String, String>): Map<String, Any?> {
        known(p)
        val c = content(long(p, "content_id")) ?: throw Fail("unknown content")
        val cond = c["condition"] as? Map<String, Any?> ?: throw Fail("not a conditional content")
        val inside = distance(p["lat"]?.toDoubleOrNull() ?: 0.0, p["lng"]?.toDoubleOrNull() ?: 0.0,
            num(cond, "latitude"), num(cond, "longitude")) <= num(cond, "radius")
        return mapOf("condition_satisfied" to inside, "expires" to now() + long(cond, "validSeconds"),
            "content" to if (inside) clientContent(c) else null)
    }

    /** A content's limit is exceeded once the device has uploaded that many PUSH logs (log_category 1) of it. */
    private fun sendLimits(p: Map<String, String>): Map<String, Any?> {
        val device = known(p)
        val pushes = device.logs["contentslog"].orEmpty().filter { long(it, "log_category") == 1L }
        val limits = ids(p["content_ids"]).map { id ->
            val limit = content(id)?.get("send_limit") as? Double
            mapOf("content_id" to id, "limit_exceeded" to (limit != null && pushes.count { long(it, "contents_id") == id } >= limit))
        }
        return mapOf("send_limits" to limits, "expires" to now() + long(obj(data, "beaconList"), "sendLimitSeconds"))
    }

    // ---- logs ----

    @Suppress("UNCHECKED_CAST")
    private fun sendLogs(p: Map<String, String>): Map<String, Any?> {
        val device = known(p)
        for (table in listOf("beaconlog", "contentslog", "locationlog")) {
            val rows = p[table]?.let { json.fromJson(it) as? List<Map<String, Any?>> ?: throw Fail("malformed $table") } ?: continue
            device.logs.getOrPut(table) { CopyOnWriteArrayList() }.addAll(rows)
        }
        return emptyMap()
    }

    /** The contents pushed to the device (from its uploaded logs), one page of them. */
    private fun notified(p: Map<String, String>): Map<String, Any?> {
        val device = known(p)
        val page = p["page"]?.toIntOrNull() ?: 0
        val size = (p["page_size"]?.toIntOrNull() ?: 0).takeIf { it > 0 } ?: 20
        val pushed = device.logs["contentslog"].orEmpty().filter { long(it, "log_category") == 1L }
        val rows = pushed.mapNotNull { log -> content(long(log, "contents_id"))?.let { clientContent(it) + mapOf(
            "content_send_category" to 1, "content_send_datetime" to log["detected_time"], "userdevice_id" to device.id,
            "extra1" to device.extra1, "extra2" to device.extra2) } }
        return mapOf("has_next" to (rows.size > (page + 1) * size), "page" to page, "page_size" to size,
            "from" to p["from"], "to" to p["to"], "send_category" to p["send_category"]?.toIntOrNull(),
            "contents" to rows.drop(page * size).take(size))
    }

    /** A content's image: a PNG of the data file's size, filled with the content's colour. */
    private fun image(ex: HttpExchange, id: Long) {
        val img = content(id)?.get("image") as? Map<String, Any?> ?: return reply(ex, 404, "not found".toByteArray(), "text/plain")
        val picture = java.awt.image.BufferedImage(int(img, "width"), int(img, "height"), java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = picture.createGraphics()
        g.color = java.awt.Color.decode(str(img, "color"))
        g.fillRect(0, 0, picture.width, picture.height)
        g.dispose()
        val out = java.io.ByteArrayOutputStream()
        javax.imageio.ImageIO.write(picture, "png", out)
        reply(ex, 200, out.toByteArray(), "image/png")
    }

    /** A content's rich page: its title and message. */
    private fun rich(ex: HttpExchange, id: Long) {
        val c = content(id) ?: return reply(ex, 404, "not found".toByteArray(), "text/plain")
        reply(ex, 200, "<html><body><h1>${c["content_title"]}</h1><p>${c["content_msg"]}</p></body></html>".toByteArray(),
            "text/html; charset=utf-8")
    }

    /** The FCM data value ("valnerio") with which this backend pushes a content to devices. */
    fun contentPush(contentId: Long): String =
        json.toJson(integral(mapOf("notification_type" to "content", "content" to content(contentId)?.let(::clientContent))))

    private fun terms(ex: HttpExchange, q: Map<String, String>) {
        val known = obj(data, "apiKeys").containsKey(q["key"].orEmpty())
        val html = if (known) str(obj(data, "terms"), "html") else "<html><body>invalid api key</body></html>"
        reply(ex, if (known) 200 else 404, html.toByteArray(), "text/html; charset=utf-8")
    }

    // ---- helpers ----

    private fun now() = System.currentTimeMillis() / 1000

    /** The SDK sends k=v pairs joined by '&' without encoding; encoded ones (the log tables) are decoded. */
    private fun form(body: String?): Map<String, String> = body.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { pair -> pair.substringBefore("=") to pair.substringAfter("=", "").let { v ->
            if (v.startsWith("%5B") || v.startsWith("%7B")) URLDecoder.decode(v, "UTF-8") else v } }

    private fun reply(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** Moshi reads every number as a Double; whole ones are written back as integers. */
    private fun integral(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong() else v
        is Map<*, *> -> v.mapValues { integral(it.value) }
        is List<*> -> v.map { integral(it) }
        else -> v
    }

    private fun ids(v: Any?): List<Long> = v?.toString().orEmpty().split(",").mapNotNull { it.trim().toLongOrNull() }

    @Suppress("UNCHECKED_CAST")
    private fun obj(m: Map<String, Any?>, key: String) = m[key] as? Map<String, Any?> ?: emptyMap()

    @Suppress("UNCHECKED_CAST")
    private fun list(m: Map<String, Any?>, key: String) = m[key] as? List<Map<String, Any?>> ?: emptyList()

    private fun str(m: Map<String, Any?>, key: String) = m[key]?.toString().orEmpty()
    private fun num(m: Map<String, Any?>, key: String) = (m[key] as? Number)?.toDouble() ?: m[key]?.toString()?.toDoubleOrNull() ?: 0.0
    private fun long(m: Map<String, Any?>, key: String) = num(m, key).toLong()
    private fun int(m: Map<String, Any?>, key: String) = num(m, key).toInt()

    /** Great-circle distance in metres. */
    private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = Math.sin(dLat / 2).let { it * it } +
            Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
        return 2 * 6371000.0 * Math.asin(Math.sqrt(a))
    }

    companion object {
        /** The port androidx.activity.z_2's URLs name. */
        const val PORT = 8091

        private fun defaultDataFile() =
            File(System.getProperty("basedir") ?: System.getProperty("user.dir"), "stubs/test/beaconsdk/data.json")

        /** Starts a server on 127.0.0.1:[port]. */
        @JvmStatic @JvmOverloads
        fun start(dataFile: File = defaultDataFile(), port: Int = PORT): BeaconSdkServer = BeaconSdkServer(dataFile.readText(), port)
    }
}
