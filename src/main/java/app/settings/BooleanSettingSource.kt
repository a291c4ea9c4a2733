package app.settings

import io.reactivex.rxjava3.core.Single

interface BooleanSettingSource {
    fun getRoamingSetting(): Single<Boolean>
    /**
     * Takes no value; the implementation decides what is stored.
     */
    fun setRoamingSetting(): Single<Boolean>
}
