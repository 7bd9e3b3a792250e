/*
 * The promo code screen's state: a loading flag, its promo codes (empty by default), and cab
 * rewards and points, null by default.
 */
package com.obsatix.comfort.promocode

import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.PromoEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity

data class PromoCodeViewState(
    val loading: Boolean = false,
    val promoCodes: List<PromoEntity> = emptyList(),
    val cabRewards: CabRewardsEntity? = null,
    val zigPoint: ZigPointEntity? = null,
)
