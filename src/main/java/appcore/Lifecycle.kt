/*
 * Two-step contract for components driven by start and stop calls.
 */
package appcore

interface Lifecycle {

    fun start()
    fun stop()
}
