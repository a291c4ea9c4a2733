package core

import dagger.internal.Preconditions

/**
 * The application's module: the factories in app.di take it as their first argument, as Dagger's
 * generated factories take their module. It holds no state; its helpers check a provided value
 * and make a lazy one.
 */
class AppModule {
    companion object {
        /** A provides method may not return null (Dagger's checkNotNullFromProvides). */
        @JvmStatic
        fun <T : Any> requireProvided(value: T?): T = Preconditions.checkNotNullFromProvides(value)!!

        @JvmStatic
        fun <T : Any> checkProvided(value: T?): T = requireProvided(value)

        @JvmStatic
        fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)
    }
}
