/*
 * Moshi adapter factory that supplies UserRegistrationAttributesJsonAdapter whenever Moshi asks
 * for an adapter for UserRegistrationAttributes.
 */
package registration

import com.fenletia.jfw2.api.registration.UserRegistrationAttributesJsonAdapter

import java.lang.reflect.Type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

class UserRegistrationAttributesAdapterFactory : JsonAdapter.Factory {
    /**
     * Matching uses exact type equality and ignores annotations; returning null lets Moshi try its
     * next factory for every other type.
     */
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
        when (type) {
            UserRegistrationAttributes::class.java -> UserRegistrationAttributesJsonAdapter()
            else -> null
        }
}
