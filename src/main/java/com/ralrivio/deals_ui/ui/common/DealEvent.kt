package com.ralrivio.deals_ui.ui.common

import com.ralrivio.deals_data.model.DealDetail

/**
 * Analytics the deals screens report to their host (the host fragment implements it).
 */
interface DealEvent {
    fun trackEvent(from: String)
    fun logCartClicked(from: String)
    fun onDealLoaded(deal: DealDetail?)
    fun onCartLoaded(storeId: String, deal: DealDetail?)
    fun onAdsPosition(position: Int)
    fun onAdsViewed(position: Int)
}
