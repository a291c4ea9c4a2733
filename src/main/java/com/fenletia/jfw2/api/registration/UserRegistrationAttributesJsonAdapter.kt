/*
 * Writes registration attributes as a JSON array in which each entry is an object with "name" and
 * "value". The entries mix fields of the attributes value with device details read from DeviceInfo
 * and with fixed values. Reading is not supported, because fromJson always throws. The companion
 * exposes an adapter factory instance for registering with Moshi.
 */
package com.fenletia.jfw2.api.registration

import android.util.Log

import com.fenletia.jfw2.model.user.StayLengthType

import api2.DeviceInfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import registration.RegionCodeMapper
import registration.UserRegistrationAttributes
import registration.UserRegistrationAttributesAdapterFactory

internal class UserRegistrationAttributesJsonAdapter : JsonAdapter<UserRegistrationAttributes>() {
	companion object {
		val FACTORY: JsonAdapter.Factory = UserRegistrationAttributesAdapterFactory()

	}

	override fun fromJson(reader: JsonReader): UserRegistrationAttributes? = throw UnsupportedOperationException()

	override fun toJson(writer: JsonWriter, value: UserRegistrationAttributes?) {
		// A null attributes value writes nothing at all, not even an empty array.
		value ?: return

		// Attributes are written as an array of {"name", "value"} objects; null values are skipped.
		with(writer) {
			beginArray()

			// The order of the pairs sets the order of entries in the array. Stay_length ignores
			// the attributes value and always sends StayLengthType.OTHER.code. Regions are mapped
			// one by one through RegionCodeMapper and joined with ";", so two regions give "X;Y"
			// built from their mapped codes.
			val list: Array<Pair<String, Any?>> = arrayOf(
					Pair("gender", value.gender),
					Pair("age", value.age),
					Pair("language", value.language),
					Pair("registry_method", value.registry_method.value),
					Pair("Stay_length", StayLengthType.OTHER.code),//DUMMY
					Pair("regions_to_use", value.region?.joinToString(";", transform = RegionCodeMapper)),
					Pair("uuid", value.uuid),
					Pair("device_name", DeviceInfo.model),
					Pair("device_platform", "Android"),
					Pair("device_version", DeviceInfo.osVersion),
					Pair("sns_id", value.sns_id),
					Pair("reregistration", value.reregistration),
					Pair("year_of_birth", value.year_of_birth),
					Pair("number_of_visit", value.number_of_visit),
					Pair("purpose_of_visit", value.purpose_of_visit),
					Pair("with_whom", value.with_whom),
					Pair("length_of_stay", value.length_of_stay),
			)
			list.forEach {
				val valueOfName = it.first
				// For a null value this returns from the lambda only, so that attribute is left
				// out and the loop goes on with the next pair.
				val valueOfValue: Any? = it.second ?: return@forEach
				try {
					with(beginObject()) {
						name("name")
						value(valueOfName)
						name("value")
						// Only Int and String values are written here, and the when does nothing
						// for any other type.
						when (valueOfValue) {
							is Int -> value(valueOfValue)
							is String -> value(valueOfValue)
						}
						endObject()
					}
				} catch (e: Exception) {
					// A failure while writing one entry is logged with an empty tag, and only that
					// entry is skipped; the array goes on.
					Log.e("", "valueError valueOfName:$valueOfName valueOfValue:$valueOfValue Exception:$e ")
					return@forEach
				}
			}
			endArray()
		}
	}


}
