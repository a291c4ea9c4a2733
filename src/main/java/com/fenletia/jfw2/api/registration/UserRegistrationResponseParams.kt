/*
 * Holds the credentials returned by registration, decoded from login_id and password, both
 * required non-null strings.
 */
package com.fenletia.jfw2.api.registration

import member.Credentials

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRegistrationResponseParams(
		@Json(name = "login_id") override val loginId: String,
		@Json(name = "password") override val password: String,)
	: Credentials
