package app.beacon.preference

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A String property kept in SharedPreferences under key. */
class StringPreference(private val key: String, private val pref: SharedPreferences, private val default: String) :
    ReadWriteProperty<Any?, String> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): String = pref.getString(key, default) ?: default
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = pref.edit().putString(key, value).apply()
}
