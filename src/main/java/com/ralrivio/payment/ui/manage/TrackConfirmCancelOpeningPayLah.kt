/*
 * Invoking this callback only records the event for cancelling the PayLah app opening, with no
 * other action.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.analytics.fullstory.EventConfirmCancelOpeningPayLahAppClick

internal class TrackConfirmCancelOpeningPayLah(private val fragment: ManagePaymentFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        this.fragment.trackEvent(event = EventConfirmCancelOpeningPayLahAppClick)
    }
}
