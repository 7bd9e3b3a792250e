/*
 * Runs one follow-up after a payment mode change, and the first matching case wins: promo
 * recommendation, then promo verification, then an insurance reload for pickup or drop changes,
 * otherwise an insurance and fare refresh.
 */
package com.ralrivio.ngp.car_ride_ui.booking

internal suspend fun BookingViewModel.setPaymentModeSteps(shouldRefreshPromoRecommendation: Boolean, shouldVerifyPromo: Boolean, isFromPickupDrop: Boolean) {
    when {
        shouldRefreshPromoRecommendation -> {
            autoApplyRecommendedPromo()
        }

        shouldVerifyPromo -> verifyPromoCode()
        isFromPickupDrop -> {
            getInsurance(forceRefresh = true)
        }

        else -> refreshInsuranceThenFare(true)
    }
}
