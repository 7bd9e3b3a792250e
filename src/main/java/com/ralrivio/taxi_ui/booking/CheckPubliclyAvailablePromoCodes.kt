package com.ralrivio.taxi_ui.booking

import com.ralrivio.taxi_data.api.request.BookingRequest
import com.ralrivio.taxi_ui.promo.ManagePromoBottomSheetFragment
import unnamed.Logger

/**
 * [checkPubliclyAvailablePromoCodes]
 * Function check Publicly Available Promo Codes
 * @param request Request to booking taxi
 */
fun BookingViewModel.checkPubliclyAvailablePromoCodes(request: BookingRequest) {
    // These params are the key for deciding whether promo codes must be refetched.
    val params = ManagePromoBottomSheetFragment.Params(
        jobType = request.jobType,
        paymentMode = request.paymentMode,
        pickUp = request.pickupAddressReference,
        destination = request.destinationAddressReference,
        advPickupTime = request.advancePickupTime,
        fareType = if (request.productId.contains("FLAT")) "F" else "M",
        intermediateRef = request.intermediateReferenceId
    )
    // Equal params mean the codes for this request are already requested.
    if (getPromoParams() == params) {
        // Skip fetching if promo params not change
        return
    }
    // Update promo params
    setPromoParams(params)
    fetchPromoCodes(
        params,
        success = { setLoadingVisible(false) },
        fail = { message ->
            // A failed fetch forgets the params, so the same request is fetched again.
            setPromoParams(null)
            logPromoCodesError(message)
        },
    )
}

private fun BookingViewModel.setLoadingVisible(visible: Boolean) {
    getLoadingVisible().value = visible
}

/**
 * Failures are only logged, at debug level.
 */
private fun logPromoCodesError(message: String) {
    Logger.d("getPubliclyAvailablePromoCodes: $message")
}
