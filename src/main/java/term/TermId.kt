package term

/**
 * The terms a member agrees to, keyed by value in RealmTermAgreement.
 */
enum class TermId(val value: Int) {
    NTTP_BP(1),
    FAMILY_MART(2),
    SHINKANSEN(3)
}
