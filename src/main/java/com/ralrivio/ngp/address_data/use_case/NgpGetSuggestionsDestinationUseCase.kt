/*
 * Contract for loading suggested destination addresses, without input, as a Result.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result

interface NgpGetSuggestionsDestinationUseCase {
    suspend operator fun invoke(): Result<List<NgpAddress>>
}
