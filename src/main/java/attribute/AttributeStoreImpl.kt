/*
 * Keeps customer attributes in step with the Pusher client and publishes them as
 * NorleMexAttributeData. Each setter sends one key through putAttribute, which enqueues an update
 * request and at once republishes the local copy with that key added; refreshAttributes fetches
 * the whole set. Non-empty server responses from either request reach updateSettings, which
 * replaces the published value with one built from that response alone.
 */
package attribute

import android.net.Uri
import app.tracker.data.AttributeCategory
import app.tracker.data.NorleMexAttributeData
import app.tracker.data.UpdateChecker
import com.jakewharton.rxrelay2.BehaviorRelay
import com.solvania.pusher.PusherException
import logging.Logger
import network.GetRequest
import network.RequestBuilder
import org.json.JSONException
import pusher.JsonObjectCallback
import pusher.JsonResponseHandler
import pusher.PusherUtils

class AttributeStoreImpl : AttributeStore {

    /**
     * Has no value until the first updateSettings call, and each later call replaces the value
     * rather than merging into it.
     */
    override val attributesLiveData: BehaviorRelay<UpdateChecker> = BehaviorRelay.create()

    companion object {
        private const val KEY_MEMBER_ID = "member_id"
        private const val KEY_LANG = "device_lang"
    }

    override fun setLocalLanguage(localLang: String) {

        putAttribute(localLang, KEY_LANG)

    }

    override fun setCategory(category: AttributeCategory) {
        // Sends the Int 0 under the category's key; if that key is a flag key, the local copy
        // reads it as false, because only the String "1" counts as true.
        putAttribute(0, category.key)
    }

    override fun setMemberId(uuid: String) {

        putAttribute(uuid, KEY_MEMBER_ID)
    }

    override fun refreshAttributes() {
        val client = PusherUtils.getClient().requestParams
        // When buildUrl returns null, refreshAttributes throws NullPointerException before any
        // request is queued.
        val url = client.buildUrl("api/v2/customers/attributes") ?: throw NullPointerException("url == null")
        val retBuilder = Uri.parse(url).buildUpon()

        val attributes = client.queryParams
        if (attributes != null) {
            for ((key, value) in attributes) {
                retBuilder.appendQueryParameter(key, value.toString())
            }
        }
        client.enqueue(GetRequest(retBuilder.toString()), newsPushListener)
    }

    /**
     * Pusherに設定を書き込み、保持している属性を更新する
     */
    private fun putAttribute(value: Any?, key: String) {

        val changes = mutableMapOf<String, Any?>(key to value)

        val client = PusherUtils.getClient().requestParams
        // A JSONException is logged, wrapped in PusherException, caught by the outer block and
        // logged again; either path leaves json null, so no request is queued.
        val json = try {
            try {
                val request = RequestBuilder(client.buildUrl("api/v2/customers/update_attributes"))
                request.addQueryParams(client.queryParams)
                request.attributes = changes
                request.build()
            } catch (e: JSONException) {
                Logger.error(e, "json building error")
                throw PusherException(e)
            }
        } catch (e: PusherException) {
            Logger.error(e, "json building error")
            null
        }

        json?.let {
            client.enqueue(it, devicePushListener)
        }
        // 新しいキーと値を設定
        val current = attributesLiveData.value
        // The local copy is updated even if no request went out; before anything is published, map
        // starts empty.
        val map = current?.toMap()?.let { HashMap<String, Any?>(it) } ?: HashMap<String, Any?>()
        map.put(key, value)
        // 更新する
        updateSettings(map)
    }

    /**
     * 属性取得の結果を受け取る
     */
    private val newsPushListener = object : JsonObjectCallback() {
        // An empty response is ignored and the last value stays; a non-empty one replaces it
        // entirely, so absent keys read as false or null, and onMessage failures publish nothing.
        override fun onParsed(map: HashMap<String, Any?>) {

            if (!map.isEmpty()) {
                updateSettings(map)
            }
        }

        override fun onMessage(exception: PusherException) {
        }
    }

    /**
     * 属性更新の結果を受け取る
     */
    private val devicePushListener = object : JsonResponseHandler() {
        // Follows the same rule for the update response.
        override fun onParsed(map: HashMap<String, Any?>) {

            if (!map.isEmpty()) {
                updateSettings(map)
            }
        }

        override fun onMessage(exception: PusherException) {
        }
    }

    /**
     * Each flag is true only for the exact String "1"; a null map, missing key or other value
     * gives false. Example: {"news":"1","wifi_column":"0"} publishes news true, every other flag
     * false and deviceLang null.
     */
    private fun updateSettings(map: Map<String, Any?>?) {

        // 属性マップから設定を読み取り、発行する
        val deviceLang = map?.get(KEY_LANG) as? String
        val news = map?.get("news") as? String == "1"
        val wifiColumn = map?.get("wifi_column") as? String == "1"
        val termJwauto = map?.get("term_jwauto") as? String == "1"
        val privacyPolicy = map?.get("privacy_policy") as? String == "1"
        val termsProvider = map?.get("terms_provider") as? String == "1"
        val privacyDocument = map?.get("privacy_document") as? String == "1"

        val defaultAttributeData = NorleMexAttributeData(
            deviceLang = deviceLang,
            news = news,
            wifiColumn = wifiColumn,
            termJwauto = termJwauto,
            privacyPolicy = privacyPolicy,
            termsProvider = termsProvider,
            privacyDocument = privacyDocument)
        attributesLiveData.accept(defaultAttributeData)
    }
}
