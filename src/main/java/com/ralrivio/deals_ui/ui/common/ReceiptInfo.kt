package com.ralrivio.deals_ui.ui.common

/** The payment result's header ([PaymentInformation]): the order's status, its reference and when it was placed. */
data class ReceiptInfo(
    val status: String,
    val transactionId: String,
    val date: String,
)
