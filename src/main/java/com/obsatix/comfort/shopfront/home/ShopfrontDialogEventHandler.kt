/*
 * Forwards a dialog event to the fragment action it names, and does nothing for null.
 */
package com.obsatix.comfort.shopfront.home

/**
 * Routes each [ShopfrontDialogEvent] to the corresponding fragment action.
 */
internal fun ShopfrontFragment.handleDialogEvent(event: ShopfrontDialogEvent?) {
    when (event) {
        ShopfrontDialogEvent.SetSecurityPin -> onSetSecurityPin()
        ShopfrontDialogEvent.VerificationComplete -> onVerificationComplete()
        is ShopfrontDialogEvent.VerifyEmail -> onVerifyEmail(event.email)
        ShopfrontDialogEvent.CashlessPayment -> onCashlessPayment()
        null -> Unit
    }
}
