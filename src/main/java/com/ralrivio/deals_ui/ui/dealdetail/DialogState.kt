package com.ralrivio.deals_ui.ui.dealdetail

/** The dialog the deal detail shows after adding the deal to the cart. */
sealed class DialogState {
    object Idle : DialogState()

    /** Added to the cart. */
    object Added : DialogState()

    /** The per-person limit is reached. */
    object ExceedQuota : DialogState()

    /** The cart can no longer be used. */
    object NotAvailable : DialogState()

    /** Refused for another reason, with the store's message. */
    data class Error(val message: String) : DialogState()
}
