/*
 * Serves country data from two sources: the local list passes straight through from Local, while
 * the remote list is wrapped in a Flow of Result values.
 */
package com.ralrivio.taxi_data.repository.selectcountry

import com.ralrivio.core.util.result.Result
import com.ralrivio.taxi_data.api.response.WACountryResponse
import com.ralrivio.taxi_data.local.entities.CountryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class SelectCountryRepository(
    private val local: SelectCountryDataContract.Local,
    private val remote: SelectCountryDataContract.Remote
) : SelectCountryDataContract.Repository {

    override fun getCountryListDeferred(): Flow<Result<WACountryResponse>> {
        return flow<Result<WACountryResponse>> {
            // Each collection makes a fresh remote call; a failure here is caught below, logged
            // and emitted as Result.Error instead of ending the flow with an exception.
            val countryList = remote.getCountryList()
            emit(Result.Success(countryList))
        }.catch { error ->
            Timber.e(error)
            emit(Result.Error(error))
        }
    }

    override fun getCountryListFromLocal(): Flow<List<CountryEntity>> = local.fetchCountryList()
}
