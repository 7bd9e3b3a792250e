package com.obsatix.comfort.shopfront.home

import unnamed.CabChargeGroup
import unnamed.RecommendedDeal
import unnamed.UiResource

/**
 * Pairs the booking groups with the recommended deal state.
 */
internal suspend fun combineWithState(
    pendingBookings: List<CabChargeGroup>,
    recommendedDeal: UiResource<RecommendedDeal>
): Pair<List<CabChargeGroup>, UiResource<RecommendedDeal>> = pendingBookings to recommendedDeal
