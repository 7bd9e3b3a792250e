package com.obsatix.comfort.shopfront.home

/**
 * The dialogs the shop front queues and shows one at a time.
 */
sealed interface ShopfrontDialogEvent {
    data object SetSecurityPin : ShopfrontDialogEvent
    data object VerifyEmail : ShopfrontDialogEvent
    data object VerificationComplete : ShopfrontDialogEvent
    data object CashlessPayment : ShopfrontDialogEvent
}
