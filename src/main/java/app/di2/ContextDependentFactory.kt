/*
 * Builds a new ContextDependent on each get() call from the Context of the ApplicationProvider,
 * which this code uses as a Provider<Context>.
 */
package app.di2

import android.content.Context
import app.common.ContextDependent
import app.di.ApplicationProvider
import core.AppModule as ApplicationModule
import dagger.internal.Factory
import javax.inject.Provider

class ContextDependentFactory(
        private val module: ApplicationModule,
        contextProvider: ApplicationProvider
) : Factory<ContextDependent> {
    private val contextProvider: Provider<Context> = contextProvider

    override fun get(): ContextDependent {
        return ContextDependent(contextProvider.get())
    }
}
