package enums

/** The contents-log category: the content was notified (PUSH) or opened (VIEW). */
enum class LogCategory(val code: Int) {
    PUSH(1),
    VIEW(2)
}
