/*
 * Declares the contract for fetching publicly available promo codes for a job type, optionally
 * narrowed by address refs, returned as a Result-wrapped list.
 */
package com.ralrivio.ngp.promo_data.use_case

import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

interface GetPubliclyAvailablePromoCodesUseCase {

    data class Params(
        val jobType: String,
        val pickupAddrRef: String? = null,
        val destAddrRef: String? = null,
        val intermediateAddrRef: String? = null
    )

    suspend operator fun invoke(params: Params): Result<List<NgpPromoCode>>
}
