/*
 * Click callback that opens the PayLah app with the fragment's context, then records the
 * confirm-open event.
 */
package com.ralrivio.payment.ui.manage

import com.ralrivio.analytics.fullstory.EventConfirmOpenPayLahAppClick

internal class OpenPayLahAppClick(private val fragment: ManagePaymentFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        ManagePaymentFragment.openPayLahAppFrom(fragment = this.fragment, context = this.fragment.requireContext())
        this@OpenPayLahAppClick.fragment.trackEvent(event = EventConfirmOpenPayLahAppClick)
    }
}
