/*
 * Describes internet terms by category code, terms name and terms URL.
 */
package app.config2

interface TermsInfo {
    val categoryCd: Int
    val internetTermsName: String
    val internetTermsUrl: String
}
