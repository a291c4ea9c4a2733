/*
 * Supplies one of two objects through Dagger's Factory interface, building either one from the
 * single provider it is given.
 */
package app.di

import android.content.Context
import api2.MoshiProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenletia.jfw2.analytics.FirebaseAnalyticsDispatcher
import dagger.internal.Factory
import javax.inject.Provider
import core.AppModule

class ServiceFactory(
        private val module: AppModule,
        private val provider: Provider<*>,
        private val kind: Int) : Factory<Any> {

    // kind selects which binding this factory supplies
    override fun get(): Any = when (kind) {
        // Kind 0 casts the provider value to Context and builds a new dispatcher on each get().
        // Any other kind casts it to MoshiProvider, so a provider of the wrong type throws
        // ClassCastException.
        0 -> FirebaseAnalyticsDispatcher(FirebaseAnalytics.getInstance(provider.get() as Context))
        else -> (provider.get() as MoshiProvider).moshi.value
    }
}
