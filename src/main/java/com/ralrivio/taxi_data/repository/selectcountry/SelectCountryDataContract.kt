/*
 * Declares the country-list data layer: a Local source giving a Flow of country entities, a
 * suspending Remote call, and a Repository exposing both, the remote one wrapped in Result.
 */
package com.ralrivio.taxi_data.repository.selectcountry

import com.ralrivio.core.util.result.Result
import com.ralrivio.taxi_data.api.response.WACountryResponse
import com.ralrivio.taxi_data.local.entities.CountryEntity
import kotlinx.coroutines.flow.Flow

interface SelectCountryDataContract {
    interface Local {
        fun fetchCountryList(): Flow<List<CountryEntity>>
    }
    interface Remote {
        suspend fun getCountryList(): WACountryResponse
    }
    interface Repository {
        fun getCountryListDeferred(): Flow<Result<WACountryResponse>>
        fun getCountryListFromLocal(): Flow<List<CountryEntity>>
    }
}
