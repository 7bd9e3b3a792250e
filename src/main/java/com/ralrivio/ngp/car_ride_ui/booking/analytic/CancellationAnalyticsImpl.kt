/*
 * Turns cancellation and outstanding-fee actions into analytics events and hands each one to the
 * injected tracker function, so whoever builds this object chooses where the events go. Fee-based
 * events split the fee list by type into a cancellation sum and a no-show sum. The
 * outstanding-fees event also derives a total fare from the upper fare, all fees and any promo
 * amount. No method keeps state, so they may be called in any order.
 */
package com.ralrivio.ngp.car_ride_ui.booking.analytic

import com.ralrivio.analytics.fullstory.EventBookingCancelledWithCharges
import com.ralrivio.analytics.fullstory.EventBookingCancelledWithChargesViewReceipt
import com.ralrivio.analytics.fullstory.EventForceCashless
import com.ralrivio.analytics.fullstory.EventForceCashlessUpdateNow
import com.ralrivio.analytics.fullstory.EventIncludeOutstandingFees
import com.ralrivio.analytics.fullstory.EventOutstandingFeeChargedReceipt
import com.ralrivio.analytics.fullstory.EventPayOutstandingFromActivities
import com.ralrivio.analytics.fullstory.EventPayOutstandingFromTripDetails
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

/** Analytics implementation for cancellation events. */
class CancellationAnalyticsImpl(val tracker: (BaseAnalyticsEvent) -> Unit) :
  CancellationAnalytics {

  /**
   * Only cancellation and no-show fees are counted here; other fee types drop out of both sums,
   * and an empty list gives zero for each. The sums are sent as strings.
   */
  override fun trackBookingCancelledWithChargesEvent(fees: List<AdditionalFee>) {
    val cancellationFee = fees.filter { it.feeType.isCancellation() }.sumOf { it.amount }
    val noShowFee = fees.filter { it.feeType.isNoShow() }.sumOf { it.amount }
    tracker(
      EventBookingCancelledWithCharges(
        mapOf("Cancellation Fee" to cancellationFee.toString(), "No Show Fee" to noShowFee.toString()),
      )
    )
  }

  /**
   * Uses the same sums and string format as trackBookingCancelledWithChargesEvent, but sends them
   * under the view-receipt event.
   */
  override fun trackBookingCancelledWithChargesViewReceiptEvent(fees: List<AdditionalFee>) {
    val cancellationFee = fees.filter { it.feeType.isCancellation() }.sumOf { it.amount }
    val noShowFee = fees.filter { it.feeType.isNoShow() }.sumOf { it.amount }
    tracker(
      EventBookingCancelledWithChargesViewReceipt(
        mapOf("Cancellation Fee" to cancellationFee.toString(), "No Show Fee" to noShowFee.toString()),
      )
    )
  }

  override fun trackForceCashlessEvent() {
    tracker(EventForceCashless)
  }

  override fun trackForceCashlessUpdateNowEvent() {
    tracker(EventForceCashlessUpdateNow)
  }

  override fun trackIncludeOutstandingFeesEvent(
    userId: String,
    user: NgpUserProfile?,
    fees: List<AdditionalFee>,
    promo: NgpPromoCode?,
    upperFare: Double,
    paymentMode: String,
    tripTag: String,
  ) {
    // This total includes every fee type, unlike the cancellation and no-show sums below.
    val feesTotal = fees.sumOf { it.amount }
    // stripCurrency turns the promo amount text into a number; a missing promo or promo amount
    // gives null here.
    val promoAmount = promo?.promoAmt?.let { with(CurrencyHelper) { it.stripCurrency() } }
    // For example, an upper fare of 20.0, fees of 5.0 and 3.0 and a promo of 4.0 give 20 + 8 - 4 =
    // 24.0.
    val totalFare = upperFare + feesTotal - promoAmount.orZero()

    val cancellationFee = fees.filter { it.feeType.isCancellation() }.sumOf { it.amount }
    val noShowFee = fees.filter { it.feeType.isNoShow() }.sumOf { it.amount }

    // Unlike the first two events, this one sends its fee sums and total as numbers, not strings.
    tracker(
      EventIncludeOutstandingFees(
        mapOf(
          "userId" to userId,
          "UserName" to (user?.paxName ?: ""),
          "Email" to (user?.email ?: ""),
          "Cancellation Fee" to cancellationFee,
          "No Show Fee" to noShowFee,
          "Total Fare" to totalFare,
          "paymentMode" to paymentMode,
          "Trip Tag" to tripTag,
        ),
      )
    )
  }

  /**
   * A null arrival status is sent as an empty string.
   */
  override fun trackOutstandingFeeChargedReceiptEvent(arrivalStatus: String?) {
    tracker(
      EventOutstandingFeeChargedReceipt(
        mapOf("Arrival Status" to (arrivalStatus ?: "")),
      )
    )
  }

  override fun trackPayOutstandingFromActivitiesEvent(refId: String) {
    tracker(EventPayOutstandingFromActivities(mapOf("refId" to refId)))
  }

  override fun trackPayOutstandingFromTripDetailsEvent(jobNo: String) {
    tracker(EventPayOutstandingFromTripDetails(mapOf("jobNo" to jobNo)))
  }
}
