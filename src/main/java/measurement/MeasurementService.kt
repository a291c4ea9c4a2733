/*
 * Turns the callback-based Android MeasurementManager into suspend functions. Each call wraps the
 * platform method in suspendCancellableCoroutine and passes cont.asOutcomeReceiver(), so a
 * platform result resumes the coroutine and a platform error is thrown from the suspend call. The
 * Executor { it.run() } runs the callback on whichever thread the platform delivers it. The
 * abstract class exposes only status, source and trigger registration, while the web and deletion
 * calls exist only on PlatformMeasurementService and need API 34.
 */
package measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.annotation.RequiresApi
import androidx.core.os.asOutcomeReceiver
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * APIラッパ
 */
abstract class MeasurementService {
    class PlatformMeasurementService(context: Context) : MeasurementService() {
        private val manager: MeasurementManager =
                context.getSystemService(MeasurementManager::class.java)

        /**
         * The returned Int is the platform's measurement API status code, handed back unchanged.
         */
        override suspend fun getApiStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(Executor { it.run() }, cont.asOutcomeReceiver())
        }

        override suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent) {
            // The Any result is discarded, and the function returns once the platform reports
            // success.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(attributionSrc, inputEvent, Executor { it.run() }, cont.asOutcomeReceiver())
            }
        }

        override suspend fun registerTrigger(attributionSrc: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(attributionSrc, Executor { it.run() }, cont.asOutcomeReceiver())
            }
        }

        /**
         * Callers must check the SDK level themselves, since this annotation only flags calls at
         * build time.
         */
        @RequiresApi(34)
        suspend fun registerWebSource(request: WebSourceRequest) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerWebSource(request.toPlatformRequest(), Executor { it.run() }, cont.asOutcomeReceiver())
            }
        }

        @RequiresApi(34)
        suspend fun registerWebTrigger(request: WebTriggerRequest) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerWebTrigger(request.toPlatformRequest(), Executor { it.run() }, cont.asOutcomeReceiver())
            }
        }

        @RequiresApi(34)
        suspend fun deleteRegistrations(request: DeletionRequest) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.deleteRegistrations(request.toPlatformRequest(), Executor { it.run() }, cont.asOutcomeReceiver())
            }
        }
    }

    abstract suspend fun getApiStatus(): Int

    abstract suspend fun registerSource(attributionSrc: Uri, inputEvent: InputEvent)

    abstract suspend fun registerTrigger(attributionSrc: Uri)
}
