/*
 * Builds a user registration request from state collected on the activity (pending secret, entered
 * attributes, social item) plus the current locale code and the re-registration setting, and
 * passes it to the activity's action creator. The registration method is fixed when the action is
 * constructed, while the string passed to invoke is placed in the attributes right after the
 * region list.
 */
package app.torrazo

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.ui.initial.user.UserMailAddressRegistrationActivity
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import registration.UserRegistrationAttributes

class SubmitRegistrationAction(private val activity: UserMailAddressRegistrationActivity, private val registrationMethod: RegistrationMethod) : (String) -> Unit {
    override fun invoke(s: String) {
        // The region list inside the attributes is always the single RegionType.ZENKOKU, while the
        // user's own attribute.region is passed to register as a separate argument.
        activity.userActionCreator.register(
            UserRegistrationRequestBody(
                activity.pendingSecret,
                UserRegistrationAttributes(
                    activity.attribute.gender,
                    activity.attribute.age,
                    UserLanguageType.localeType.code,
                    registrationMethod,
                    3,
                    listOf(RegionType.ZENKOKU),
                    s,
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
