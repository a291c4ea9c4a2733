package com.fenletia.jfw2.ui.initial.user

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.model.user.UserLanguageType
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import registration.UserRegistrationAttributes

/**
 * Registers a mail-method user under the given name. The address comes from the activity and the
 * other answers come from the injected attribute.
 */
class RegistrationSubmitter(private val activity: UserEmailConfirmationActivity) : (String) -> Unit {
  override fun invoke(userName: String) {
    activity.userActionCreator.register(UserRegistrationRequestBody(mailAddress = activity.mailAddress,
        userAttributes = UserRegistrationAttributes(gender = activity.attribute.gender,
            age = activity.attribute.age,
            lang = UserLanguageType.localeType.code,
            registrationMethod = RegistrationMethod.MAIL,
            stayLengthType = 3,
            regionParam = listOf(RegionType.ZENKOKU),
            userName = userName,
            userIconFileName = null,
            reRegistration = UserSettings.reRegistration,
            yearOfBirth = activity.attribute.yearOfBirth,
            numberOfVisit = activity.attribute.numberOfVisit,
            purposeOfVisit = activity.attribute.purposeOfVisit,
            withWhom = activity.attribute.withWhom,
            lengthOfStay = activity.attribute.lengthOfStay)),
        activity.attribute.region)
  }
}
