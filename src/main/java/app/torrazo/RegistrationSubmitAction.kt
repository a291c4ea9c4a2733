package app.torrazo

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.model.user.UserLanguageType
import com.fenletia.jfw2.ui.initial.user.UserTermsWebViewActivity
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import registration.UserRegistrationAttributes
import util.ArrayUtils

class RegistrationSubmitAction(private val activity: UserTermsWebViewActivity) : (String) -> Unit {

    /**
     * md5 becomes the token, and EmptyStringDefaultMapper can supply it when empty. Every
     * attribute read here needs activity.attribute already assigned.
     */
    override fun invoke(md5: String) {
        // Language, registration method, stay length id 3 and the single ZENKOKU area are fixed
        // regardless of user input; region goes as a separate argument.
        activity.userActionCreator.register(
            UserRegistrationRequestBody(
                email = activity.email,
                userRegistrationAttributes = UserRegistrationAttributes(
                    gender = activity.attribute.gender,
                    ageGroup = activity.attribute.age,
                    language = UserLanguageType.JAPANESE.localeType.code,
                    registrationCode = RegistrationMethod.GOOGLE,
                    stayLengthId = 3,
                    areaIds = ArrayUtils.asList(RegionType.ZENKOKU),
                    token = md5,
                    authenticationId = activity.snsItem,
                    pushToken = UserSettings.getReRegistration(),
                    yearOfBirth = activity.attribute.yearOfBirth,
                    numberOfVisit = activity.attribute.numberOfVisit,
                    purposeOfVisit = activity.attribute.purposeOfVisit,
                    withWhom = activity.attribute.withWhom,
                    lengthOfStay = activity.attribute.lengthOfStay
                )
            ),
            activity.attribute.region
        )
    }
}
