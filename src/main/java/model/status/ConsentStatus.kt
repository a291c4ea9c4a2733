package model.status

import java.util.Date

/**
 * The two dates may be null. The other properties are non-null.
 */
interface ConsentStatus {
    val isVisible: Boolean

    val isEnabled: Boolean

    val createdAt: Date?

    val updatedAt: Date?

    val isSelected: Boolean

    val isPending: Boolean

    val count: Int

    val label: String
}
