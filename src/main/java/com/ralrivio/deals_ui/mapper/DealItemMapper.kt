/*
 * Turns wallet vouchers into My Deals rows, each with a status from its dates checked in order:
 * revoked, then redeemed, then a past expiry.
 */
package com.ralrivio.deals_ui.mapper

import com.ralrivio.deals_data.model.DealsPromoData
import com.ralrivio.deals_ui.ui.mydeals.Deal
import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus
import java.time.Instant

/** Wallet vouchers to My Deals rows, each with the status its dates give it. */
object DealItemMapper {
    fun map(items: List<DealsPromoData.WalletItem>, now: Instant = Instant.now()): List<Deal> =
        items.map { Deal(it, statusOf(it, now)) }

    fun statusOf(item: DealsPromoData.WalletItem, now: Instant): MyDealsStatus = when {
        item.revokedAt != null -> MyDealsStatus.CANCELLED
        item.redeemedAt != null -> MyDealsStatus.REDEEMED
        // An expiresAt that Instant.parse rejects, such as one without time or zone, counts as no
        // expiry, so the voucher falls through to AVAILABLE.
        item.expiresAt?.let { runCatching { Instant.parse(it) }.getOrNull() }?.isBefore(now) == true -> MyDealsStatus.EXPIRED
        else -> MyDealsStatus.AVAILABLE
    }
}
