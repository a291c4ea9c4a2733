package jp.valnerio

import app.beacon.storage.BbSettingsStore
import beaconsdk.BeaconSdkServer
import jp.valnerio.manager.BbManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LegacyImportTest {
    private val server = BeaconSdkServer.start()

    @After
    fun stop() = server.close()

    /** A frame: four 0x41 bytes, a flags byte, three size bytes, then [body], placed at [at] in [file]. */
    private fun frame(file: ByteArray, at: Int, flags: Int, body: ByteArray) {
        byteArrayOf(0x41, 0x41, 0x41, 0x41, flags.toByte(), 0, 0, body.size.toByte()).copyInto(file, at)
        body.copyInto(file, at + 8)
    }

    private fun littleEndian(value: Long, bytes: Int) = ByteArray(bytes) { (value shr (8 * it)).toByte() }

    @Test
    fun theOldSdksFileGivesItsAgreementAndDeviceIdToTheNewOne() {
        val context = SdkRig.fresh()
        val key = context.getString(com.fenletia.jw2.R.string.bb_api_key)
        val agreed = 1_650_000_000_000L
        // The old SDK's store: the key's string, a table frame (flags 0x45) pointing at it, and a row frame pointing
        // at the table, then at the agreement time and the device id (16-bit offsets, low byte first).
        val file = ByteArray(0x130)
        "T-DB".toByteArray().copyInto(file)
        frame(file, 0x40, 0x11, key.toByteArray())
        frame(file, 0x80, 0x45, littleEndian(0x40, 2))
        frame(file, 0xC0, 0x45, littleEndian(0x80, 2) + littleEndian(0x100, 2) + littleEndian(0x120, 2))
        frame(file, 0x100, 0x07, littleEndian(agreed, 8))
        frame(file, 0x120, 0x07, littleEndian(4242, 8))
        val legacy = File(context.filesDir, "library.bb_db").apply { writeBytes(file) }

        BbManager.getInstance(context).initialize(key)
        SdkRig.drive(context)

        // The backend knew the device from the old install: it keeps its id and learns of the earlier agreement.
        val settings = BbSettingsStore.getInstance().getSettings()
        assertEquals(4242L to agreed, settings.userId to settings.agreementTimeStamp)
        assertTrue(server.device(4242)!!.termsAgreed)
        assertFalse(legacy.exists())
    }
}
