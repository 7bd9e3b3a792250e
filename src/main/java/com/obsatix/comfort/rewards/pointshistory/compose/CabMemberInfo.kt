package com.obsatix.comfort.rewards.pointshistory.compose

import com.ralrivio.taxi_data.local.entities.CabMemberTier
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity

/** What the points history's member banner shows: the member's tier, their points and the tier's background image. */
data class CabMemberInfo(
    val tierName: String,
    val points: String,
    val backgroundUrl: String? = null,
) {
    companion object {
        /** The member's current tier (VIP when the account names none) and points; nothing before the rewards came. */
        fun fromEntity(entity: CabRewardsEntity?): CabMemberInfo? = entity?.let {
            CabMemberInfo(
                tierName = it.tierNameCurrent.takeUnless { name -> name.isNullOrEmpty() } ?: CabMemberTier.VIP.title,
                points = (it.cabPoints ?: 0).toString(),
            )
        }
    }
}
