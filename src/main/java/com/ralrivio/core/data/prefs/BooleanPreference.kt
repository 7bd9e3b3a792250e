/*
 * Backs a Boolean delegated property with a SharedPreferences entry stored under name. It returns
 * defaultValue when the entry is unset and logs each read and write through Timber.
 */
package com.ralrivio.core.data.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import timber.log.Timber

class BooleanPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {
    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        val result = preferences.getBoolean(name, defaultValue)
        return result.also { Timber.tag("BooleanPreference").d("GET $name : $result") }
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        Timber.tag("BooleanPreference").d("SET $name : $value")
        val editor = preferences.edit()
        editor.putBoolean(name, value)
        // apply() saves asynchronously, so this returns before the value reaches disk, although
        // getValue sees the new value immediately.
        editor.apply()
    }
}
