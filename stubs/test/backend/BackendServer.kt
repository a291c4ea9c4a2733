/*
 * Stand-in for the app's REST backend: content master data, map-DB version check and map-DB file,
 * member registration and status, connection start with a daily count, the station login
 * start/poll pair, the Passpoint check/register pair, the internet-check page and the throughput
 * file, a WISPr captive portal (while closed, the check page answers with its redirect; a
 * member's login gives RADIUS credentials, whose form login opens it) and a cloud-AP (D-Link) portal (while closed,
 * the check page names its dispatcher; a member's token starts a counted session whose RADIUS user the access point
 * logs in, and the process's captive pass opens it). One HTTP server on 127.0.0.1 (ephemeral port unless one is given). Every reply is computed
 * from the server's own state (members, connections, tasks, Passpoint accounts) and its data file
 * (stubs/test/backend/data.json); "{base}" in that file stands for this server's base URL.
 */
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.sql.DriverManager
import java.time.LocalDate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

class BackendServer private constructor(dataText: String, port: Int) : AutoCloseable {

    /** One registered member; [confirmed] is false for a mail member until [confirmMember]. */
    class Member(val loginId: String, val password: String, val email: String, val uuid: String,
                 val attributes: Map<String, Any?>, @Volatile var confirmed: Boolean)

    private class Task(val loginId: String, var polls: Int = 0)

    /** RADIUS credentials the portal handed to a member's login. */
    private class Radius(val loginId: String, val password: String)

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:40123/ */
    val baseUrl: String = "http://127.0.0.1:${http.address.port}/"

    @Suppress("UNCHECKED_CAST")
    private val data: Map<String, Any?> = resolve(json.fromJson(dataText)) as Map<String, Any?>
    private val random = SecureRandom()
    private val memberSeq = AtomicInteger()
    private val members = ConcurrentHashMap<String, Member>()
    private val connections = ConcurrentHashMap<String, Int>()
    private val tasks = ConcurrentHashMap<String, Task>()
    private val passpointAccounts = ConcurrentHashMap<String, String>()
    private val mapFiles = ConcurrentHashMap<Int, ByteArray>()
    private val radiusUsers = ConcurrentHashMap<String, Radius>()
    @Volatile private var portalClosed = false
    /** Cloud-AP portal: the members' authentication tokens, the login processes by id, whether the device is behind it. */
    private val cloudApTokens = ConcurrentHashMap<String, String>()
    private val cloudApProcesses = ConcurrentHashMap<String, CloudApProcess>()
    @Volatile private var cloudApClosed = false

    init {
        http.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        http.start()
    }

    /** Full URL of [path] on this server. */
    fun url(path: String): String = baseUrl + path.removePrefix("/")

    /** Marks a waiting mail member as confirmed, as its confirmation mail would; false if unknown. */
    fun confirmMember(loginId: String): Boolean = members[loginId]?.also { it.confirmed = true } != null

    /** The stored member, or null. */
    fun member(loginId: String): Member? = members[loginId]

    /** Connections the member started today. */
    fun connectionsToday(loginId: String): Int = connections[dayKey(loginId)] ?: 0

    /** How long a connection start takes to answer (a portal's login is seldom instant); none by default. */
    @Volatile var connectionStartDelayMillis = 0L

    /** When the last map database file went out (0 before the first), so a test can wait for the app's copies to settle. */
    @Volatile var mapFileSentAtMillis = 0L

    /** Uses up [loginId]'s connections for today, as a member who has connected the day's maximum times. */
    fun useUpConnections(loginId: String) { connections[dayKey(loginId)] = int(obj(data, "connection"), "maxPerDay") }

    /** Puts the device behind the WISPr portal: the check page redirects until a RADIUS login opens it. */
    fun closePortal() { portalClosed = true }

    /** Puts the device behind the cloud-AP portal: the check page names its dispatcher until a login's captive pass opens it. */
    fun closeCloudApPortal() { cloudApClosed = true }

    override fun close() = http.stop(0)

    private class Fail(val code: String, message: String) : Exception(message)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/")
        val query = parseQuery(ex.requestURI.rawQuery)
        val get = ex.requestMethod == "GET"
        try {
            when {
                get && path == "check" && cloudApClosed -> reply(ex, 200, cloudApPortalPage().toByteArray(), "text/xml")
                path.startsWith("cloudap/") -> cloudAp(ex, path, if (get) query else parseQuery(ex.requestBody.readBytes().toString(Charsets.UTF_8)))
                get && path == "check" -> reply(ex, 200, (if (portalClosed) wisprRedirect() else CHECK_PAGE).toByteArray(), "text/html")
                !get && path == "wispr/login" -> reply(ex, 200, wisprLogin(params(readBody(ex))).toByteArray(), "text/html")
                !get && path == "wispr/radius" -> reply(ex, 200, radiusLogin(parseQuery(ex.requestBody.readBytes().toString(Charsets.UTF_8))).toByteArray(), "text/html")
                get && path == "throughput" -> reply(ex, 200, throughputBytes(), "application/octet-stream")
                get && path.startsWith("mapdb/") -> mapFile(ex, path)
                get -> reply(ex, 404, "not found".toByteArray(), "text/plain")
                else -> {
                    val out: Any? = when (path) {
                        "contents" -> contents(params(readBody(ex)))
                        "update_confirm" -> updateConfirm(params(readBody(ex)))
                        "member/register" -> envelope { register(params(readBody(ex))) }
                        "member/status" -> envelope { status(params(readBody(ex))) }
                        "connection/start" -> envelope { connectionStart(params(readBody(ex))) }
                        "hikari/start" -> mapOf("result" to orFail({ hikariStart(params(readBody(ex))) }) { stAnswer(ST_INVALID, it.message) })
                        "hikari/poll" -> mapOf("result" to hikariPoll(query["task_id"]))
                        "passpoint/check", "passpoint/register" -> orFail({ passpoint(readBody(ex), query["code"], path.endsWith("register")) }) {
                            mapOf("status" to it.code, "message" to it.message)
                        }
                        else -> throw Fail(NOT_FOUND, "no such path: $path")
                    }
                    replyJson(ex, 200, out)
                }
            }
        } catch (e: Fail) {
            replyJson(ex, if (e.code == NOT_FOUND) 404 else 400, mapOf("status" to e.code, "result" to null, "error" to e.message))
        }
    }

    // ---- contents ----

    private fun contents(p: Map<String, Any?>): Map<String, Any?> {
        str(p, "appVersion"); int(p, "lang")
        val versions = obj(data, "versions")
        fun version(key: String, client: String) =
            str(versions, key).let { mapOf("isUpdate" to older(client, it), "version" to it) }
        val content = version("content", str(p, "contentVersion"))
        val out = linkedMapOf<String, Any?>(
            "app" to version("app", str(p, "appVersion")),
            "profile" to version("profile", str(p, "profileVersion")),
            "content" to content,
            "updateDate" to mapOf("content" to data["updateDate"]))
        // The sections come only with a newer content version, as the client saves them only then.
        if (content["isUpdate"] == true) {
            for (key in listOf("mobileConfig", "security", "endpointLists", "ssidInfos", "internetTerms")) out[key] = data[key]
        }
        return out
    }

    // ---- map DB ----

    private fun updateConfirm(p: Map<String, Any?>): Map<String, Any?> {
        val client = str(p, "clientVersion")
        val lang = int(p, "lang")
        val map = obj(data, "mapdb")
        val latest = str(map, "updatedAt")
        val current = client == str(map, "versionCode") || !older(client, latest)
        return mapOf("mapdb" to mapOf("isUpdate" to !current, "latestVersion" to latest,
            "downloadUrl" to url("mapdb/$lang/location.sqlite3")))
    }

    private fun mapFile(ex: HttpExchange, path: String) {
        val lang = path.split("/").getOrNull(1)?.toIntOrNull()
            ?: return reply(ex, 404, "not found".toByteArray(), "text/plain")
        reply(ex, 200, mapFiles.computeIfAbsent(lang) { buildMapDb(it) }, "application/octet-stream")
        mapFileSentAtMillis = System.currentTimeMillis()
    }

    /** Builds the SQLite file in the layout the app's Room map database (version 1) opens. */
    private fun buildMapDb(lang: Int): ByteArray {
        val map = obj(data, "mapdb")
        val file = File.createTempFile("mapdb", ".sqlite3")
        file.delete()
        DriverManager.getConnection("jdbc:sqlite:${file.path}").use { c ->
            c.autoCommit = false
            c.createStatement().use { s ->
                for (ddl in MAP_DDL) s.execute(ddl)
                s.execute("PRAGMA user_version = 1")
            }
            fun insert(sql: String, rows: List<List<Any?>>) = c.prepareStatement(sql).use { st ->
                for (row in rows) { row.forEachIndexed { i, v -> st.setObject(i + 1, v) }; st.executeUpdate() }
            }
            insert("INSERT INTO room_master_table (id, identity_hash) VALUES (?, ?)", listOf(listOf(42, MAP_IDENTITY)))
            insert("INSERT INTO DATABASE_VERSIONS (ID, VERSION_CODE, LAST_UPDATED_AT) VALUES (?, ?, ?)",
                listOf(listOf(1, str(map, "versionCode"), str(map, "updatedAt"))))
            insert("INSERT INTO AREA_PROVIDERS (ID, SSID, BUSINESS_CATEGORY, AREA_SIGN, DISPLAY_USAGE_LIMIT_BY_LANG) VALUES (?, ?, ?, ?, ?)",
                list(map, "providers").map { listOf(int(it, "id"), str(it, "ssid"), int(it, "businessCategory"), str(it, "areaSign"), byLang(it["usageLimit"], lang)) })
            val spots = list(map, "spots")
            insert("INSERT INTO WIFISPOT_DETAILS (ID, AREA_PROVIDER_ID, NAME_BY_LANG) VALUES (?, ?, ?)",
                spots.map { listOf(int(it, "id"), int(it, "providerId"), byLang(it["name"], lang)) })
            insert("INSERT INTO WIFISPOTS (ID, WIFISPOT_DETAIL_ID, AREA_PROVIDER_ID, AREA_CATEGORY, LAT, LNG) VALUES (?, ?, ?, ?, ?, ?)",
                spots.map { listOf(int(it, "id"), int(it, "id"), int(it, "providerId"), int(it, "category"), num(it, "lat"), num(it, "lng")) })
            c.commit()
        }
        return file.readBytes().also { file.delete() }
    }

    private fun byLang(names: Any?, lang: Int): String? =
        (names as? Map<*, *>)?.let { (it[lang.toString()] ?: it["0"] ?: it.values.firstOrNull()) as String? }

    // ---- members ----

    private fun register(p: Map<String, Any?>): Map<String, Any?> {
        val email = str(p, "email")
        if (!EMAIL.matches(email)) throw Fail(FORMAT_ERROR, "bad email")
        val attrs = (p["attributes"] as? List<*> ?: throw Fail(PARAMS_INSUFFICIENT, "attributes"))
            .filterIsInstance<Map<*, *>>().associate { it["name"].toString() to it["value"] }
        val uuid = attrs["uuid"] as? String ?: throw Fail(PARAMS_INSUFFICIENT, "uuid")
        val loginId = "m%08d".format(memberSeq.incrementAndGet())
        val password = (1..12).map { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] }.joinToString("")
        // A social sign-in carries an sns_id and is confirmed at once; a mail member waits for its mail.
        members[loginId] = Member(loginId, password, email, uuid, attrs, confirmed = attrs["sns_id"] != null)
        return mapOf("login_id" to loginId, "password" to password)
    }

    private fun known(p: Map<String, Any?>): Member =
        members[str(p, "login_id")]?.takeIf { it.password == p["password"] } ?: throw Fail(ACCOUNT_NOT_FOUND, "account not found")

    private fun status(p: Map<String, Any?>): Map<String, Any?> {
        val codes = obj(data, "memberStatus")
        return mapOf("status" to str(codes, if (known(p).confirmed) "regular" else "waiting"))
    }

    /** Counts one connection for today and returns the new count; null when the day's limit is reached. */
    private fun countConnection(m: Member): Int? {
        val max = int(obj(data, "connection"), "maxPerDay")
        var counted: Int? = null
        connections.compute(dayKey(m.loginId)) { _, n -> val now = n ?: 0; if (now < max) (now + 1).also { counted = it } else now }
        return counted
    }

    private fun dayKey(loginId: String) = "$loginId/${LocalDate.now()}"

    private fun connectionStart(p: Map<String, Any?>): Map<String, Any?> {
        Thread.sleep(connectionStartDelayMillis)
        str(p, "ssid")
        val m = known(p)
        if (!m.confirmed) throw Fail(ACCOUNT_NOT_FOUND, "member not confirmed")
        val conf = obj(data, "connection")
        val n = countConnection(m) ?: throw Fail(COUNT_OVER, "connection count over")
        return mapOf("max_connection_per_day" to int(conf, "maxPerDay"), "connection_in_day" to n,
            "session_timeout" to int(conf, "sessionTimeout"))
    }

    private fun hikariStart(p: Map<String, Any?>): Map<String, Any?> {
        val m = try { known(p) } catch (e: Fail) { null }
        if (m == null || !m.confirmed) return stAnswer(ST_LOGIN_FAILED, "login failed")
        countConnection(m) ?: return stAnswer(ST_COUNT_OVER, "connection count over")
        val id = UUID.randomUUID().toString()
        tasks[id] = Task(m.loginId)
        return mapOf("code" to ST_REPEAT, "task_id" to id, "redirect_url" to url("check"))
    }

    private fun hikariPoll(taskId: String?): Map<String, Any?> {
        val task = taskId?.let { tasks[it] } ?: return mapOf("status" to "unknown", "code" to ST_INVALID)
        val done = ++task.polls >= int(obj(data, "connection"), "pollsUntilConnected")
        return if (done) mapOf("status" to "connected", "code" to ST_SUCCESS) else mapOf("status" to "processing", "code" to ST_REPEAT)
    }

    // ---- WISPr portal ----

    private fun wispr(messageType: Int, responseCode: Int, inner: String = "") =
        "<html><body><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<WISPAccessGatewayParam><AuthenticationReply>" +
            "<MessageType>$messageType</MessageType><ResponseCode>$responseCode</ResponseCode>$inner" +
            "</AuthenticationReply></WISPAccessGatewayParam>--></body></html>"

    private fun wisprRedirect() =
        "<html><body><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<WISPAccessGatewayParam><Redirect>" +
            "<MessageType>100</MessageType><ResponseCode>0</ResponseCode><LoginURL>${url("wispr/login")}</LoginURL>" +
            "</Redirect></WISPAccessGatewayParam>--></body></html>"

    /** A member's login: RADIUS credentials and the form-login URL in the authentication data. */
    private fun wisprLogin(p: Map<String, Any?>): String {
        val m = try { known(p) } catch (e: Fail) { null }
        if (m == null || !m.confirmed) return wispr(120, 100)
        val user = "r" + UUID.randomUUID().toString().replace("-", "").take(12)
        val password = (1..12).map { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] }.joinToString("")
        radiusUsers[user] = Radius(m.loginId, password)
        val conf = obj(data, "connection")
        val params = mapOf("login_url" to url("wispr/radius"), "continue_url" to url("check"), "ap_mac" to str(p, "bssid"),
            "ap_name" to str(p, "ssid"), "ap_tags" to "", "client_ip" to str(p, "remote_address"), "client_mac" to "",
            "remote_addr" to str(p, "remote_address"), "id" to m.loginId, "service_id" to "1",
            "max_connection_per_day" to int(conf, "maxPerDay").toString(), "session_timeout" to int(conf, "sessionTimeout").toString(),
            "service_name" to "portal", "service_path" to "/")
        val authData = json.toJson(mapOf("reply" to mapOf("Session-Timeout" to int(conf, "sessionTimeout")),
            "check" to mapOf("Cleartext-Password" to password), "params" to params, "keys" to "gigarakuwifi:radius-user:$user"))
        return wispr(100, 0, "<AuthentiocationData>$authData</AuthentiocationData><LoginCompleteURL>${url("check")}</LoginCompleteURL>")
    }

    /** The form login with RADIUS credentials; a success counts a connection and opens the portal. */
    private fun radiusLogin(form: Map<String, String>): String {
        val radius = radiusUsers[form["email"]]?.takeIf { it.password == form["password"] } ?: return wispr(120, 100)
        val m = members[radius.loginId] ?: return wispr(120, 100)
        countConnection(m) ?: return wispr(120, 150)
        portalClosed = false
        return wispr(120, 50)
    }

    // ---- cloud-AP portal (D-Link) ----

    /** A login process: its RADIUS user and its step (session, accepted, login, passed). */
    private class CloudApProcess(val radiusUser: String, @Volatile var step: String = "session")

    /** The access point's page behind the closed portal: its D-Link parameters, the dispatcher first. */
    private fun cloudApPortalPage() = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><wlanEapPortal>" +
        "<wlanEapPortal_ExternalUrl_>${url("cloudap/dispatcher")}</wlanEapPortal_ExternalUrl_>" +
        "<wlanEapPortal_ExternalContinueUrl_>${url("check")}</wlanEapPortal_ExternalContinueUrl_>" +
        "<wlanEapPortal_externalRedirectURI_>${url("cloudap/ap/login")}</wlanEapPortal_externalRedirectURI_></wlanEapPortal>"

    private fun cloudAp(ex: HttpExchange, path: String, p: Map<String, String>) {
        fun html(code: Int, text: String) = reply(ex, code, text.toByteArray(), "text/html")
        val process = p["tid"]?.let { cloudApProcesses[it] }
        when (path.removePrefix("cloudap/")) {
            // The dispatcher sends the browser on to the cloud AP's endpoint list.
            "dispatcher" -> { ex.responseHeaders.add("Location", url("cloudap/endpoints")); reply(ex, 302, ByteArray(0), "text/html") }
            "endpoints" -> replyJson(ex, 200, mapOf("token" to url("cloudap/token"), "authentication" to url("cloudap/session"),
                "authorization" to url("cloudap/ap"), "dispatcher" to url("cloudap/dispatcher")))
            // A member's token; refused credentials get an empty one with the error code.
            "token" -> {
                val m = members[p["login_id"]]?.takeIf { it.password == p["password"] && it.confirmed }
                val token = m?.let { UUID.randomUUID().toString().also { t -> cloudApTokens[t] = it.loginId } }
                replyJson(ex, 200, mapOf("code" to (if (m == null) ACCOUNT_NOT_FOUND.toLong() else 0L), "authentication_token" to token.orEmpty()))
            }
            "session" -> {
                val m = cloudApTokens[p["authentication_token"]]?.let { members[it] }
                    ?: return replyJson(ex, 401, mapOf("code" to "UNAUTHORIZED", "message" to "unknown token"))
                cloudApSession(ex, m)
            }
            // The access point checks the RADIUS user the session handed over and names its login URL.
            "ap" -> {
                val user = p["username"].orEmpty()
                val accepted = radiusUsers[user]?.password == p["password"] &&
                    cloudApProcesses.values.firstOrNull { it.radiusUser == user && it.step == "session" }?.also { it.step = "accepted" } != null
                html(200, if (accepted) "<html><head><meta http-equiv=\"refresh\" content=\"0; url=${url("cloudap/ap/login")}\"></head></html>"
                    else "<html><body>RADIUS access rejected</body></html>")
            }
            "ap/login" -> if (ex.requestMethod == "GET") {
                val status = when (process?.step) { "passed" -> "success"; "login" -> "process"; else -> "failure" }
                reply(ex, 200, ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><authentication><status>$status</status>" +
                    "<redirect_page>${if (status == "success") url("check") else ""}</redirect_page></authentication>").toByteArray(), "text/xml")
            } else if (process?.step == "accepted") { process.step = "login"; html(200, "") } else html(403, "")
            // The captive pass of a logged-in process opens the portal.
            "captive_portal.ccp" -> if (p["ccp_act"] == "pass" && process?.step == "login") {
                process.step = "passed"; cloudApClosed = false; html(200, "")
            } else html(403, "")
            "disconnect" -> if (cloudApTokens.remove(p["id_token"].orEmpty()) != null) { cloudApClosed = true; html(200, "") } else html(403, "")
            else -> html(404, "not found")
        }
    }

    /** A session counts a connection of the day; with the count used up it starts no process. */
    private fun cloudApSession(ex: HttpExchange, m: Member) {
        val conf = obj(data, "connection")
        val counted = countConnection(m)
        val redirect = counted?.let {
            val user = "r" + UUID.randomUUID().toString().replace("-", "").take(12)
            val password = (1..12).map { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] }.joinToString("")
            val tid = UUID.randomUUID().toString()
            radiusUsers[user] = Radius(m.loginId, password)
            cloudApProcesses[tid] = CloudApProcess(user)
            mapOf("url" to url("cloudap/ap"), "method" to "POST", "params" to mapOf("username" to user, "password" to password,
                "cmd" to tid, "url" to url("check"), "success_url" to url("check"), "continue_url" to url("check")))
        }
        replyJson(ex, 200, mapOf("code" to (if (counted == null) "SESSION_COUNTOVER" else "0"),
            "status" to (if (counted == null) "refused" else "success"), "redirect" to redirect,
            "connection" to mapOf("session_count_limit" to int(conf, "maxPerDay"),
                "session_count" to (counted ?: (connectionsToday(m.loginId) + 1)), "session_timeout" to int(conf, "sessionTimeout"), "continuous" to false)))
    }

    // ---- Passpoint ----

    private fun passpoint(body: Map<String, Any?>, code: String?, register: Boolean): Map<String, Any?> {
        val conf = obj(data, "passpoint")
        val user = str(body, "username")
        val password = str(body, "password")
        fun answer(status: String, message: String? = null) = mapOf("status" to status, "message" to message)
        if (code != str(conf, if (register) "registerCode" else "checkCode")) return answer(AUTHKEY_NOT_FOUND, "bad code")
        if (int(body, "realm_id") != int(conf, "realmId") || str(body, "realm_name") != str(conf, "realmName"))
            return answer(FORMAT_ERROR, "unknown realm")
        if (!register) return if (passpointAccounts[user] == password) answer(SUCCESS) else answer(ACCOUNT_NOT_FOUND, "not registered")
        // The user name is the member's uuid without dashes, followed by the realm's domain.
        val local = user.substringBefore('@')
        val m = members.values.firstOrNull { it.uuid.replace("-", "") == local && it.password == password && it.confirmed }
            ?: return answer(ACCOUNT_NOT_FOUND, "account not found")
        passpointAccounts[user] = m.password
        return answer(SUCCESS)
    }

    // ---- throughput ----

    private fun throughputBytes(): ByteArray = ByteArray(int(data, "throughputBytes")) { (it % 251).toByte() }

    // ---- plumbing ----

    private fun <T> orFail(block: () -> T, onFail: (Fail) -> T): T = try { block() } catch (e: Fail) { onFail(e) }

    /** The response envelope: status SUCCESS with the result, or the error code with no result. */
    private fun envelope(block: () -> Map<String, Any?>): Map<String, Any?> =
        orFail({ mapOf("status" to SUCCESS, "result" to block(), "error" to null) }) {
            mapOf("status" to it.code, "result" to null, "error" to it.message)
        }

    private fun stAnswer(code: String, message: String?) = mapOf("code" to code, "message" to message)

    @Suppress("UNCHECKED_CAST")
    private fun readBody(ex: HttpExchange): Map<String, Any?> {
        val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return try { json.fromJson(text) as? Map<String, Any?> } catch (e: Exception) { null }
            ?: throw Fail(FORMAT_ERROR, "malformed body")
    }

    /** The request envelope's params, or the body itself when it has no envelope. */
    @Suppress("UNCHECKED_CAST")
    private fun params(body: Map<String, Any?>): Map<String, Any?> = body["params"] as? Map<String, Any?> ?: body

    private fun replyJson(ex: HttpExchange, code: Int, value: Any?) =
        reply(ex, code, json.serializeNulls().toJson(integral(value)).toByteArray(), "application/json; charset=utf-8")

    private fun reply(ex: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    private fun parseQuery(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { it.isNotEmpty() }
        .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }

    /** Moshi reads every number as a Double; whole ones are written back as integers. */
    private fun integral(v: Any?): Any? = when (v) {
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong() else v
        is Map<*, *> -> v.mapValues { integral(it.value) }
        is List<*> -> v.map { integral(it) }
        else -> v
    }

    private fun resolve(v: Any?): Any? = when (v) {
        is String -> v.replace("{base}", baseUrl)
        is Map<*, *> -> v.mapValues { resolve(it.value) }
        is List<*> -> v.map { resolve(it) }
        else -> v
    }

    @Suppress("UNCHECKED_CAST")
    private fun obj(m: Map<*, *>, key: String) = m[key] as? Map<String, Any?> ?: throw Fail(PARAMS_INSUFFICIENT, key)
    private fun list(m: Map<*, *>, key: String) = (m[key] as? List<*>)?.filterIsInstance<Map<*, *>>() ?: throw Fail(PARAMS_INSUFFICIENT, key)
    private fun str(m: Map<*, *>, key: String) = m[key] as? String ?: throw Fail(PARAMS_INSUFFICIENT, key)
    private fun num(m: Map<*, *>, key: String) = (m[key] as? Number)?.toDouble() ?: throw Fail(PARAMS_INSUFFICIENT, key)
    private fun int(m: Map<*, *>, key: String) = num(m, key).toInt()

    companion object {
        // Codes of the app's API error model (APIResponseType).
        const val SUCCESS = "00000000"
        const val NOT_FOUND = "10000001"
        const val PARAMS_INSUFFICIENT = "10000002"
        const val FORMAT_ERROR = "10000003"
        const val ACCOUNT_NOT_FOUND = "10000004"
        const val AUTHKEY_NOT_FOUND = "10010001"
        const val COUNT_OVER = "10020001"
        const val ST_SUCCESS = "0000"
        const val ST_REPEAT = "0012"
        const val ST_LOGIN_FAILED = "1000"
        const val ST_INVALID = "1001"
        const val ST_COUNT_OVER = "1008"

        /** The body the app's internet check compares with (SystemServiceNetworkPropertiesRepository.SUCCESS_PAGE). */
        const val CHECK_PAGE = "<!DOCTYPE html><HTML><HEAD></HEAD><BODY>SUCCESS</BODY></HTML>"

        /** Room's schema identity of the app's map database (MapPinDatabase_Impl). */
        private const val MAP_IDENTITY = "c1da92f0d7e949d01278e19920e4cdf7"
        private val MAP_DDL = listOf(
            "CREATE TABLE `WIFISPOTS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `WIFISPOT_DETAIL_ID` INTEGER NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `AREA_CATEGORY` INTEGER NOT NULL, `LAT` REAL NOT NULL, `LNG` REAL NOT NULL)",
            "CREATE TABLE `WIFISPOT_DETAILS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AREA_PROVIDER_ID` INTEGER NOT NULL, `NAME_BY_LANG` TEXT)",
            "CREATE TABLE `AREA_PROVIDERS` (`ID` INTEGER NOT NULL, `SSID` TEXT NOT NULL, `BUSINESS_CATEGORY` INTEGER NOT NULL, `AREA_SIGN` TEXT NOT NULL, `DISPLAY_USAGE_LIMIT_BY_LANG` TEXT, PRIMARY KEY(`ID`))",
            "CREATE TABLE `DATABASE_VERSIONS` (`ID` INTEGER NOT NULL, `VERSION_CODE` TEXT NOT NULL, `LAST_UPDATED_AT` TEXT NOT NULL, PRIMARY KEY(`ID`))",
            "CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")

        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private const val PASSWORD_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"

        /** True when [client] is an older version than [latest] (numbers compared field by field). */
        fun older(client: String, latest: String): Boolean {
            fun parts(v: String) = v.split(Regex("\\D+")).filter { it.isNotEmpty() }.map { it.toBigInteger() }
            val a = parts(client)
            val b = parts(latest)
            for (i in 0 until maxOf(a.size, b.size)) {
                val c = (a.getOrNull(i) ?: 0.toBigInteger()).compareTo(b.getOrNull(i) ?: 0.toBigInteger())
                if (c != 0) return c < 0
            }
            return false
        }

        /** The data file in this folder, found from the Maven base directory. */
        fun defaultDataFile(): File =
            File(System.getProperty("basedir") ?: System.getProperty("user.dir"), "stubs/test/backend/data.json")

        /** Starts a server on 127.0.0.1; [port] 0 picks a free one. */
        @JvmStatic @JvmOverloads
        fun start(dataFile: File = defaultDataFile(), port: Int = 0): BackendServer = BackendServer(dataFile.readText(), port)
    }
}
