/*
 * Fetches public promo codes only when the request params differ, by equals, from the last ones
 * kept in the caller-owned Ref. Success records whether any public promo exists; failures with a
 * message are logged.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.util.extension.ifNotEmpty
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingPayload
import com.ralrivio.ngp.promo_data.use_case.GetPubliclyAvailablePromoCodesUseCase
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun BookingViewModel.fetchPubliclyAvailablePromoCodes(
    payload: NgpBookingPayload,
    promoParams: Ref.ObjectRef<GetPubliclyAvailablePromoCodesUseCase.Params?>,
) {
    val params = GetPubliclyAvailablePromoCodesUseCase.Params(
        jobType = payload.jobType,
        pickupRefId = payload.pickupAddressReference,
        dropOffRefId = payload.destinationAddressReference,
        intermediateRefId = payload.intermediateAddressReference,
    )

    // A null element, as before the first fetch, never equals new params, so that call always
    // fetches.
    if (promoParams.element != params) {
        // Stored before the request, so a failed fetch is not retried for the same params.
        promoParams.element = params

        getPubliclyAvailablePromoCodes(
            param = params,
            onSuccess = { promos ->
                _promoCodeUiState.update { it.copy(hasPublicPromos = promos.isNotEmpty()) }
            },
            onException = {
                it.ifNotEmpty { msg -> Timber.d("getPubliclyAvailablePromoCodes: $msg") }
            },
        )
    }
}
