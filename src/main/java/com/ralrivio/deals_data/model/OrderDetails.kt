package com.ralrivio.deals_data.model

/** An order after a payment attempt: its status, the payment's status and what to show for a pending one. */
data class OrderDetails(
    val orderId: String? = null,
    val orderNo: String? = null,
    val status: String? = null,
    val total: Double? = null,
    val message: String? = null,
    val payment: Payment? = null,
    val detail: Detail? = null,
) {
    data class Payment(val status: String?, val pspReference: String?, val cardSummary: String?, val paymentMethod: String?)

    /** A pending payment's next step (e.g. a 3-D Secure page): title, subtitle (the page address) and hint. */
    data class Detail(val title: String?, val subtitle: String?, val hint: String?)
}
