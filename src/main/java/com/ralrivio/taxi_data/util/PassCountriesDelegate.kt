package com.ralrivio.taxi_data.util

import android.content.SharedPreferences
import androidx.core.content.edit
import com.ralrivio.taxi_data.local.entities.CountryEntity
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson as JsonConverter
import kotlin.properties.ReadWriteProperty as PropertyDelegate
import kotlin.reflect.KProperty as PropertyRef

/**
 * Persists the country list as one JSON string under a single preferences key.
 */
class PassCountriesDelegate(private val preferences: SharedPreferences) : PropertyDelegate<Any?, List<CountryEntity>?> {

    companion object {
        private const val listCountriesResult = "LIST_COUNTRY_RESULT"
    }

    override fun getValue(thisRef: Any?, property: PropertyRef<*>): List<CountryEntity>? {
        val jsonString: String? = preferences.getString(listCountriesResult, null)
        // Anonymous TypeToken keeps the generic list type that erasure would otherwise lose
        val type = object : TypeToken<List<CountryEntity>>() {}.type
        return JsonConverter().fromJson<List<CountryEntity>?>(jsonString, type)
    }

    override fun setValue(thisRef: Any?, property: PropertyRef<*>, value: List<CountryEntity>?) {
        // commit = true writes synchronously, so the list is on disk before setValue returns but
        // blocks the calling thread.
        preferences.edit(commit = true) {
            putString(listCountriesResult, JsonConverter().toJson(value))
        }
    }
}
