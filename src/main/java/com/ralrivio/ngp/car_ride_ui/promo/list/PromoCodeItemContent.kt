/*
 * Renders one promo code row of a lazy list by index. One instance holds the whole item list, the
 * row callbacks and the chosen code, so it can serve as the indexed content for every promo row.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.ngp.promo_data.domain.NgpPromoCode

// Content of a promo code entry at the given index of the lazy list.
class PromoCodeItemContent(
    private val items: List<Any?>,
    private val navigateToDetail: ((NgpPromoCode) -> Unit)?,
    private val onChoosePromo: ((NgpPromoCode) -> Unit)?,
    private val usingZigPoints: Boolean,
    private val cabRewardsInfo: CabRewardsInfo?,
    private val chosenPromoCode: String?,
    private val onRemovePromo: ((NgpPromoCode) -> Unit)?,
    private val onDetailsClicked: ((NgpPromoCode) -> Unit)?
) : @Composable
/**
 * As a composable extension function type, invoke receives the LazyItemScope as its first
 * parameter; the scope goes unused.
 */
LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the entry at index is not an NgpPromoCode, and a
        // bad index throws too, so only promo code indices may reach here.
        val item = items[index] as NgpPromoCode
        // Only the details callback is wrapped to bind this row's item. A null onDetailsClicked
        // then makes that click do nothing. onRemovePromo is passed on as onRemoveCode.
        PromoCodeListItem(
            promoCode = item,
            navigateToDetail = navigateToDetail,
            onChoosePromo = onChoosePromo,
            usingZigPoints = usingZigPoints,
            cabRewardsInfo = cabRewardsInfo,
            chosenPromoCode = chosenPromoCode,
            onRemoveCode = onRemovePromo,
            onDetailClicked = { onDetailsClicked?.invoke(item) })
    }

}
