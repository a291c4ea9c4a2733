/*
 * Builds a DashboardViewModel for the Dagger graph on each get() call, giving it the ActionBus and
 * ZeroCountWatcher taken from its providers.
 */
package app.di2

import app.dashboard.DashboardViewModel
import app.lifecycle.ActionBus
import app.lifecycle.ZeroCountWatcher
import core.AppModule as ApplicationModule
import dagger.internal.Factory
import javax.inject.Provider

class ActionCreatorFactory(
        private val module: ApplicationModule,
        private val fluxDispatcherProvider: Provider<ActionBus>,
        private val disposablesProviderProvider: Provider<ZeroCountWatcher>
) : Factory<DashboardViewModel> {
    override fun get(): DashboardViewModel {
        // Both providers are asked again on every call, so whether instances repeat across view
        // models depends on those providers.
        return DashboardViewModel(fluxDispatcherProvider.get(),
                disposablesProviderProvider.get())
    }
}
