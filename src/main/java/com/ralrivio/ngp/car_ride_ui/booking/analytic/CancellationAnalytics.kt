/*
 * Declares the analytics calls for cancellations and outstanding fees: charged cancellations and
 * their receipt, the outstanding-fees summary, forced cashless prompts, and paying outstanding
 * fees from activities or trip details. Callers pass raw fees, the profile, the promo and the
 * fare, and the implementation works out the totals.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/**
 * Analytics interface for booking cancellation events.
 */
interface CancellationAnalytics {
  fun trackBookingCancelledWithChargesEvent(fees: List<AdditionalFee>)

  fun trackBookingCancelledWithChargesViewReceiptEvent(fees: List<AdditionalFee>)

  fun trackIncludeOutstandingFeesEvent(
    userId: String,
    user: NgpUserProfile?,
    fees: List<AdditionalFee>,
    promo: NgpPromoCode?,
    upperFare: Double,
    paymentMode: String,
    tripTag: String,
  )

  fun trackForceCashlessUpdateNowEvent()

  fun trackForceCashlessEvent()

  fun trackOutstandingFeeChargedReceiptEvent(arrivalStatus: String?)

  fun trackPayOutstandingFromActivitiesEvent(refId: String)

  fun trackPayOutstandingFromTripDetailsEvent(jobNo: String)
}
