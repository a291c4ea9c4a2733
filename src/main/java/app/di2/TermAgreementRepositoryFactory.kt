/*
 * Creates a new RealmTermAgreementRepository on each get() call, giving it the RealmProvider
 * obtained from its provider at that call.
 */
package app.di2

import core.AppModule as ApplicationModule
import com.fenletia.jfw2.realm.RealmProvider
import com.fenletia.jfw2.repository.term.RealmTermAgreementRepository
import dagger.internal.Factory
import javax.inject.Provider

class TermAgreementRepositoryFactory(
        private val module: ApplicationModule,
        private val realmProviderProvider: Provider<RealmProvider>
) : Factory<RealmTermAgreementRepository> {
    override fun get(): RealmTermAgreementRepository {
        return RealmTermAgreementRepository(realmProviderProvider.get())
    }
}
