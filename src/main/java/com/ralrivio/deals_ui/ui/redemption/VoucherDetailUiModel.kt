/*
 * Turns a wallet item from the deals store into the redemption screen's voucher model. It copies
 * the item's fields and derives the voucher's status at a given moment.
 */
package com.ralrivio.deals_ui.ui.redemption

import com.ralrivio.deals_data.model.DealsPromoData
import com.ralrivio.deals_ui.mapper.DealItemMapper
import com.ralrivio.deals_ui.ui.mydeals.MyDealsStatus
import java.time.Instant

/** A voucher on the redemption screen: what it is, where to use it, its code and whether it can still be used. */
data class VoucherDetailUiModel(
    val id: String,
    val dealId: String?,
    val name: String,
    val imageUrl: String?,
    val merchantName: String?,
    val code: String?,
    val orderNo: String?,
    val expiresAt: String?,
    val redeemedAt: String?,
    val status: MyDealsStatus,
    val terms: List<Pair<String, String>>,
)

object VoucherDetailUiMapper {
    /**
     * now defaults to the current instant, and passing a fixed one gives a repeatable status. A
     * null name becomes an empty string, as does a term's null name or value, and the term order
     * is kept. The other nullable fields pass through as null.
     */
    fun map(item: DealsPromoData.WalletItem, now: Instant = Instant.now()): VoucherDetailUiModel = VoucherDetailUiModel(
        id = item.id,
        dealId = item.dealId,
        name = item.name.orEmpty(),
        imageUrl = item.imageUrl,
        merchantName = item.merchantName,
        code = item.code,
        orderNo = item.orderNo,
        expiresAt = item.expiresAt,
        redeemedAt = item.redeemedAt,
        status = DealItemMapper.statusOf(item, now),
        terms = item.content.map { it.name.orEmpty() to it.value.orEmpty() },
    )
}
