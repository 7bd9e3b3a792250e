/*
 * Reads the country list from a bundled JSON asset, parses it with Gson and maps each entry to a
 * CountryEntity, emitting the list once per collection.
 */
package com.ralrivio.taxi_data.repository.selectcountry

import android.content.Context
import com.ralrivio.core.extensions.loadJSONFromAsset
import com.ralrivio.taxi_data.api.response.CountryResponse
import com.ralrivio.taxi_data.local.entities.CountryEntity
import com.ralrivio.taxi_data.mapper.CountryMapper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SelectCountryLocalData(private val context: Context) : SelectCountryDataContract.Local {

    private fun loadCountries(): MutableList<CountryResponse> {
        val jsonFileString = context.loadJSONFromAsset("restcountries.json")
        if (jsonFileString != null) {
            val gson = Gson()
            // The anonymous TypeToken keeps the generic List<CountryResponse> type that erasure
            // would lose, so Gson builds CountryResponse items.
            val listCountryType = object : TypeToken<List<CountryResponse>>() {}.type
            return gson.fromJson(jsonFileString, listCountryType)
        }
        return mutableListOf()
    }

    override fun fetchCountryList(): Flow<List<CountryEntity>> {
        // The flow is cold, so the asset is read and parsed again on every collection, on the
        // collector's context.
        return flow {
            emit(loadCountries().map { CountryMapper.map(it) })
        }
    }
}
