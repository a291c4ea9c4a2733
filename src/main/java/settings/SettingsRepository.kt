package settings

interface SettingsRepository {
    fun clearTermAgreements(): gj.b_2<*>
    /**
     * Stores the date as given; getLastUpdateDate returns an empty string when none is stored.
     */
    fun saveLastUpdateDate(lastUpdateDate: String): bj.c_2
    fun getLastUpdateDate(): gj.k_2<String>
    fun getTermStatus(): gj.b_2<*>
    fun clearWifiSettings(): gj.b_2<*>
    fun checkDailyUpdate(): gj.c_2<*>
}
