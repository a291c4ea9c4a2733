/*
 * Stores a received user attribute on the terms activity, where RegistrationSubmitAction later
 * reads it, and logs the value.
 */
package app.torrazo

import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import logging.Logger
import member.UserInputtedAttribute

class AttributeReceivedHandler(private val activity: UserTermsWebViewActivity) :
    (UserInputtedAttribute) -> Unit {
    override fun invoke(attribute: UserInputtedAttribute) {
        activity.attribute = attribute
        Logger.log("attribute get $attribute")
    }
}
