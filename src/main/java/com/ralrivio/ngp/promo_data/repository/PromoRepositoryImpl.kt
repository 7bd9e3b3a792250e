/*
 * Implements PromoRepository by building service inputs with the mapper extensions, calling
 * PromoService, and mapping the responses to domain values. An empty list or null stands in for a
 * missing payload. checkPromoReturn also uses Prefs: when the booking reference matches the stored
 * book-a-ride booking reference, the stored deep link is cleared before the service is called.
 */
package com.ralrivio.ngp.promo_data.repository

import com.ralrivio.core.data.network.GenericResponse
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.common_data.mapper.toDomain
import com.ralrivio.ngp.core_network.domain.ApiGenericResult
import com.ralrivio.ngp.promo_data.data_source.remote.service.PromoService
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import com.ralrivio.ngp.promo_data.mapper.toDomain
import com.ralrivio.ngp.promo_data.mapper.toQueriesMap
import com.ralrivio.ngp.promo_data.mapper.toRequest
import com.ralrivio.ngp.promo_data.use_case.GetPromoRecommendationUseCase
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import com.ralrivio.ngp.promo_data.use_case.VerifyPromoCodeUseCase

class PromoRepositoryImpl (
    private val promoService: PromoService,
    private val prefs: Prefs
    ) : PromoRepository {

    override suspend fun checkPromoReturn(bookingRef: String): ApiGenericResult<Unit> {
        if (prefs.getBookARideBookingRefId() == bookingRef) {
            prefs.clearBookARideDeepLink()
        }
        // A null service response is replaced by an empty GenericResponse before mapping, so a
        // result is still returned.
        return (promoService.checkPromoReturn(bookingRef) ?: GenericResponse()).toDomain()
    }

    override suspend fun getPromoCodeList(params: GetPubliclyAvailablePromoCodesUseCase.Params): List<NgpPromoCode> {
        val response = promoService.getPubliclyAvailablePromoCodes(params.toQueriesMap())
        return response?.toDomain().orEmpty()
    }

    override suspend fun getPromoRecommendation(params: GetPromoRecommendationUseCase.Params): List<NgpPromoCode> {
        return promoService.getPromoRecommendation(params.toRequest()).promos?.map { it.toDomain() }
            ?: emptyList()
    }

    override suspend fun verifyPromoCode(params: VerifyPromoCodeUseCase.Params): NgpPromoCode? {
        // A null promo gives null instead of an exception.
        return promoService.verifyPromoCode(params.toRequest()).promo?.let { domain ->
            domain.toDomain()
        }
    }
}
