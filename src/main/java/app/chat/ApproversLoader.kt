/*
 * Fetches a group's approvers with an authenticated GET and, as a Single source, saves content for
 * a version and language inside a Realm transaction. The three untyped constructor fields are cast
 * separately in each method, so they must hold the types that method expects, or a
 * ClassCastException is thrown when it runs.
 */
package app.chat

import android.text.TextUtils
import apiauth.AccessToken
import apiclient.RestClient
import apiresult.ApiResult
import apiservice.ApiService
import content.ContentRepository
import content.ContentSaveTransaction
import io.reactivex.SingleEmitter
import events.ListenerList as ListenerRegistry
import io.reactivex.SingleOnSubscribe
import uriutil.UriUtil
import versioning.VersionInfo
import java.util.Collections

class ApproversLoader(
    val owner: Any,
    val variableName: Any,
    val _storeVersion: Any
) : ListenerRegistry.ChangeListener, ApiService.Call, SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val repository = owner as ContentRepository
        val version = variableName as VersionInfo
        val language = _storeVersion as String
        // The Realm is closed by use once the transaction returns, even if it throws.
        repository.realmProvider.getRealm().use { realm ->
            realm.executeTransaction(ContentSaveTransaction(version, repository, emitter, language))
        }
    }

    override fun execute(accessToken: AccessToken): ApiResult {
        val service = owner as ApiService
        val groupId = variableName as String
        val pageToken = _storeVersion as String?
        val client = service.client
        val uri = UriUtil.buildUri(client.baseUri, "graph/v2", "groups", groupId, "approvers")
        // ページトークンがある場合のみクエリに付ける
        val params = if (!TextUtils.isEmpty(pageToken)) UriUtil.buildParams("pageToken", pageToken) else Collections.emptyMap()
        val headers = RestClient.buildHeaders(accessToken)
        // The path segments are baseUri, graph/v2, groups, the group id and approvers, and the
        // response body goes through APPROVERS_PARSER.
        return client.http.get(uri, headers, params, RestClient.APPROVERS_PARSER)
    }

    override fun invoke(listener: Any?) {
        // リスナーには何も通知しない
        listener as PlaybackListener
    }
}
