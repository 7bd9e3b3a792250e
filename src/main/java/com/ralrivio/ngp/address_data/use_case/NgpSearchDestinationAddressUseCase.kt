/*
 * Declares the contract for destination-address search: a query and session token go in, and a
 * Result wrapping a list of NgpAddress comes back.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result

interface NgpSearchDestinationAddressUseCase {

    /**
     * Unless overridden, source is "GOOGLE" and radius is 1000.
     */
    data class Params(
        val searchStr: String,
        val sessionToken: String,
        val source: String = "GOOGLE",
        val radius: Long = 1000
    )

    suspend operator fun invoke(parameters: Params): Result<List<NgpAddress>>
}
