package api2

import com.fenletia.jfw2.model.AuthType
import com.fenletia.jfw2.model.RegionCategory
import com.fenletia.jfw2.model.SecurityMode
import com.fenletia.jfw2.model.ServiceCategory
import com.fenletia.jfw2.model.accesspoint.SSIDAuthDefaultMode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import registration.UserRegistrationAttributesAdapterFactory

/** The app's Moshi: the generated adapters plus the given ones (by default the int-coded enums and the registration attributes). */
class MoshiProvider(
    private val adapters: List<Any> = listOf(
        ServiceCategory.JsonAdapter(), RegionCategory.JsonAdapter(), SecurityMode.JsonAdapter(),
        SSIDAuthDefaultMode.JsonAdapter(), AuthType.JsonAdapter(), UserRegistrationAttributesAdapterFactory())
) {
    val moshi: Lazy<Moshi> = lazy {
        Moshi.Builder().apply { adapters.forEach { if (it is JsonAdapter.Factory) add(it) else add(it) } }.build()
    }
}
