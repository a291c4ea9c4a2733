/*
 * Converts registration responses between JSON and UserRegistrationResponseParams. fromJson walks
 * the object once, keeps the last value seen for each known key and skips unknown ones. It builds
 * the result only when both fields have arrived. toJson writes the two fields back under the same
 * JSON names.
 */
package com.fenletia.jfw2.api.registration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserRegistrationResponseParamsJsonAdapter(
		moshi: Moshi,
) : JsonAdapter<UserRegistrationResponseParams>() {
	private val options: JsonReader.Options = JsonReader.Options.of("login_id", "password")

	private val stringAdapter: JsonAdapter<String> =
			moshi.adapter(String::class.java, emptySet(), "loginId")
	
	override fun fromJson(reader: JsonReader): UserRegistrationResponseParams {
		var loginId: String? = null
		var password: String? = null

		reader.beginObject()
		while (reader.hasNext()) {
		    when (reader.selectName(options)) {
				// A key present with a JSON null fails at once via unexpectedNull, naming both the
				// Kotlin property and the JSON key.
				0 -> loginId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"loginId",
						"login_id", reader
				)

				1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						"password",
						"password", reader
				)

				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that never appeared fails here via missingProperty; for example, {"login_id":"a"}
		// alone throws for password.
		loginId = loginId ?: throw Util.missingProperty("loginId", "login_id", reader)
		password = password ?: throw Util.missingProperty("password", "password", reader)
		return UserRegistrationResponseParams(loginId, password)
	}

	override fun toJson(writer: JsonWriter, value: UserRegistrationResponseParams?) {
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}

		writer.beginObject()
		writer.name("login_id")
		stringAdapter.toJson(writer, value.loginId)
		writer.name("password")
		stringAdapter.toJson(writer, value.password)
		writer.endObject()
	}

	override fun toString(): String {
	    return "GeneratedJsonAdapter(UserRegistrationResponseParams)"
	}
}
