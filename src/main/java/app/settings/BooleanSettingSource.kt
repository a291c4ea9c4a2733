/*
 * Declares reading and writing a roaming setting as Boolean Singles.
 */
package app.settings

import io.reactivex.Single

interface BooleanSettingSource {
    fun getRoamingSetting(): Single<Boolean>
    fun setRoamingSetting(): Single<Boolean>
}
