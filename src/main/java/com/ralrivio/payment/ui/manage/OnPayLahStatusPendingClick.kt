/*
 * Click callback that refreshes the PayLah installation state through the fragment, then records
 * the pending-status click event.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.analytics.fullstory.EventPayLahStatusPendingClick

internal class OnPayLahStatusPendingClick(private val fragment: ManagePaymentFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        ManagePaymentFragment.refreshPayLahInstallation(fragment = this.fragment)
        this@OnPayLahStatusPendingClick.fragment.trackEvent(event = EventPayLahStatusPendingClick)
    }
}
