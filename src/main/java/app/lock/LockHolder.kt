/*
 * Holds one plain object per process, visible only inside this module.
 */
package app.lock

internal object LockHolder {
    val lock: Any = Any()
}
