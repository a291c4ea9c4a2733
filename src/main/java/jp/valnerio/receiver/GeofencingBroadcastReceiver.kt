/*
 * Handles geofence transition broadcasts for the PROCESS_UPDATES action and passes each triggering
 * geofence's request id to GeofenceManager's enter or exit handler. When the manager is not
 * scanning, the event is discarded and stopScan is called instead.
 */
package jp.valnerio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.geofence.GeofenceManager
import app.util.goAsync
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent

/**
 * Geofencing 結果保存用レシーバ
 */
class GeofencingBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) return
        // BroadcastReceiverが呼ばれてから、10秒以内に非同期処理を完了することが出来る
        goAsync {
            when (intent.action) {
                ACTION_PROCESS_UPDATES -> {
                    // fromIntent can return null, hence the nullable type checked below.
                    val geofencingEvent: GeofencingEvent? = GeofencingEvent.fromIntent(intent)
                    val geofenceManager = GeofenceManager.getInstance(context)
                    // スキャン中でなければスキャンを停止して終了
                    if (!geofenceManager.scanning) {
                        geofenceManager.stopScan()
                        return@goAsync
                    }

                    // A null event or a null geofence list ends processing with no further calls.
                    if (geofencingEvent?.triggeringGeofences == null) {
                        return@goAsync
                    }
                    // Get the transition type.
                    geofencingEvent.triggeringGeofences?.forEach { geofence ->
                        val geofenceTransition = geofencingEvent.geofenceTransition
                        // The transition type belongs to the whole event, so every geofence in the
                        // list gets the same handler. Types other than enter and exit, such as
                        // dwell, are ignored.
                        when (geofenceTransition) {
                            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                                geofenceManager.onEnter2(geofence.requestId)
                            }

                            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                                geofenceManager.onExit2(geofence.requestId)
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ACTION_PROCESS_UPDATES = "jp.valnerio.receiver.GeofencingBroadcastReceiver.action.PROCESS_UPDATES"
    }
}
