package app.signup

import appcore.Destroyable
import com.fenletia.jfw2.model.user.RegionType
import member.UserInputtedAttribute
import member.UserRegistrationRequestBody
import qi.u_2

interface SignUpView : Destroyable {
  fun getAreaNames(): u_2<String>
  fun register(userInputtedAttribute: UserRegistrationRequestBody, regions: List<RegionType>)
  /**
   * The attribute argument is nullable, so implementations must accept a missing value.
   */
  fun submit(userInputtedAttribute: UserInputtedAttribute?)
}
