/*
 * Holds one permission dialog row: an enabled flag plus three resource ids, compared by value over
 * all four fields.
 */
package app.permission.dialog

class PermissionDialogCelItem(
    val isEnable: Boolean,
    val itemNameResId: Int,
    val itemIconResId: Int,
    val statusResId: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionDialogCelItem) return false

        if (itemNameResId != other.itemNameResId) return false
        if (isEnable != other.isEnable) return false
        if (itemIconResId != other.itemIconResId) return false
        if (statusResId != other.statusResId) return false

        return true
    }

    /**
     * Each field that equals compares feeds the 31-multiplier fold, so equal items hash equally;
     * name 2, enabled true, icon 3, status 4 gives ((2*31+1)*31+3)*31+4 = 60640.
     */
    override fun hashCode(): Int {
        var result = itemNameResId.hashCode()
        result = 31 * result + (if (isEnable) 1 else 0)
        result = 31 * result + itemIconResId
        result = 31 * result + statusResId.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionDialogCelItem(itemNameResId=$itemNameResId, isEnable=$isEnable, itemIconResId=$itemIconResId, statusResId=$statusResId)"
    }

}
