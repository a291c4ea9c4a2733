package member

import com.fenletia.jfw2.model.user.RegionType

/**
 * Defaults region to ZENKOKU alone and stay_length to 3. Every other answer starts unset.
 */
data class UserInputtedAttribute(
    val gender: Int? = null, // 性別
    val age: Int? = null, // 年代
    val stay_length: Int? = 3, // 滞在期間（既定値は StayLengthType.OTHER）
    val yearOfBirth: Int? = null, // 生年月日
    val numberOfVisit: Int? = null, // 訪日回数
    val purposeOfVisit: Int? = null, // 訪問目的
    val withWhom: Int? = null, // 誰と訪日
    val lengthOfStay: Int? = null, // 滞在期間
    val region: List<RegionType> = listOf(RegionType.ZENKOKU) // 地域
)
