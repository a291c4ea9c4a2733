/*
 * Registration attributes sent with a sign-up: the demographic answers are nullable, while
 * language, registration route, regions, UUID and the re-registration value are required.
 */
package registration

import com.fenletia.jfw2.model.user.RegionType

import member.RegistrationMethod

/**
 * stay_length and length_of_stay are separate fields under the same Japanese label, so setting one
 * does not fill the other.
 */
data class UserRegistrationAttributes(

   // 性別
   val gender: Int?,

   // 年代
   val age: Int?,

   val language: Int,

   // 会員登録経路
   val registry_method: RegistrationMethod,

   // 滞在期間
   val stay_length: Int?,

   // 地域
   val region: List<RegionType>,

   val uuid: String,

   val sns_id: String?,

   // 再登録
   val reregistration: Int,

   // 生年月日
   val year_of_birth: Int?,

   // 訪日回数
   val number_of_visit: Int?,

   // 訪問目的
   val purpose_of_visit: Int?,

   // 誰と訪日？
   val with_whom: Int?,

   // 滞在期間
   val length_of_stay: Int?
)
