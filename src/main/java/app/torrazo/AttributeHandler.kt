/*
 * Stores the attributes the user entered on the activity, where SubmitRegistrationAction later
 * reads them, and logs each value it receives.
 */
package app.torrazo

import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import member.UserInputtedAttribute
import logging.Logger

class AttributeHandler(private val activity: UserMailAddressRegistrationActivity) : (UserInputtedAttribute) -> Unit {
    override fun invoke(it: UserInputtedAttribute) {
        activity.attribute = it
        Logger.log("attribute get $it")
    }
}
