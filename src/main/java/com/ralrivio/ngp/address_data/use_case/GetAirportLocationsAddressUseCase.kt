/*
 * Declares a suspending call with no arguments that yields addresses inside a Result.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result

interface GetAirportLocationsAddressUseCase {
    suspend operator fun invoke(): Result<List<NgpAddress>>
}
