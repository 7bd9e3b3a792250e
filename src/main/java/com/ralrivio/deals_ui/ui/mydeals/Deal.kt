package com.ralrivio.deals_ui.ui.mydeals

import com.ralrivio.deals_data.model.DealsPromoData

/** A voucher in My Deals, as its list row shows it. */
class Deal(private val item: DealsPromoData.WalletItem, private val status: MyDealsStatus) {
    fun id(): String = item.id

    /** A cancelled voucher opens its order, the one it was revoked from. */
    fun cancelledId(): String = item.orderId.orEmpty()

    fun status(): MyDealsStatus = status

    fun imageUrl(): String = item.imageUrl.orEmpty()

    fun imageAlt(): String = item.imageAlt.orEmpty()

    fun name(): String = item.name.orEmpty()

    fun displayId(): String = item.code ?: item.orderNo.orEmpty()

    /** When the voucher was cancelled or used, else until when it can be used. */
    fun date(): String = when (status) {
        MyDealsStatus.CANCELLED -> item.revokedAt
        MyDealsStatus.REDEEMED -> item.redeemedAt
        else -> item.expiresAt
    }.orEmpty()
}
