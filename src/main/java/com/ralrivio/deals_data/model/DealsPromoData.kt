/*
 * Carries one wallet page as plain values, with a default for every field (zero, an empty list, an
 * empty id or null), so a partly filled record still builds.
 */
package com.ralrivio.deals_data.model

/** The user's deals wallet: how many vouchers it holds and the vouchers of one page. */
data class DealsPromoData(
    val walletBalance: Int = 0,
    val results: List<WalletItem> = emptyList(),
) {
    /**
     * DealItemMapper gives a voucher its status from revokedAt, then redeemedAt, then expiresAt,
     * the last read as an ISO-8601 instant.
     */
    data class WalletItem(
        val id: String = "",
        val code: String? = null,
        val type: String? = null,
        val dealId: String? = null,
        val name: String? = null,
        val description: String? = null,
        val imageUrl: String? = null,
        val imageAlt: String? = null,
        val merchantName: String? = null,
        val orderId: String? = null,
        val orderNo: String? = null,
        val expiresAt: String? = null,
        val assignedAt: String? = null,
        val redeemedAt: String? = null,
        val revokedAt: String? = null,
        val revocationReason: String? = null,
        val redemptionUrl: String? = null,
        val content: List<DealDetail.Content> = emptyList(),
    )
}
