/*
 * Reads and writes UserRegistrationRequestParams field by field through Moshi. Reading matches
 * each JSON name against options and decodes it with the string, nullable string or attributes
 * adapter. It also records in mask0 which defaulted fields were found. When both defaulted fields
 * are present it calls the primary constructor; otherwise it calls the Kotlin synthetic default
 * constructor through reflection, which is cached in constructorRef. Writing always emits all six
 * names in a fixed order, with ssid and bssid possibly written as null.
 */
package com.fenletia.jfw2.api.registration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import registration.UserRegistrationAttributes

import java.lang.reflect.Constructor

class UserRegistrationRequestParamsJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<UserRegistrationRequestParams>() {
	/**
	 * The order here must match the indexes 0 to 5 handled in the when inside fromJson.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
			"ssid",
			"application",
			"api_version",
			"email",
			"bssid",
			"attributes"
	)

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
			String::class.java,
			emptySet(),
			"ssid"
	)

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(
			String::class.java,
			emptySet(),
			"application"
	)

	private val userRegistrationAttributesAdapter: JsonAdapter<UserRegistrationAttributes> =
			moshi.adapter(
					UserRegistrationAttributes::class.java,
					emptySet(),
					"attributes"
			)

	@Volatile
	private var constructorRef: Constructor<UserRegistrationRequestParams>? = null

	override fun fromJson(reader: JsonReader): UserRegistrationRequestParams {
		var ssid: String? = null
		var application: String? = null
		var apiVersion: String? = null
		var email: String? = null
		var bssid: String? = null
		var attributes: UserRegistrationAttributes? = null
		// Starts with all bits set, and a bit stays set while its defaulted parameter is missing:
		// bit 1 (value 2) for application and bit 2 (value 4) for apiVersion.
		var mask0 = -1
		
		reader.beginObject()
		while (reader.hasNext()) {
		    when (reader.selectName(options)) {
				0 -> {
					ssid = nullableStringAdapter.fromJson(reader)
				}
				1 -> {
					application = stringAdapter.fromJson(reader)
					if (application == null) {
					    throw Util.unexpectedNull(
						     "application",
						     "application",
						     reader
						 )
					}
					mask0 = mask0 and 2.inv()
				}
				2 -> {
					apiVersion = stringAdapter.fromJson(reader)
					if (apiVersion == null) {
					    throw Util.unexpectedNull(
						     "apiVersion",
						     "api_version", reader
						 )
					}
					mask0 = mask0 and 4.inv()
				}
				3 -> {
					email = stringAdapter.fromJson(reader)
					// An explicit JSON null is rejected here with unexpectedNull, while an absent
					// key is caught later as missingProperty.
					if (email == null) {
					    throw Util.unexpectedNull(
						     "email",
						     "email", reader
						 )
					}
				}
				4 -> {
					bssid = nullableStringAdapter.fromJson(reader)
				}
				5 -> {
					attributes = userRegistrationAttributesAdapter.fromJson(reader)
					if (attributes == null) {
					    throw Util.unexpectedNull(
						     "attributes",
						     "attributes", reader
						 )
					}
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Example: with both defaulted fields read, -1 and ~2 gives -3, and -3 and ~4 gives -7.
		// Every default is then overridden and no reflection is needed. Defaulted fields read as
		// JSON null have already thrown unexpectedNull.
		return if (mask0 == -7) {
			if (email == null) {
				throw Util.missingProperty(
						"email",
						"email", reader
				)
			}
			if (attributes == null) {
				throw Util.missingProperty(
						"attributes",
						"attributes", reader
				)
			}
			UserRegistrationRequestParams(
					ssid,
					application as String, apiVersion as String, email, bssid,
					attributes
			)
		} else {
		    // The synthetic constructor takes the six values plus the mask and a marker. Set mask
		    // bits make it use the declared defaults "JFW2" and "2.0" in place of the passed
		    // nulls.
		    val constructor = constructorRef ?:
		        UserRegistrationRequestParams::class.java.getDeclaredConstructor(
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						String::class.java,
						UserRegistrationAttributes::class.java,
						Int::class.javaPrimitiveType,
						Util.DEFAULT_CONSTRUCTOR_MARKER
				).also {
					constructorRef = it
				}
		    @Suppress("INVISIBLE_MEMBER")
			constructor.newInstance(
			        ssid,
			        application,
					apiVersion,
					email ?: throw Util.missingProperty(
							"email",
							"email", reader
					),
					bssid, attributes ?: throw Util.missingProperty(
					"attributes",
					"attributes", reader
			), mask0, null
			)
		}
	}

	override fun toJson(writer: JsonWriter, value: UserRegistrationRequestParams?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("ssid")
		nullableStringAdapter.toJson(writer, value.ssid)
		writer.name("application")
		stringAdapter.toJson(writer, value.application)
		writer.name("api_version")
		stringAdapter.toJson(writer, value.apiVersion)
		writer.name("email")
		stringAdapter.toJson(writer, value.email)
		writer.name("bssid")
		nullableStringAdapter.toJson(writer, value.bssid)
		writer.name("attributes")
		userRegistrationAttributesAdapter.toJson(writer, value.attributes)
		writer.endObject()
	}

	override fun toString(): String {
	    return "GeneratedJsonAdapter(UserRegistrationRequestParams)"
	}
}
