package api2

import dagger.internal.Factory
import javax.inject.Provider

/** The API clients' Moshi setup from its adapter set and adapter pair. */
class ApiConfigFactory(
    val adapterSetProvider: Provider<*>,
    val adapterPairProvider: Provider<*>,
    val providerId: Int
) : Factory<MoshiProvider> {
    @Suppress("UNCHECKED_CAST")
    override fun get(): MoshiProvider =
        MoshiProvider((adapterSetProvider.get() as List<Any>) + (adapterPairProvider.get() as List<Any>))
}
