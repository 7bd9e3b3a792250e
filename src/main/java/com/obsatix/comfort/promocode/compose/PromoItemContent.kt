/*
 * Composes one promo row of a lazy list by passing the promo at the given index to PromoEntryItem.
 * The callbacks, cab rewards data and title are shared by every row.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.core.model.taxi.PromoDomain
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.toDomain

/**
 * Lazy list item that renders the promo at the given index with [PromoEntryItem].
 */
class PromoItemContent(
    private val promos: List<PromoEntity>,
    private val onPrimaryAction: (PromoEntity) -> Unit,
    private val onSecondaryAction: (PromoEntity) -> Unit,
    private val showCabRewards: Boolean,
    private val cabRewards: CabRewardsEntity?,
    private val title: String,
    private val onRedeem: (CabRewardsEntity?) -> Unit,
    private val onPromoClick: ((PromoDomain) -> Unit)?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside promos, or the list lookup throws.
        val promo = promos[index]
        // The item click converts the promo to PromoDomain only at click time, and not at all when
        // onPromoClick is null, because a safe call skips evaluating its argument.
        PromoEntryItem(
            promo = promo,
            onActionClick = onPrimaryAction,
            onSecondaryClick = onSecondaryAction,
            showCabRewards = showCabRewards,
            cabRewards = cabRewards,
            title = title,
            onRedeem = onRedeem,
            onItemClick = { onPromoClick?.invoke(promo.toDomain()) }
        )
    }
}
