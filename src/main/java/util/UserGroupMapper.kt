package util

import option.Option
import option.toOptional

/** The Wi-Fi engine's name for turning a nullable value into an Option. */
object UserGroupMapper {
    fun <T : Any> optionOf(value: T?): Option<T> = value.toOptional()
}
