/*
 * Finds the country whose calling code equals the stored verified country code and reports whether
 * its indicator equals WAPP.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Country

internal class FilterFlagWASupportedNumberUseCaseImpl(
    private val authsPref: AuthPrefs
) : FilterFlagWASupportedNumberUseCase {

    companion object {
        const val WHATSAPP = "WAPP"
    }

    override suspend fun invoke(listLocalCountries: List<Country>): Result<Boolean> {
        // The first matching country decides the result, so later countries with the same code are
        // ignored.
        for (country in listLocalCountries) {
            if (authsPref.verifiedCountryCode == country.callingCodes) {
                return Result.Success(country.whatsappIndicator == WHATSAPP)
            }
        }
        // Reached on an empty list or when no calling code matches.
        return Result.NoNewData
    }
}
