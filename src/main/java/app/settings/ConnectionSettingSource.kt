package app.settings

import io.reactivex.Single

interface ConnectionSettingSource {
    /**
     * Result types are unspecified, so callers must cast what is emitted.
     */
    fun getConnectionSetting(): Single<*>
    fun setConnectionSetting(endPoint: Boolean): Single<*>
}
