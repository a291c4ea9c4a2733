/*
 * Checks non-empty text against Android's e-mail address pattern and reports the result to the
 * activity; empty text leaves the previous validity unchanged.
 */
package app.torrazo

import android.util.Patterns
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity

class EmailInputValidator(private val activity: UserMailAddressRegistrationActivity) : (CharSequence) -> Unit {
    override fun invoke(it: CharSequence) {
        it.takeIf { it.isNotEmpty() }?.also { activity.setEmailFieldValid(Patterns.EMAIL_ADDRESS.matcher(it).matches()) }
    }
}
