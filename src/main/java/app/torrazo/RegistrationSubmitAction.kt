/*
 * Sends the Google-method registration request from the terms screen, using the given hash. Apart
 * from the constants, every field is read from the activity at call time, so the attribute, email
 * and SNS item must already be set when this runs.
 */
package app.torrazo

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import registration.UserRegistrationAttributes

class RegistrationSubmitAction(private val activity: UserTermsWebViewActivity) : (String) -> Unit {

    override fun invoke(md5: String) {
        // A null email is sent as an empty string; the region is passed as a separate argument,
        // outside the request body.
        activity.userActionCreator.register(
            UserRegistrationRequestBody(
                activity.email ?: "",
                UserRegistrationAttributes(
                    activity.attribute.gender,
                    activity.attribute.age,
                    UserLanguageType.localeType.code,
                    RegistrationMethod.GOOGLE,
                    3,
                    listOf(RegionType.ZENKOKU),
                    md5,
                    activity.snsItem,
                    UserSettings.reRegistration,
                    activity.attribute.yearOfBirth,
                    activity.attribute.numberOfVisit,
                    activity.attribute.purposeOfVisit,
                    activity.attribute.withWhom,
                    activity.attribute.lengthOfStay
                )
            ),
            activity.attribute.region
        )
    }
}
