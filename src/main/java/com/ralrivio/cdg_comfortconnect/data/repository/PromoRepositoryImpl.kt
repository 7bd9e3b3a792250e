/*
 * Forwards applying and removing a promo code on a booking session to ApiService. The session is
 * named by its reference id in the path, and each body is marked with the service type "Charter".
 * Both calls return nothing, and an error from the service call propagates to the caller.
 */
package com.ralrivio.cdg_comfortconnect.data.repository

import com.ralrivio.cdg_comfortconnect.data.api.request.promo.ApplyPromoRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.promo.RemovePromoRequest
import com.ralrivio.cdg_comfortconnect.data.api.request.promo.Service
import com.ralrivio.cdg_comfortconnect.data.service.ApiService
import com.ralrivio.cdg_comfortconnect.domain.model.promo.ApplyPromoParams
import com.ralrivio.cdg_comfortconnect.domain.model.promo.RemovePromoParams
import com.ralrivio.cdg_comfortconnect.domain.repository.PromoRepository

/** Promo codes on a charter booking session. */
class PromoRepositoryImpl(private val service: ApiService) : PromoRepository {

    override suspend fun applyPromoCode(params: ApplyPromoParams) {
        service.applyPromoCode(params.referenceId, ApplyPromoRequest(params.promoCode, Service(SERVICE_TYPE)))
    }

    /**
     * Removal sends only the service type; the code to remove is not named.
     */
    override suspend fun removePromoCode(params: RemovePromoParams) {
        service.removePromoCode(params.referenceId, RemovePromoRequest(Service(SERVICE_TYPE)))
    }

    private companion object {
        const val SERVICE_TYPE = "Charter"
    }
}
