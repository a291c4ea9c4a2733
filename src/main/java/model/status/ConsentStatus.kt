package model.status

import java.util.Date

/**
 * getLabel may return null. The other getters return non-null values.
 */
interface ConsentStatus {
    fun isVisible(): Boolean

    fun isEnabled(): Boolean

    fun getCreatedAt(): Date

    fun getUpdatedAt(): Date

    fun isSelected(): Boolean

    fun isPending(): Boolean

    fun count(): Int

    fun getLabel(): String?
}
