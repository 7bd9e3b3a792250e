/*
 * Declares the contract for pickup-address search, whose Params leave latitude, longitude and
 * radius null unless given and default the session token to an empty string.
 */
package com.ralrivio.ngp.address_data.use_case

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.result.Result

interface NgpSearchPickupUseCase {

    class Params(
        val searchString: String,
        val latitude: Double? = null,
        val longitude: Double? = null,
        val source: String? = "GOOGLE",
        val radius: Long? = null,
        val sessionToken: String = "",
    )

    suspend operator fun invoke(params: Params): Result<List<NgpAddress>>

    companion object {
        /**
         * Same value as the Params source default.
         */
        const val SOURCE_GOOGLE = "GOOGLE"
    }
}
