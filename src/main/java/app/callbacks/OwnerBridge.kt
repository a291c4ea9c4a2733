/*
 * Adapts one untyped target object to several callback interfaces. Each override casts target to
 * the type that callback needs, so an instance can only serve the callback that matches the object
 * it was built with. Any other call fails with ClassCastException. The paths cover a Realm write,
 * a location read, metadata forwarding, a consent check that may show a form, and a messaging
 * topic sync.
 */
package app.callbacks

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import app.agreement.ConsentCallback
import com.google.android.ump.UserMessagingPlatform
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.fenletia.jfw2.model.endpoint.EndpointAuthIdentifierID
import com.fenletia.jfw2.ui.splash.SplashActivity
import consent.ConsentState
import app.endpoint.RealmEndpointSource as EndpointAuthDataSource
import events.ListenerList as ListenerRegistry
import location.LocationProviderClient
import messagingsync.TopicSyncer
import suppliers.TaskSupplier
import app.repository.accesspoint.SaveTermsTransaction as RealmWriteAction

class OwnerBridge(val target: Any) : ListenerRegistry.ChangeListener, OnSuccessListener<Any?>,
    TaskSupplier<Any?>, SingleOnSubscribe<Any>, ConsentState.SuccessListener {

    override fun subscribe(callback: SingleEmitter<Any>) {
        // A target of any other type fails here, before the list is built or anything is written.
        val source = target as EndpointAuthDataSource
        // Marker text per auth identifier, written to the database in one transaction
        val endpoints = listOf(
            EndpointAuthIdentifierID.WIFI_CLOUD to "www.wifi-cloud.jp",
            EndpointAuthIdentifierID.AIR_COMPASS_MEDIA to "portal.lan",
            EndpointAuthIdentifierID.NATIONAL_STADIUM to "",
            EndpointAuthIdentifierID.DO_SPOT to "https://do-spot.net",
            EndpointAuthIdentifierID.HIKARI_STATION to "hikaristation",
            EndpointAuthIdentifierID.GIGARAKU to "/gigaraku/",
            EndpointAuthIdentifierID.WI_CERT to "https://service.wi2.ne/jp/",
            EndpointAuthIdentifierID.WIFI_CLOUD_3_0 to "https://dispatcher.wifi-cloud2.jp/redir"
        )
        // use closes the Realm once the transaction returns, and also when it throws. A throw
        // skips onSuccess and leaves subscribe by exception.
        source.realmProvider.getRealm().use { realm ->
            realm.executeTransaction(RealmWriteAction(endpoints, 1))
        }
        // Runs only after the transaction has committed and the Realm is closed.
        callback.onSuccess(true)
    }

    override fun get(): Any? {
        val provider = target as LocationProviderClient
        // Returns the client's lastLocation value directly, without waiting on it here.
        return provider.client.lastLocation
    }

    override fun invoke(listener: Any?) {
        val metadata = target as AdStatus
        (listener as Playback.Listener).onMediaMetadataChanged(metadata)
    }

    override fun onConsentInfoUpdateSuccess() {
        val activity = target as SplashActivity
        val callback = ConsentCallback(activity)
        // When ads can already be requested, the callback runs at once and no form is loaded.
        if (UserMessagingPlatform.getConsentInformation(activity).canRequestAds()) {
            callback.onConsentInfoUpdateSuccess()
        } else {
            // The form is loaded and shown when required; its dismissal runs the same callback.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity) { callback.onConsentInfoUpdateSuccess() }
        }
    }

    override fun onSuccess(result: Any?) {
        val messaging = target as FirebaseMessaging
        val syncer = result as TopicSyncer
        val enabled = messaging.isAutoInitEnabled
        // A sync is considered only when auto-init is enabled and the store has a non-null pending
        // operation.
        if (enabled && syncer.store.pendingOperation() != null) {
            // syncRunning is read inside synchronized(syncer), so the read is ordered with any
            // writes made under the same monitor.
            val running = synchronized(syncer) {
                syncer.syncRunning
            }
            if (!running) {
                syncer.sync(0L)
            }
        }
    }
}
