/*
 * Runs repeated BLE beacon scans from a started service. Each start command fetches the managers
 * and Bluetooth adapter, resets the stored last scan start time in the background, and can promote
 * the service to the foreground with a notification built from intent extras. It then replaces the
 * Timer with one that runs a BeaconScanTask over and over. onDestroy cancels the timer before
 * stopping any active scan. isScanning links the scan code to stopScan, which acts only while it
 * is true and then clears it.
 */
package jp.valnerio.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.IBinder
import androidx.activity.z_2
import androidx.core.app.NotificationCompat
import app.ble.scan.BeaconScanTask
import app.ble.scan.BleScanCallback
import app.beacon.manager.BeaconManager
import app.beacon.storage.UserStatusStore
import jp.valnerio.manager.BbManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Timer

class BleScanService : Service() {

    /**
     * stopScan does nothing while this is false, and it always resets it to false after trying to
     * stop the scan.
     */
    internal var isScanning = false
    internal lateinit var bbManager:BbManager
    /**
     * A cancelled Timer cannot schedule again, so onStartCommand puts a new one here each time.
     */
    private var scanTimer = Timer()
    internal var bluetoothAdapter: BluetoothAdapter? = null
    internal lateinit var beaconManager:BeaconManager
    internal val defaultScope = CoroutineScope(Dispatchers.Default + Job())
    /**
     * Runs the store write off the main thread so onStartCommand doesn't block on it.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO + Job())

    companion object {
        // Written as a Long (0L) to reset the stored last scan start time.
        const val DEFAULT_STATE:Int = 0
    }

    /**
     * The service is only started, never bound; returning null refuses any bind request.
     */
    override fun onBind(intent: Intent?): IBinder?  = null

    override fun onDestroy() {
        // The timer is cancelled first so that no new scan task starts while the running scan is
        // being stopped.
        scanTimer.cancel()
        stopScan()
        // STOP_FOREGROUND_REMOVE also removes the notification posted with id 100.
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        bbManager = BbManager.getInstance(applicationContext)
        beaconManager = BeaconManager.getInstance(applicationContext)
        bluetoothAdapter = beaconManager.getBluetoothAdapter()
        BleScanCallback(this )

        // Reset the stored value to its default in the background
        ioScope.launch {
            UserStatusStore.getInstance().updateUserStatus(lastScanStartTime = DEFAULT_STATE.toLong())
        }

        // With START_STICKY the system may restart the service with a null intent; in that case
        // only the timer is rescheduled.
        if (intent != null ){
            if(intent.getBooleanExtra("key.bb.isForeground", false)){
                val notificationManager =  getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                val channelId = z_2.c0
                // Creating a channel whose id already exists does not add a duplicate, so this is
                // safe to repeat on every foreground start.
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        channelId,
                        "ValneRio",
                        NotificationManager.IMPORTANCE_LOW
                    )
                )
                // -1 and 0 mark a missing extra, and the checks below then keep the builder's
                // defaults.
                val resId = intent.getIntExtra("key.bb.notification.res.id",-1)
                val colorRes = intent.getIntExtra("key.bb.notification.res.color", 0)
                val groupKey = intent.getStringExtra("key.bb.notification.group.key")
                val notification = NotificationCompat.Builder(applicationContext, channelId).run{
                    setContentTitle(intent.getStringExtra("key.bb.notification.title"))
                    setContentText(intent.getStringExtra("key.bb.notification.message"))
                    priority = NotificationCompat.PRIORITY_MIN

                    if(groupKey != null && groupKey.isNotEmpty()){
                        setGroup(groupKey)
                    }
                    if(resId != -1){
                        setSmallIcon(resId)
                    }
                    if( colorRes != 0){
                        color = colorRes
                    }
                    build()
                }
                notificationManager.notify(100, notification)
                // The same id 100 is used in both calls, so one notification is shown. The
                // location service type must also be declared for this service in the manifest.
                startForeground(100, notification,ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
                // Set only after the service has been promoted to the foreground.
                bbManager.monitorSetupDone = true
            }
        }

        val scanTask = BeaconScanTask(this)
        // Cancelling the old timer keeps repeated start commands from stacking scan tasks.
        scanTimer.cancel()
        scanTimer = Timer()
        // The first run comes after 1000 ms. Timer.schedule uses fixed delay, so later runs follow
        // about every 1100 ms: about 1.0 s, 2.1 s, 3.2 s.
        scanTimer.schedule(scanTask, 1000, 1100)

        return START_STICKY
    }

    internal fun stopScan(){
        if(isScanning){
            try{
                bluetoothAdapter = beaconManager.getBluetoothAdapter()
                if( bluetoothAdapter != null && bluetoothAdapter!!.isEnabled && bluetoothAdapter!!.state == BluetoothAdapter.STATE_ON){
                    // Stops the scan registered with an equal PendingIntent. Any exception is
                    // ignored, and isScanning is still cleared below.
                    bluetoothAdapter!!.bluetoothLeScanner.stopScan(beaconManager.createScanPendingIntent())
                }
            }catch(e: Exception){
            }
            isScanning = false
        }
    }

}
