/*
 * Loads the country list from the setting repository and moves the first entry named "Singapore"
 * to the front. It then maps each entry to Country and drops later entries whose name repeats. A
 * repository exception becomes Result.Error instead of propagating.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.domain.Country
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.WACountry
import com.ralrivio.ngp.common_data.mapper.toCountry
import com.ralrivio.ngp.common_data.repository.NgpSettingRepository

class GetCountryListUseCaseImpl(
    private val repository: NgpSettingRepository
): GetCountryListUseCase {

    /**
     * Only the first match moves, and the others keep their relative order, e.g. [A, Singapore, B]
     * becomes [Singapore, A, B]. The loop reads the untouched input while editing the copy, which
     * is fine because it breaks right after the single move.
     */
    private fun moveSGToFirst(countries: List<WACountry>): List<WACountry> {
        return countries.toMutableList().apply {
            // Move Singapore to the first position
            for (i in indices) {
                if (countries[i].countryName == "Singapore") {
                    add(0, removeAt(i))
                    break
                }
            }
        }
    }

    override suspend operator fun invoke(): Result<List<Country>> {
        return runCatching {
            repository.getWACountries()
        }.fold(
            onSuccess = { waCountries ->
                val countries = moveSGToFirst(waCountries).map {
                    it.toCountry()
                }.distinctBy {
                    it.name
                }
                Result.Success(countries)
            },
            onFailure = { ex ->
                Result.Error(ex)
            }
        )
    }
}
