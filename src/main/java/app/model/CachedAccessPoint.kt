package app.model

import com.fenletia.jfw2.model.UserSettings
import io.realm.RealmObject
import java.util.Calendar
import java.util.Date
import model.status.ConsentStatus

/** BSSIDを保持するRealmモデル */
open class CachedAccessPoint constructor(
        var bssid: String = "",
        var rank: Int = 999,
        var active: Boolean = true,
        var startedAt: Date? = null,
        var lastUsedAt: Date? = null
) : RealmObject(), ConsentStatus {


    /**
     * Visible when startedAt is null; otherwise only once startedAt plus bssidActiveDay days has
     * passed. For example, a start on day 1 with 3 days becomes visible after day 4.
     */
    override val isVisible: Boolean get() =
        startedAt?.let {

            val days = UserSettings.bssidActiveDay
            val interval = Calendar.getInstance()
                    .apply {
                        time = startedAt!!
                        add(Calendar.DATE, days)
                    }
                    .time

            interval < Date()

        } ?: true

    override val isEnabled: Boolean get() {
        return isValid && active
    }

    override val isSelected: Boolean get() {
        // Also requires isValid, so an expired entry is neither enabled nor selected.
        return isValid && !active
    }

    /** Not marked as an evil twin. */
    val isAvailable: Boolean get() = active

    override val isPending: Boolean get() {
        return active
    }

    override val updatedAt: Date? get() {
        return lastUsedAt
    }

    override val label: String get() = bssid

    override val count: Int get() = rank

    override val createdAt: Date? get() = startedAt

    /**
     * False when lastUsedAt is null; true only while lastUsedAt plus bssidActiveDay days is still
     * in the future.
     */
    val isValid: Boolean get()
        = lastUsedAt?.let {

        val days = UserSettings.bssidActiveDay
        val interval = Calendar.getInstance()
                .apply {
                    time = lastUsedAt!!
                    add(Calendar.DATE, days)
                }
                .time

        interval > Date()

    }  ?: false
}
