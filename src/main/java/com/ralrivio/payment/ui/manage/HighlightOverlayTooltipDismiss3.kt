/*
 * Callback that dismisses the view model's tooltip; invoke delegates to dismiss, so both behave
 * identically.
 */
package com.ralrivio.payment.ui.manage

internal class HighlightOverlayTooltipDismiss3(private val viewModel: ManagePaymentViewModel) : Function0<Unit> {
    fun dismiss() {
        this.viewModel.dismissTooltip()
    }

    override fun invoke(): Unit = dismiss()
}
