/*
 * Wraps optional cab rewards info, which is null unless given.
 */
package com.ralrivio.ngp.car_ride_ui.streethail

import com.ralrivio.loyalty_data.domain.CabRewardsInfo

data class CabRewardState(val cabRewards: CabRewardsInfo? = null)
