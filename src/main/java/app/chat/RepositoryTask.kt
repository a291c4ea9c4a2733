/*
 * Looks up data for an SSID in Realm as a Single source, and fetches an open chat's type as an API
 * call. For taskId 4 it emits an optional access point built from the SSID's master record and all
 * stored terms. For any other id it emits a terms URL and falls back to the providers string
 * resource. The API call ignores taskId and reads the fields as service and chat id.
 */
package app.chat

import apiauth.AccessToken
import apiclient.RestClient
import apiresult.ApiResult
import apiservice.ApiService
import com.fenletia.jfw2.realm.model.RealmInternetTerms
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.map.MapRepository
import com.fenletia.jw2.R
import io.reactivex.SingleEmitter
import events.ListenerList as ListenerRegistry
import optionals.Optionals
import io.reactivex.SingleOnSubscribe
import uriutil.UriUtil
import java.util.Collections

class RepositoryTask(
    val taskId: Int,
    val variableName: Any,
    val _storeVersion: Any
) : ListenerRegistry.ChangeListener, ApiService.Call, SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // taskId decides how variableName and _storeVersion are cast: 4 looks up an access point
        // by SSID, and any other value resolves a terms URL.
        when (taskId) {
            4 -> {
                val repository = variableName as RealmAccessPointRepository
                val ssid = _storeVersion as String
                // All terms are loaded before the master query because toAccessPoint takes the
                // whole list, so they are read even when no master matches.
                repository.realmProvider.getRealm().use { realm ->
                    val termsList = realm.where(RealmInternetTerms::class.java).findAll()
                        .map { terms -> RealmAccessPointRepository.toTerms(terms) }
                    val query = realm.where(RealmSSIDMaster::class.java)
                    query.equalTo("ssid", ssid)
                    // findFirst returns null when no master has this SSID; when several do, the
                    // first match is used.
                    val master = query.findFirst()
                    // An empty optional is emitted when no master matches, so subscribers get
                    // success in both cases.
                    emitter.onSuccess(Optionals.ofNullable(if (master != null) RealmAccessPointRepository.toAccessPoint(master, termsList) else null))
                }
            }
            else -> {
                val repository = variableName as MapRepository
                val ssid = _storeVersion as String
                repository.realmProvider.getRealm().use { realm ->
                    val query = realm.where(RealmSSIDMaster::class.java)
                    query.equalTo("ssid", ssid)
                    val master = query.findFirst()
                    val context = repository.context
                    // 該当する規約のURLがなければ既定のURLを使う
                    val url: String = if (master != null) {
                        val termsQuery = realm.where(RealmInternetTerms::class.java)
                        // The terms entry is matched by the master's category code, not by the
                        // SSID.
                        termsQuery.equalTo("categoryCd", master.categoryCd)
                        val terms = termsQuery.findFirst()
                        terms?.url ?: context.getString(R.string.url_providers)
                    } else {
                        context.getString(R.string.url_providers)
                    }
                    emitter.onSuccess(url)
                }
            }
        }
    }

    override fun execute(accessToken: AccessToken): ApiResult {
        val service = variableName as ApiService
        val openChatId = _storeVersion as String
        val client = service.client
        val uri = UriUtil.buildUri(client.baseUri, "openchat/v1", "openchats", openChatId, "type")
        val headers = RestClient.buildHeaders(accessToken)
        // No query parameters are sent, and the response is parsed by OPEN_CHAT_TYPE_PARSER.
        val params = Collections.emptyMap<String, String>()
        return client.http.get(uri, headers, params, RestClient.OPEN_CHAT_TYPE_PARSER)
    }

    override fun invoke(listener: Any?) {
        // リスナーには何も通知しない
        listener as PlaybackListener
    }
}
