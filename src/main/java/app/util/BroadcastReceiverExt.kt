package app.util

import android.content.BroadcastReceiver

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

// Runs block in a coroutine and keeps the broadcast alive until it has finished.
fun BroadcastReceiver.goAsync(block: suspend () -> Unit) {
    val coroutineContext: CoroutineContext = Dispatchers.Default
    val scope = CoroutineScope(coroutineContext + SupervisorJob())
    // goAsync must be called during onReceive; the pending result is finished once on each path,
    // including failure.
    val result = goAsync()
    scope.launch {
        try {
            block()
        } catch (e: Throwable) {
            // Finish before rethrowing so the broadcast is released even when block throws.
            result.finish()
            throw e
        }
        result.finish()
    }
}
