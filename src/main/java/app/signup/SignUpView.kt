/*
 * Contract the sign-up screen calls: area names, submitting entered attributes, and registering
 * with the chosen regions.
 */
package app.signup

import io.reactivex.Single

import appcore.Destroyable
import com.fenletia.jfw2.model.user.RegionType
import member.UserInputtedAttribute
import member.UserRegistrationRequestBody
interface SignUpView : Destroyable {
  fun getAreaNames(): Single<String>
  fun register(userInputtedAttribute: UserRegistrationRequestBody, regions: List<RegionType>)
  fun submit(userInputtedAttribute: UserInputtedAttribute?)
}
