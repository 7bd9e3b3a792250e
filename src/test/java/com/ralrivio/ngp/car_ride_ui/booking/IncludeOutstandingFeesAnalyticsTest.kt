/*
 * Calls the analytics implementation once, with a sink lambda that collects every event, then
 * checks that event's Total Fare entry. The expected 18.0 equals the 20.0 upper fare plus the 3.0
 * cancellation fee, less the promo's 5.00.
 */
package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.analytics.fullstory.EventIncludeOutstandingFees
import com.ralrivio.core.analytics.base.BaseAnalyticsEvent
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_ui.booking.analytic.CancellationAnalyticsImpl
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode
import org.junit.Assert.assertEquals
import org.junit.Test

/** The booking screen's "continue with outstanding fees": the event it tracks reports the fare the rider pays. */
class IncludeOutstandingFeesAnalyticsTest {

    @Test
    fun theTrackedTotalFareTakesThePromoOff() {
        val events = mutableListOf<BaseAnalyticsEvent>()
        CancellationAnalyticsImpl { events += it }.trackIncludeOutstandingFeesEvent(
            userId = "U1",
            user = null,
            fees = listOf(AdditionalFee(feeId = "F1", feeType = FeeType.CANCELLATION, jobNo = "J1", createdDate = null,
                amount = 3.0, orgChargeAmt = 3.0)),
            promo = NgpPromoCode(promoCode = "RIDE5", promoDesc = "\$5 off your ride", promoAmt = "\$5.00"),
            upperFare = 20.0,
            paymentMode = "CASH",
            tripTag = "Personal",
        )
        // single() fails if the call tracked no event or more than one, and the cast fails if it
        // tracked another event type.
        assertEquals(18.0, (events.single() as EventIncludeOutstandingFees).eventPayload["Total Fare"])
    }
}
