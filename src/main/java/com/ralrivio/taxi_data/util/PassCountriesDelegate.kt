/*
 * Property delegate that keeps a nullable list of CountryEntity in SharedPreferences as one Gson
 * JSON string under a fixed key. Reads parse that string back into a list, and writes replace it
 * synchronously.
 */
package com.ralrivio.taxi_data.util

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ralrivio.taxi_data.local.entities.CountryEntity
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PassCountriesDelegate(private val preferences: SharedPreferences) : ReadWriteProperty<Any?, List<CountryEntity>?> {

    companion object {
        private const val listCountriesResult = "LIST_COUNTRY_RESULT"
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): List<CountryEntity>? {
        // A missing key gives null here, and Gson returns null for null input, so the property
        // reads null until the first write.
        val jsonString: String? = preferences.getString(listCountriesResult, null)
        // Anonymous TypeToken keeps the generic list type that erasure would otherwise lose
        val type = object : TypeToken<List<CountryEntity>>() {}.type
        return Gson().fromJson<List<CountryEntity>?>(jsonString, type)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: List<CountryEntity>?) {
        // A null value is saved as the JSON text null, which reads back as null.
        preferences.edit(commit = true) {
            putString(listCountriesResult, Gson().toJson(value))
        }
    }
}
