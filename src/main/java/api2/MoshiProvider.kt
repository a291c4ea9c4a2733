package api2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import registration.UserRegistrationAttributesAdapterFactory

/** The app's Moshi: the generated adapters plus the given factories (by default the registration attributes one). */
class MoshiProvider(private val factories: List<JsonAdapter.Factory> = listOf(UserRegistrationAttributesAdapterFactory())) {
    val moshi: Lazy<Moshi> = lazy { Moshi.Builder().apply { factories.forEach { add(it) } }.build() }
}
