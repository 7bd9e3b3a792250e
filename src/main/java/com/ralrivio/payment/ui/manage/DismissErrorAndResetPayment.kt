/*
 * Callback that closes the error dialog, logs a confirm click in secure-mode analytics, then opens
 * Nets help.
 */
package com.ralrivio.payment.ui.manage

internal class DismissErrorAndResetPayment(private val fragment: ManagePaymentFragment) : Function0<Unit> {
    fun dismiss() {
        // No dismissal happens when getErrorDialog returns null.
        this.fragment.getErrorDialog()?.dismissNow()
        ManagePaymentFragment.getSecureModeAnalyticsFrom(fragment = this.fragment).trackConfirmClick()
        ManagePaymentFragment.openNetsHelp(fragment = this.fragment)
    }

    override fun invoke(): Unit = dismiss()
}
