/*
 * Declares a suspend use case that turns a list of local countries into a Boolean result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.domain.Country

interface FilterFlagWASupportedNumberUseCase {
    suspend operator fun invoke(listLocalCountries: List<Country>): Result<Boolean>
}
