/*
 * Returns a non-empty mail unchanged, else "A" plus the activity's requestId.
 */
package com.fenletia.jfw2.ui.initial.user

class MailAddressFallback(private val activity: UserEmailConfirmationActivity) : (String) -> String {
  override fun invoke(mail: String): String {
    return if (mail.isNotEmpty()) mail else "A" + activity.requestId
  }
}
