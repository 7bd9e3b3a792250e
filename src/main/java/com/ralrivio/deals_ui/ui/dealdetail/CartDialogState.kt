package com.ralrivio.deals_ui.ui.dealdetail

/** The dialog the detail screen shows over the deal, from the view model's [DialogState] ([toCartDialogState]). */
sealed class CartDialogState {
    object Idle : CartDialogState()

    /** Refused for another reason, with the store's message (empty: the generic one). */
    data class GenericError(val message: String) : CartDialogState()

    /** The per-person limit is reached. */
    object MaximumQuantity : CartDialogState()

    /** The cart can no longer be used: it is dropped and the deals start over from the landing. */
    object CustomCheckout : CartDialogState()

    /** The deal can no longer be added. */
    object CartNotAvailable : CartDialogState()
}

fun DialogState.toCartDialogState(): CartDialogState = when (this) {
    is DialogState.Error -> CartDialogState.GenericError(message)
    DialogState.ExceedQuota -> CartDialogState.MaximumQuantity
    DialogState.NotAvailable -> CartDialogState.CustomCheckout
    DialogState.Added, DialogState.Idle -> CartDialogState.Idle
}
