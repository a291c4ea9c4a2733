/*
 * Contract for objects that release their resources in an onDestroy callback.
 */
package appcore

interface Destroyable {
    fun onDestroy()
}
