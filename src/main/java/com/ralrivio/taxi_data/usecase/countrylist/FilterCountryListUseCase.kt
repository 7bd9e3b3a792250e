/*
 * Filters a country list by case-insensitive name match and reports the outcome as a flow of
 * Result values. The flow first emits Loading from onStart. It then emits exactly one of Success,
 * NoNewData or Error.
 */
package com.ralrivio.taxi_data.usecase.countrylist

import com.ralrivio.core.usecases.FlowUseCase
import com.ralrivio.core.util.result.Result
import com.ralrivio.taxi_data.local.entities.CountryEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

class FilterCountryListUseCase(
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<FilterCountryListParam, List<CountryEntity>>(coroutineDispatcher) {

    private fun filterList(countryName: String, originalList: List<CountryEntity>?): List<CountryEntity>? {
        // A null list means there is nothing to filter, so execute emits NoNewData instead of
        // Success.
        if (originalList == null){
            return null
        }
        // Blank text, including whitespace only, returns the input list unfiltered; otherwise, for
        // example, "ind" keeps names such as India and Indonesia.
        if (countryName.isBlank()) {
            return originalList
        } else {
            return originalList.filter {
                it.name.contains(countryName,ignoreCase = true)
            }
        }
    }

    override fun execute(parameters: FilterCountryListParam): Flow<Result<List<CountryEntity>>> = flow {
        try {
            val result = filterList(parameters.countryName, parameters.originalList)
            if (result != null) {
                emit(Result.Success(result))
            } else {
                emit(Result.NoNewData)
            }

        } catch (e: Exception) {
            // Any exception during filtering is logged and emitted as Error, so collectors get a
            // result instead of a thrown exception.
            Timber.e(e)
            emit(Result.Error(e))
        }
    }.onStart { emit(Result.Loading) }
}
