package member

/**
 * How a member signs up: a mail member waits for confirmation, a Google member does not.
 */
enum class RegistrationMethod(val value: Int) {
    MAIL(1),
    GOOGLE(2),
}
