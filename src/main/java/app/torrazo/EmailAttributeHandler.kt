/*
 * Logs a received user attribute and stores it on the email confirmation activity; unlike the
 * terms handler, it logs before assigning.
 */
package app.torrazo

import com.fenletia.jfw2.ui.initial.user.UserEmailConfirmationActivity
import logging.Logger
import member.UserInputtedAttribute

class EmailAttributeHandler(private val activity: UserEmailConfirmationActivity) :
    (UserInputtedAttribute) -> Unit {

    override fun invoke(userInputtedAttribute: UserInputtedAttribute) {
        Logger.log("attribute get $userInputtedAttribute")
        activity.attribute = userInputtedAttribute
    }
}
