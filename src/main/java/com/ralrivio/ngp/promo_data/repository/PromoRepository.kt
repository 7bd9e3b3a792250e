/*
 * Declares the suspend operations that the promo use cases depend on: fetching public or
 * recommended promo lists, verifying one promo code, and checking a promo return by booking
 * reference.
 */
package com.ralrivio.ngp.promo_data.repository

import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase

interface PromoRepository {
    suspend fun getPromoCodeList(params: GetPubliclyAvailablePromoCodesUseCase.Params): List<NgpPromoCode>
    suspend fun getPromoRecommendation(params: GetPromoRecommendationUseCase.Params): List<NgpPromoCode>
    /**
     * The nullable result lets an implementation report that no promo came back.
     */
    suspend fun verifyPromoCode(params: VerifyPromoCodeUseCase.Params): NgpPromoCode?
    suspend fun checkPromoReturn(bookingRef: String): ApiGenericResult<Unit>
}
