/*
 * Holds an order's result with its money amounts defaulting to 0.0 and reward points to 0;
 * PaymentResult below is another name for the same type.
 */
package com.ralrivio.deals_data.model

/** An order's outcome as the payment result screen shows it. */
data class PaymentResultData(
    val status: String? = null,
    val transactionId: String? = null,
    val createdAt: String? = null,
    val items: List<Item> = emptyList(),
    val subTotal: Double = 0.0,
    val platformFee: Double = 0.0,
    val totalAmount: Double = 0.0,
    val paymentMethod: String? = null,
    val paymentMethodDetail: String? = null,
    val rewardPoints: Int = 0,
    val orderId: String? = null,
) {
    /**
     * One ordered deal with its quantity, unit price and line total as given.
     */
    data class Item(
        val dealId: String?,
        val name: String?,
        val imageUrl: String?,
        val quantity: Int,
        val price: Double,
        val total: Double,
        val merchantName: String?,
    )
}

typealias PaymentResult = PaymentResultData
