/*
 * Contract for getting marketplace merchants near a drop-off point's coordinates as a Flow of
 * lists.
 */
package com.ralrivio.taxi_data.repository.marketplace

import com.ralrivio.core.marketplace.data.model.MarketplaceMerchant
import kotlinx.coroutines.flow.Flow

interface MarketplaceRepository {
    fun getMerchantsNearDropOff(latitude: Double, longitude: Double): Flow<List<MarketplaceMerchant>>
}
