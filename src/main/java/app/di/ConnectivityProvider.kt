/*
 * Serves one of two bindings from one factory class, picked by providerId: a ConnectivityManager
 * from a Context, or a MemberRepositoryImpl over a RealmProvider.
 */
package app.di

import dagger.internal.Factory
import javax.inject.Provider

import android.content.Context
import android.net.ConnectivityManager
import app.repository.MemberRepositoryImpl
import com.fenletia.jfw2.realm.RealmProvider
import core.AppModule

/**
 * Provides the connectivity manager or the member repository, depending on [providerId].
 */
class ConnectivityProvider(
  val module: AppModule,
  val provider: Provider<*>,
  val providerId: Int
) : Factory<Any> {
  override fun get(): Any {
    // Id 0 needs the provider to yield a Context, and any other id needs a RealmProvider;
    // otherwise the cast throws ClassCastException.
    return when (providerId) {
      0 -> {
        val context = provider.get() as Context
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      }
      else -> {
        MemberRepositoryImpl(provider.get() as RealmProvider)
      }
    }
  }
}
