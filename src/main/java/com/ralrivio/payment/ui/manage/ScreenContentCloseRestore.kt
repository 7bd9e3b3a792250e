/*
 * Callback that forwards a close-restore click to the view model; invoke and onCloseRestoreClick
 * are equivalent.
 */
package com.ralrivio.payment.ui.manage

internal class ScreenContentCloseRestore(private val viewModel: ManagePaymentViewModel) : Function0<Unit> {
    fun onCloseRestoreClick() {
        this.viewModel.onCloseRestorePayments()
    }

    override fun invoke(): Unit = onCloseRestoreClick()
}
