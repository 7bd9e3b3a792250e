package com.ralrivio.deals_ui.ui.paymentresult

/** Which dialog the payment result and redemption screens show after adding a deal to the cart. */
sealed class DialogState {
    /** No dialog. */
    object DialogNone : DialogState()
    object DialogHidden : DialogState()
    object DialogLoading : DialogState()
    /** Added to the cart. */
    object DialogAlert : DialogState()
    object DialogConfirm : DialogState()
    /** Not added, for a reason the store did not name. */
    object DialogSheet : DialogState()
    object DialogError : DialogState()
    object DialogBanner : DialogState()
    /** The per-person limit is reached. */
    object DialogCartExceedQuota : DialogState()
    /** The cart can no longer be used. */
    object DialogCartNotAvailable : DialogState()
}
