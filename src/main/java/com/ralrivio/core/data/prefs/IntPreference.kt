package com.ralrivio.core.data.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty as PropertyRef

class IntPreference(
    private val preferences: SharedPreferences,
    private val name: String,
    private val defaultValue: Int
) : PropertyDelegate<Any, Int> {

    /**
     * An absent key reads as defaultValue. Writes go through edit without commit, so they are
     * applied asynchronously.
     */
    override fun getValue(thisRef: Any, property: PropertyRef<*>): Int {
        return preferences.getInt(name, defaultValue)
    }

    override fun setValue(thisRef: Any, property: PropertyRef<*>, value: Int) {
        preferences.edit { putInt(name, value) }
    }
}
