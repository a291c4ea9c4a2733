package app.scope

import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * A scoped binding: the factory runs once and every get() returns that instance (Dagger's
 * DoubleCheck), typed as the field it fills.
 */
object ScopedProvider {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> of(factory: Provider<*>): Provider<T> =
        DoubleCheck.provider(factory as Provider<Any?>) as Provider<T>
}
