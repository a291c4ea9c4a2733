/*
 * Adapts one class to several callback interfaces: each method casts target to the type it needs,
 * and invoke and subscribe also branch on kind. The subscribe branches open a Realm through the
 * target's provider and work inside a use block, so the Realm is closed afterwards. Each of them
 * reports one value through the single emitter. The other methods score codec support, return a
 * subtitle output buffer to its decoder's pool, record a top inset, and forward Play Services task
 * outcomes to a completion source or a request's completion.
 */
package app.callbacks

import io.reactivex.SingleOnSubscribe
import io.reactivex.SingleEmitter
import app.chat.SessionState
import android.view.View
import app.content.ContentVersion
import app.content.ContentVersionStore
import app.repository.MemberRepositoryImpl
import app.ui.animation.TutorialView
import codec.CodecInfo
import codec.CodecLookup
import com.google.android.exoplayer2.Format
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.fenletia.jfw2.realm.model.RealmLatestAuthorization
import com.fenletia.jfw2.realm.model.RealmSSIDConfig
import com.fenletia.jfw2.realm.model.RealmSSIDMaster
import com.fenletia.jfw2.realm.model.RealmVersion
import com.fenletia.jfw2.repository.accesspoint.RealmAccessPointRepository
import com.fenletia.jfw2.repository.latestauthorization.RealmLatestAuthorizationRepository
import decoder.OutputBuffer
import option.toOptional
import events.ListenerList as ListenerRegistry
import ssid.SsidItem
import subtitles.TextDecoder
import subtitles.TextOutputBuffer
import taskqueue.TaskQueue
import viewcompat.InsetsListener
import viewcompat.WindowInsetsState
import java.util.Objects

class CallbackAdapter(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : ListenerRegistry.Event,
    CodecLookup.ScoreProvider,
    OutputBuffer.Owner,
    Continuation<Any?, Any?>,
    OnCompleteListener<Any?>,
    SingleOnSubscribe<Any>,
    InsetsListener {

    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 reports the target's playback state to the listener, and any other kind
                // only casts the listener.
                val target = target as SsidObserver
                (listener as PlayerControl.Listener).onPlaybackStateChanged(target.playbackState)
            }
            else -> {
                listener as SessionState
            }
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            6 -> {
                val target = target as RealmAccessPointRepository
                // Builds one SsidItem per SSID master, joined to its auto-auth config if one
                // exists.
                target.realmProvider.open().use { realm ->
                    val favoriteSSIDs =
                        realm.where(RealmSSIDConfig::class.java)
                            .equalTo("isSsidAutoAuth", true)
                            .findAll()
                            .map { it }
                    val ssids = mutableListOf<SsidItem>()
                    realm.where(
                        RealmSSIDMaster::class.java
                    ).findAll()
                        .forEach { master ->
                            val favoriteSSIDConfig: RealmSSIDConfig? = favoriteSSIDs
                                .firstOrNull { it.ssidMasterId == master.idValue }
                            ssids.add(
                                SsidItem(
                                    master.idValue,
                                    master.ssidValue,
                                    favoriteSSIDConfig?.isEnabled ?: false,
                                    favoriteSSIDConfig?.memo
                                )
                            )
                        }
                    // Emits a read-only copy while the Realm is still open.
                    emitter.onSuccess(ssids.toList())
                }
            }

            8 -> {
                val target = target as ContentVersionStore
                target.realmProvider.open().use { realm ->
                    val appVersion = RealmVersion.findByVersionType(
                        realm.where(RealmVersion::class.java),
                        RealmVersion.VersionType.APP_VERSION
                    )
                    val versionEntity = target.findVersion(realm)
                    val profileVersion = RealmVersion.findByVersionType(
                        realm.where(
                            RealmVersion::class.java
                        ),
                        RealmVersion.VersionType.PROFILE_VERSION
                    )
                    // All three version records must exist. If any one is missing, the emitter
                    // gets an empty optional rather than a partial ContentVersion.
                    val contentVersion =
                        if (appVersion != null && versionEntity != null && profileVersion != null) {
                            val appItem = ContentVersionStore.toVersionItem(appVersion)
                            val entityItem = ContentVersionStore.toVersionItem(versionEntity)
                            val profileItem = ContentVersionStore.toVersionItem(profileVersion)
                            // Arguments go in app, profile, entity order, not the order the
                            // records were read.
                            ContentVersion(appItem, profileItem, entityItem)
                        } else {
                            null
                        }
                    emitter.onSuccess(contentVersion.toOptional())
                }
            }

            9 -> {
                val target = target as RealmLatestAuthorizationRepository
                target.realmProvider.open().use { realm ->
                    val latestAuthRecord = realm.where(
                        RealmLatestAuthorization::class.java
                    ).equalTo("id", 1).findFirst()?.let { latestAuth ->
                        RealmLatestAuthorizationRepository.LatestAuthorizationRecord(
                            latestAuth.ssidMasterId,
                            latestAuth.authorizedAt,
                            latestAuth.status
                        )
                    }
                    emitter.onSuccess(latestAuthRecord.toOptional())
                }
            }

            else -> {
                val target = target as MemberRepositoryImpl
                target.realmProvider.open().use { realm ->
                    realm.executeTransaction(android.support.v4.media.a_2())
                }
                // Unit is emitted only after the transaction has finished and the Realm is closed.
                // If the transaction throws, onSuccess is not reached.
                emitter.onSuccess(Unit)
            }
        }
    }

    override fun onApplyInsets(p0: View, p1: WindowInsetsState): WindowInsetsState {
        val target = target as TutorialView.TutorialViewController
        // Only the top of the insets of type 1 is recorded, and the insets are returned unchanged.
        val inset = p1.impl.getInsets(1).top
        target.host.topInset = inset
        return p1
    }

    override fun score(o: Any?): Int {
        val target = target as Format
        val other = o as CodecInfo
        // The score is 1 when the codec supports the format, 0 when it does not, and -1 when the
        // support query throws.
        var score = -1
        try {
            score = if (other.isFormatSupported(target)) 1 else 0
        } catch (e: CodecLookup.QueryException) {
            // a failed query keeps the score at -1
        }
        return score
    }

    override fun release(r0: OutputBuffer) {
        val target = target as TextDecoder
        val buffer = r0 as TextOutputBuffer
        // The buffer is reset and pushed under the decoder lock, the same monitor that notify
        // uses, so a thread waiting on it sees the pool fully updated.
        synchronized(target.lock) {
            buffer.flags = 0
            buffer.content = null
            val array = target.availableOutputs
            val size = target.availableOutputCount
            target.availableOutputCount = size + 1
            // The buffer goes into the slot at the old count, so the pool works as a stack. For
            // example, with 2 free buffers it lands at index 2 and the count becomes 3.
            array[size] = buffer
            // A waiting thread is woken only when input is queued.
            if (!target.queuedInputs.isEmpty() && target.availableOutputCount > 0) {
                (target.lock as java.lang.Object).notify()
            }
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val target = target as TaskQueue.Request
        // The request completes with null whatever the task's outcome.
        target.completion.trySetResult(null)
    }

    override fun then(task: Task<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val target = target as TaskCompletionSource<Any?>
        if (task.isSuccessful) {
            target.trySetResult(task.result)
        } else {
            val exception = task.exception
            // A failed task without an exception makes requireNonNull throw NullPointerException
            // instead of failing the completion source.
            Objects.requireNonNull(exception)
            target.trySetException(exception!!)
        }
        // The continuation's own task gets null, and the real outcome is carried by target.
        return null
    }
}
