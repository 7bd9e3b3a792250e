/*
 * Zero-argument callback that starts trusted-device verification on the fragment when invoked.
 */
package com.ralrivio.payment.ui.manage

internal class ScreenContentTrustDevice(private val fragment: ManagePaymentFragment) : Function0<Unit> {
    override fun invoke(): Unit {
        ManagePaymentFragment.verifyTrustDevice(fragment = this.fragment)
    }
}
