/*
 * Adapts one owner object to several callback interfaces by casting owner to the type each
 * callback needs, while tag chooses which query subscribe runs. A task outcome is relayed into a
 * completion source, and the top window inset is copied onto a layout holder. A token revoke
 * clears the stored preferences before posting a form to the auth API. Realm counts or version
 * rows are read and emitted through a Single.
 */
package app.callbacks

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import android.view.View
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.realm.model.RealmVersion
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import app.content.ContentVersion
import app.content.ContentVersionItem
import app.content.ContentVersionStore
import insets.InsetsListener
import insets.WindowInsetsState
import io.realm.RealmQuery
import layout.ScreenLayout
import lineapi.LineClient
import lineauth.AuthApiClient
import lineresponse.LineResponse
import linetoken.LineToken
import lineutil.UriUtils
import events.ListenerList as ListenerRegistry
import option.toOptional
import java.util.Collections
import java.util.Objects

class TaggedAction(val owner: Any, val tag: Int) : ListenerRegistry.ChangeListener, Continuation<Any?, Any?>,
    LineClient.ApiCall, SingleOnSubscribe<Any>, InsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsState): WindowInsetsState {
        val holder = owner as ScreenLayout.Holder
        // Only the top edge is copied to the holder's target. The insets object is returned
        // unchanged.
        val top = insets.impl.insetsOf(1).top
        holder.target.topInset = top
        return insets
    }

    /**
     * Always returns null: the task's outcome travels through the completion source, not through
     * this return value.
     */
    override fun then(task: Task<Any?>): Any? {
        val source = owner as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            // trySetResult and trySetException leave an already-completed source as it is instead
            // of throwing.
            source.trySetResult(task.result)
        } else {
            val exception = task.exception
            // A failed task must carry an exception. If it does not, NullPointerException is
            // thrown and the source is not completed.
            Objects.requireNonNull(exception)
            source.trySetException(exception!!)
        }
        return null
    }

    override fun revokeToken(token: LineToken): LineResponse {
        // Filled as name, value, name, value: refresh_token with the token's refresh token, and
        // client_id with the client's channel id.
        val params = arrayOfNulls<String>(4)
        params[0] = "refresh_token"

        val client = owner as LineClient
        val tokenStore = client.tokenStore
        val prefsName = tokenStore.prefsName
        // The locally stored token is cleared before the revoke request is sent
        tokenStore.context.getSharedPreferences(prefsName, 0).edit().clear().apply()

        val segments = arrayOf("oauth2/v2.1", "revoke")

        val authApi = client.authApi
        val uri = UriUtils.buildUri(authApi.baseUri, segments)
        params[1] = token.refreshToken
        params[2] = "client_id"

        params[3] = client.channelId
        val body = UriUtils.buildParams(params)
        val headers = Collections.emptyMap<String, String>()
        // Posts the form body with an empty header map and returns whatever response
        // AuthApiClient.EMPTY_PARSER produces.
        return authApi.httpClient.post(uri, headers, body, AuthApiClient.EMPTY_PARSER)
    }

    override fun invoke(listener: Any?) {
        val state = owner as SessionState
        (listener as Playback.Listener).onPlayerStateChanged(state.playWhenReady, state.playbackState)
    }

    /**
     * Only tags 3 and 5 emit. For any other tag, subscribe returns without calling onSuccess or
     * onError.
     */
    override fun subscribe(callback: SingleEmitter<Any>) {
        // The tag tells which kind of owner this action was created for
        when (tag) {
            3 -> {
                val repository = owner as RealmAccessPointRepository
                // Both counts come from one Realm instance, which use closes after onSuccess
                // returns.
                repository.realmProvider.getRealm().use { realm ->
                    val masterCount = realm.where(RealmSSIDMaster::class.java).count().toInt()
                    val query: RealmQuery<RealmSSIDConfig> = realm.where(RealmSSIDConfig::class.java)
                    query.equalTo("isSsidAutoAuth", true)
                    val configCount = query.count().toInt()
                    // Emits Pair(auto-auth config count, master count). For example, 2 configs
                    // with isSsidAutoAuth true and 10 master rows give Pair(2, 10). Each Long
                    // count is narrowed with toInt().
                    callback.onSuccess(Pair(configCount, masterCount))
                }
            }
            5 -> {
                val store = owner as ContentVersionStore
                store.realmProvider.getRealm().use { realm ->
                    val appVersion = RealmVersion.findByVersionType(
                        realm.where(RealmVersion::class.java),
                        RealmVersion.VersionType.APP_VERSION
                    )
                    // The data version comes from the store's own lookup, while the app and
                    // profile versions are found by version type.
                    val dataVersion = store.findDataVersion(realm)
                    val profileVersion = RealmVersion.findByVersionType(
                        realm.where(RealmVersion::class.java),
                        RealmVersion.VersionType.PROFILE_VERSION
                    )
                    // A missing row becomes ContentVersionItem("0.0.0", false), so the result
                    // always holds three items.
                    val appItem = if (appVersion != null) ContentVersionStore.toItem(appVersion) else ContentVersionItem("0.0.0", false)
                    val dataItem = if (dataVersion != null) ContentVersionStore.toItem(dataVersion) else ContentVersionItem("0.0.0", false)
                    val profileItem = if (profileVersion != null) ContentVersionStore.toItem(profileVersion) else ContentVersionItem("0.0.0", false)
                    // Constructor order is app, profile, data, which differs from the lookup order
                    // above. The value is wrapped with toOptional().
                    callback.onSuccess(ContentVersion(appItem, profileItem, dataItem).toOptional())
                }
            }
        }
    }
}
