package app.beacon.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A Long property kept in SharedPreferences under key (0 when unset). */
class LongPreference(private val pref: SharedPreferences, private val key: String) : ReadWriteProperty<Any?, Long> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = pref.getLong(key, 0L)
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) = pref.edit().putLong(key, value).apply()
}
