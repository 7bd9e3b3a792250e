/*
 * Backs a nullable Boolean property with a SharedPreferences key and uses the key's presence to
 * stand for null. Writing null removes the key, and writing a value stores it.
 */
package com.ralrivio.core.data.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NullableBooleanPreference(
    private val preferences: SharedPreferences,
    private val name: String
) : ReadWriteProperty<Any, Boolean?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean? {
        // contains is checked first because getBoolean alone cannot tell absence apart from a
        // stored value, so the false default is never returned for a missing key.
        return if (preferences.contains(name)) {
            return preferences.getBoolean(name, false)
        } else {
            null
        }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean?) {
        if (value != null) {
            preferences.edit { putBoolean(name, value) }
        } else {
            preferences.edit { remove(name) }
        }
    }
}
