package app.ads

class ApplyFlagToAll(val owner: ManagedSsidStore) : Function1<Boolean?, Unit> {
    override fun invoke(boolean: Boolean?): Unit {
        val current = owner.tags.value
        if (current != null) {
            // A null flag throws here; entries made equal collapse in toSet.
            val updated = current.map { it.copy(autoConnectionAvailable = boolean!!) }
            owner.tags.accept(updated.toSet())
        }
    }
}
