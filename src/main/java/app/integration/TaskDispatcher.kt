/*
 * One class implements many single-method callback interfaces, and each method casts payload to
 * the type it needs. An instance therefore only works through the interface that matches the
 * payload it was built with, and any other call fails the cast. Only execute reads kind: 7 means
 * payload is a list of endpoints, and any other value means MemberInformation. The flows cover an
 * HTTP call tied to a Single's lifetime, a LINE token check that stores the token before returning
 * credentials, and Realm transactions that replace stored rows.
 */
package app.integration

import java.util.concurrent.Callable
import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import android.util.Log
import app.callbacks.ActivityObserver
import app.callbacks.SsidObserver
import app.config2.ApiEndpoint
import app.model.UserCredentials
import app.support.CallCanceller
import app.support.ContinuationCallback
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineCredential
import com.fenletia.jfw2.model.user.MemberStatusType
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.realm.model.RealmAuthEndpoint
import com.fenletia.jfw2.ui.splash.SplashActivity
import com.fenletia.jfw2.ui.top.TopPageActivity
import consent.ConsentFormError
import consent.ConsentInfo
import crashlytics.NativeComponent
import crashlytics.NativeComponentProxy
import deferred.Deferred
import deferred.Provider
import okhttp3.Call
import okhttp3.Response
import io.realm.Realm
import lineapi.LineAuthClient
import listeners.ListenerSet
import member.MemberInformation
import oauth.OAuthApiClient
import results.ApiResult
import results.ApiResultCode
import storage.EventStore
import tokens.AccessTokenRecord
import tokens.TokenVerification
import urls.UriUtils
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * kind に応じて payload を処理するコールバック実装
 */
class TaskDispatcher(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : SingleOnSubscribe<Any>, ListenerSet.ChangeListener, Deferred.DeferredHandler, Continuation<Any?, Any?>,
    LineAuthClient.ApiCall, Callable<Any?>, Realm.Transaction, ConsentInfo.UpdateFailureListener {

    // Crashlytics のネイティブコンポーネントが利用可能になった時の処理
    override fun onNativeComponentAvailable(provider: Provider) {
        // The native component is handed to the proxy through availableComponent. The debug line
        // is written only when that log tag allows DEBUG.
        val proxy = payload as NativeComponentProxy
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        val nativeComponent = provider.get() as NativeComponent
        proxy.availableComponent.set(nativeComponent)
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        // Every kind treats payload as a Call.
        val call = payload as Call
        // The cast is unchecked, so nothing checks at runtime that the Single really expects a
        // Response.
        @Suppress("UNCHECKED_CAST")
        call.enqueue(ContinuationCallback(emitter as SingleEmitter<Response>))
        // The canceller is registered after enqueue, so disposing the Single hands the in-flight
        // call to CallCanceller.
        val canceller = CallCanceller(call)
        emitter.setCancellable(canceller)
    }

    // アクセストークンを検証し、成功時は保存してから資格情報を返す
    override fun fetchLineCredential(token: AccessTokenRecord): ApiResult {
        val client = payload as LineAuthClient
        // The verify URI is the OAuth base URI plus these two segments. The params array
        // alternates name and value, giving the query access_token=<token>.
        val pathSegments = arrayOf("oauth2/v2.1", "verify")
        val oauthApi = client.oauthApi
        val uri = UriUtils.buildUri(oauthApi.baseUri, pathSegments)
        val params = arrayOfNulls<String>(2)
        params[0] = "access_token"
        val accessToken = token.accessToken
        params[1] = accessToken
        val queryParams = UriUtils.buildParams(params)
        val headers = Collections.emptyMap<String, String>()
        val parser = OAuthApiClient.VERIFY_PARSER
        val response = oauthApi.httpClient.get(uri, headers, queryParams, parser)
        val result: ApiResult
        // On a failed verification the response code and error data are returned, and nothing is
        // stored.
        if (!response.isSuccess()) {
            result = ApiResult.error(response.responseCode, response.errorData)
        } else {
            val verification = response.responseData() as TokenVerification
            // The same timestamp is saved as issuedClientTime and also placed in the returned
            // LineAccessToken, so the stored and returned issue times match.
            val currentTimeMillis = System.currentTimeMillis()
            try {
                val cache = client.tokenCache
                val expiresIn = verification.expiresIn
                val refreshToken = token.refreshToken
                val fileName = cache.fileName
                // Mode 0 is MODE_PRIVATE. Each value is encrypted by the cache before it is
                // written, and apply() commits in the background.
                cache.context.getSharedPreferences(fileName, 0).edit()
                    .putString("accessToken", cache.encryptString(accessToken))
                    .putString("expiresIn", cache.encryptLong(expiresIn))
                    .putString("issuedClientTime", cache.encryptLong(currentTimeMillis))
                    .putString("refreshToken", cache.encryptString(refreshToken))
                    .apply()
            } catch (e: java.lang.Exception) {
                // Any exception while encrypting or editing ends the call here with
                // INTERNAL_ERROR, and no credential is returned.
                return ApiResult.error(
                    ApiResultCode.INTERNAL_ERROR,
                    LineApiError("save access token fail:" + e.message)
                )
            }
            // The credential joins the caller's token string with the expiry and scopes returned
            // by verification.
            result = ApiResult.success(
                LineCredential(
                    LineAccessToken(
                        token.accessToken,
                        verification.expiresIn,
                        currentTimeMillis
                    ), verification.scopes
                )
            )
        }
        return result
    }

    override fun call(): Any? {
        // The result of cleanUp is returned unchanged as the Callable's value.
        val store = payload as EventStore
        return store.cleanUp()
    }

    override fun invoke(it: Any?) {
        val state = payload as SsidObserver
        val listener = it as ActivityObserver.Listener
        // Both listener callbacks receive the same isLoading value, in this order.
        listener.onLoadingChanged(state.isLoading)
        listener.onIsLoadingChanged(state.isLoading)
    }

    override fun onConsentInfoUpdateFailure(error: ConsentFormError) {
        // A consent failure does not stop startup: the top page opens and the splash finishes, so
        // Back does not return to it.
        val activity = payload as SplashActivity
        activity.startActivity(TopPageActivity.createIntent(activity))
        activity.finish()
    }

    override fun then(task: Task<Any?>): Any? {
        // Each completed task counts the latch down once. The task result is ignored and null is
        // returned.
        val latch = payload as CountDownLatch
        latch.countDown()
        return null
    }

    override fun execute(realm: Realm) {
        // Both branches run inside the caller's Realm transaction, so a failure part-way leaves
        // the deletes uncommitted.
        when (kind) {
            7 -> {
                // A null list only skips the loop. The delete still runs first.
                val endpoints = payload as List<ApiEndpoint>?
                realm.delete(RealmAuthEndpoint::class.java)
                endpoints?.forEach { endpoint ->
                    realm.insertOrUpdate(RealmAuthEndpoint.build(endpoint.endpointId, endpoint.endpoint))
                }
            }
            else -> {
                val info = payload as MemberInformation
                // All existing credentials are deleted first, so afterwards only one row exists,
                // keyed by appId, and createObject does not hit an existing primary key.
                realm.delete(UserCredentials::class.java)
                // The object is created with info.appId as primary key.
                val credentials = realm.createObject(UserCredentials::class.java, info.appId)
                // Only the status code is stored, not the enum itself.
                val status: MemberStatusType = info.memberRegistrationType
                credentials.memberStatusCd = status.code
                credentials.loginId = info.loginId
                credentials.password = info.password
                val regions = info.regionsToUse
                // The id list is rebuilt in the order of regionsToUse. An empty region list leaves
                // it empty.
                credentials.endpointIds.clear()
                for (region: RegionType in regions) {
                    credentials.endpointIds.add(region.code)
                }
            }
        }
    }
}
