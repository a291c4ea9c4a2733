package app.lifecycle

import dagger.internal.Factory

/** Builds the activity lifecycle stream the Application registers. */
class LifecycleProviderFactory : Factory<LifecycleProvider> {
    override fun get(): LifecycleProvider = LifecycleProvider()

    object InstanceHolder {
        @JvmField
        val INSTANCE = LifecycleProviderFactory()
    }
}

/** Builds the live-activity counter over the lifecycle stream. */
class ActivityCounterFactory(private val lifecycleProvider: javax.inject.Provider<LifecycleProvider>) :
    Factory<ActivityCounter> {
    override fun get(): ActivityCounter = ActivityCounter(lifecycleProvider.get())
}

/** Builds the app's action dispatcher, the bus the action creators dispatch to and the stores read. */
class DispatcherFactory : Factory<ActionBus> {
    override fun get(): ActionBus = ActionBus()

    object InstanceHolder {
        @JvmField
        val INSTANCE = DispatcherFactory()
    }
}
