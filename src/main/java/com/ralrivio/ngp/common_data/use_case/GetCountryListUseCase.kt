/*
 * Contract for loading the selectable countries, wrapped in a Result.
 */
package com.ralrivio.ngp.common_data.use_case

import com.ralrivio.core.domain.Country
import com.ralrivio.core.util.result.Result

interface GetCountryListUseCase {
    suspend operator fun invoke(): Result<List<Country>>
}
