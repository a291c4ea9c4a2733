/*
 * Carries a type code and two untyped slots, target and argument, whose meaning depends on which
 * entry point runs. With type 1, onComplete reconciles the stored SSID master rows against a fresh
 * list inside one Realm transaction and reports whether a higher id appeared; any other type
 * writes member information. createOpenChat reads the same slots as an AdRequest2 and an
 * OpenChatCreateRequest and posts a JSON body. Callers must fill target and argument with the
 * types the chosen path casts to, or the casts throw.
 */
package accesspoint.sync

import app.repository.accesspoint.UpdateSsidMastersTransaction
import android.net.Uri
import apiconfig.ApiConfig
import apirequest.ApiRequestParams
import apiresponse.ApiResponse
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import emitters.TaskCallable
import integration.UserInfoTransaction
import member.MemberInformation
import openchatapi.OpenChatCreateRequest
import org.json.JSONException
import org.json.JSONObject
import reactive.CreateSingle
import app.repository.MemberRepositoryImpl
import uribuilder.UriBuilders
import app.wifi.AccessPointInfo

class SyncCallback(
    val type: Int,
    val target: Any,
    val argument: Any
) : AdRequest2.Callback, TaskCallable<Any> {

    override fun onComplete(callback: CreateSingle.Emitter<Any>) {
        when (type) {
            1 -> {
                val ssidMasterList = target as List<AccessPointInfo>
                val accessPointRepository = argument as RealmAccessPointRepository

                val newIdList = ssidMasterList.map { it.id }

                accessPointRepository.realmProvider.get().use { realm ->
                    val ssidMasters = realm.where(RealmSSIDMaster::class.java).findAll()
                    val existingIdList = ssidMasters.map { it.idValue }

                    // Added ids are those in the incoming list but not stored, and deleted ids are
                    // stored but absent from it; for example, stored [1,2,3] and incoming [2,3,5]
                    // give added [5] and deleted [1].
                    val addedIdList = newIdList.filter { it !in existingIdList }
                    val deletedIdList = existingIdList.filter { it !in newIdList }
                    val addedSSIDMaterList = ssidMasterList.filter { it.id in addedIdList }
                    val transaction = UpdateSsidMastersTransaction(
                        ssidMasters = ssidMasterList,
                        accessPointRepository = accessPointRepository,
                        masterIdAndAutoAuthDefaultPairs = addedSSIDMaterList.map { Pair(it.id, it.autoAuthDefault) },
                        deletedMasterIds = deletedIdList,
                    )

                    realm.executeTransaction(transaction)

                    // The result is true only when the highest incoming id exceeds the highest
                    // stored one, and an empty list counts as 0, so the example gives 3 < 5 and
                    // true, while pure deletions give false.
                    val oldMax = existingIdList.maxOrNull() ?: 0
                    val newMax = newIdList.maxOrNull() ?: 0
                    callback.onResult(oldMax < newMax)
                }
            }
            else -> {
                val repository = target as MemberRepositoryImpl
                val memberInformation = argument as MemberInformation
                repository.realmProvider.get().use { realm ->
                    realm.executeTransaction(
                        UserInfoTransaction(memberInformation)
                    )
                }
                // Emitted after `use` has closed the realm.
                callback.onResult(Unit)
            }
        }
    }

    override fun createOpenChat(params: ApiRequestParams): ApiResponse {
        val adRequest = target as AdRequest2
        val request = argument as OpenChatCreateRequest

        val segments = arrayOf("openchat/v1", "openchats")
        val baseUrl = adRequest.apiConfig.baseUrl

        val url: Uri = UriBuilders.build(baseUrl, *segments)
        val headers = ApiConfig.buildHeaders(params)
        // On JSONException the request still goes out, with an empty JSON object as its body.
        val body = try {
            val json = JSONObject().apply {
                put("name", request.name)
                put("description", request.description)
                put("creatorDisplayName", request.creatorDisplayName)
                put("category", request.category.value)
                put("allowSearch", request.allowSearch)
            }
            json.toString()
        } catch (e: JSONException) {
            "{}"
        }
        return adRequest.apiConfig.client.post(url, headers, body, ApiConfig.RESPONSE_MAPPER)
    }
}
