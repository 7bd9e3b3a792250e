/*
 * Zero-argument callback that asks the view model to dismiss its tooltip.
 */
package com.ralrivio.payment.ui.manage

internal class HighlightOverlayTooltipDismiss1(private val viewModel: ManagePaymentViewModel) : Function0<Unit> {
    override fun invoke(): Unit {
        this.viewModel.dismissTooltip()
    }
}
