package com.ralrivio.ngp.car_ride_ui.booking

import com.ralrivio.core.model.taxi.payment.PayOnboardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import kotlinx.coroutines.flow.FlowCollector

private class PaymentDomainCollector(
    private val bookingFragment: BookingFragment
) : FlowCollector<PaymentDomain> {

    override suspend fun emit(domain: PaymentDomain) {
        // The tooltip is re-enabled on every payment domain change.
        bookingFragment.shouldShowToolTip = true

        // The pay-on-board dialog shows only for PayOnboardDomain when shouldDisablePOB() is true;
        // every other case hides it.
        if (domain is PayOnboardDomain && bookingFragment.shouldDisablePOB()) {
            bookingFragment.showPayOnBoardUnavailableDialog()
        } else {
            bookingFragment.hidePayOnBoardUnavailableDialog()
        }

        bookingFragment.setUpProfileSelection(domain)
    }
}
