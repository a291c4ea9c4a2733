/*
 * Sets autoConnectionAvailable on every managedSsids entry and republishes them as a set, so
 * entries made equal merge; null publishes nothing.
 */
package app.ads

import store.SharedStore

class ApplyFlagToAll(val owner: SharedStore) : Function1<Boolean?, Unit> {
    override fun invoke(boolean: Boolean?): Unit {
        val current = owner.managedSsids.value
        if (current != null) {
            val updated = current.map { it.copy(autoConnectionAvailable = boolean!!) }
            owner.managedSsids.accept(updated.toSet())
        }
    }
}
