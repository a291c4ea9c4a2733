/*
 * Registers a user by mail when called with a name. The request body takes the activity's
 * mailAddress and its injected UserInputtedAttribute values. Method, stay length and region list
 * are fixed here, and the given string becomes the uuid attribute. The body goes to
 * userActionCreator.register together with the attribute's region.
 */
package com.fenletia.jfw2.ui.initial.user

import com.fenletia.jfw2.model.UserSettings
import com.fenletia.jfw2.model.user.RegionType
import com.fenletia.jfw2.model.user.UserLanguageType
import member.RegistrationMethod
import member.UserRegistrationRequestBody
import registration.UserRegistrationAttributes

class RegistrationSubmitter(private val activity: UserEmailConfirmationActivity) : (String) -> Unit {
  override fun invoke(userName: String) {
    // The attribute's region is passed as register's second argument, apart from the fixed
    // RegionType.ZENKOKU list inside the body.
    activity.userActionCreator.register(UserRegistrationRequestBody(email = activity.mailAddress,
        attributes = UserRegistrationAttributes(gender = activity.attribute.gender,
            age = activity.attribute.age,
            language = UserLanguageType.localeType.code,
            registry_method = RegistrationMethod.MAIL,
            stay_length = 3,
            region = listOf(RegionType.ZENKOKU),
            uuid = userName,
            sns_id = null,
            reregistration = UserSettings.reRegistration,
            year_of_birth = activity.attribute.yearOfBirth,
            number_of_visit = activity.attribute.numberOfVisit,
            purpose_of_visit = activity.attribute.purposeOfVisit,
            with_whom = activity.attribute.withWhom,
            length_of_stay = activity.attribute.lengthOfStay)),
        activity.attribute.region)
  }
}
