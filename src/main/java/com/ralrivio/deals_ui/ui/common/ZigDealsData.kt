package com.ralrivio.deals_ui.ui.common

/**
 * A payment page the deals open in a web view ([CdgZigDealsWebViewScreen]): its address, the addresses that
 * end it (cancelled, paid, failed), and what is posted to it (the transaction, 3-D Secure's MD and PaReq).
 */
data class ZigDealsData(
    val url: String,
    val cancelUrl: String = "",
    val successUrl: String = "",
    val failUrl: String = "",
    val transactionId: String = "",
    val md: String = "",
    val paReq: String = "",
)
