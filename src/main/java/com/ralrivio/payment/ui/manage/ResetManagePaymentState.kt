/*
 * Invoking this callback only records a cancel click through the fragment's secure-mode analytics.
 */
package com.ralrivio.payment.ui.manage

internal class ResetManagePaymentState(private val fragment: ManagePaymentFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        ManagePaymentFragment.getSecureModeAnalyticsFrom(fragment = this.fragment).trackCancelClick()
    }
}
