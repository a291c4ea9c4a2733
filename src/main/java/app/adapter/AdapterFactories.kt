package app.adapter

import android.content.Context
import androidx.preference.PreferenceManager
import core.AppModule
import dagger.internal.Factory
import javax.inject.Provider

/** Joins two adapter lists of the API clients' Moshi setup. */
class AdapterSetFactory(val first: Provider<*>, val second: Provider<*>) : Factory<List<Any>> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): List<Any> = (first.get() as List<Any>) + (second.get() as List<Any>)
}

/**
 * With two adapters, the list of both; with a module, a context and index 1, the preferences the
 * app config store keeps its settings in.
 */
class AdapterPairFactory private constructor(
    val first: Provider<*>,
    val second: Provider<*>?,
    val providerId: Int
) : Factory<Any> {
    constructor(primary: Provider<*>, secondary: Provider<*>) : this(primary, secondary, 0)

    constructor(module: AppModule, contextProvider: Provider<*>, providerId: Int) : this(contextProvider, null, providerId)

    override fun get(): Any = when (providerId) {
        1 -> PreferenceManager.getDefaultSharedPreferences(first.get() as Context)
        else -> listOf(first.get()!!, second!!.get()!!)
    }
}
