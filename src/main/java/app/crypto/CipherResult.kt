/*
 * Pairs a cipher output with its IV; toString labels it Result.
 */
package app.crypto

data class CipherResult(
    val output: String,
    val iv: String) {

    override fun toString(): String =
        "Result(output=$output, iv=$iv)"
}
