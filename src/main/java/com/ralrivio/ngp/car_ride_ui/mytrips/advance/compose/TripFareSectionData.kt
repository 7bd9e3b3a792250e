/*
 * Holds the display values for a trip's fare section: payment mode and card, trip type, purpose,
 * total fare and promo code.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import com.ralrivio.core.domain.PaymentMode

data class TripFareSectionData(
    val title: String,
    val paymentMode: PaymentMode,
    val paymentType: String,
    val maskedCardNo: String? = null,
    val tripType: String,
    val tripPurpose: String? = null,
    val tripDescription: String? = null,
    val totalFareAmount: String?,
    val promoCode: PromoCodeData? = null,
)
