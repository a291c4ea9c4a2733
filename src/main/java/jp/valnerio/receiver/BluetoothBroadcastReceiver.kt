/*
 * Forwards Bluetooth adapter state changes to the BeaconManager singleton, calling onBluetoothOn
 * when the adapter is fully on and onBluetoothOff when it is fully off.
 */
package jp.valnerio.receiver

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.beacon.manager.BeaconManager

class BluetoothBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || context == null) {
            return
        }
        when (intent.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                // A missing extra gives -1, which, like the turning-on and turning-off states,
                // matches no branch and is ignored.
                val exState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)
                when (exState) {
                    BluetoothAdapter.STATE_ON -> {
                        BeaconManager.getInstance(context)
                                .onBluetoothOn()
                    }
                    BluetoothAdapter.STATE_OFF -> {
                        BeaconManager.getInstance(context)
                                .onBluetoothOff()
                    }
                }
            }
        }
    }
}
