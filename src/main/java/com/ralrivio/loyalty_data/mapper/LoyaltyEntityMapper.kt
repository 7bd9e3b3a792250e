package com.ralrivio.loyalty_data.mapper

import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsInfoResponse

fun CabRewardsInfoResponse.toEntity(): CabRewardInfoEntity {
    return CabRewardInfoEntity(
        dob = this.dob,
        points = this.points,
        tierCardImage = this.tierCardImage,
        tierNameCurrent = this.tierNameCurrent,
        tierNameNext = this.tierNameNext,
        tierProgress = this.tierProgress,
        tierProgressToMaintain = this.tierProgressToMaintain,
        tierPtsToMaintain = this.tierPtsToMaintain,
        tierPtsToNext = this.tierPtsToNext,
        redeemableAmt = this.redeemableAmt,
        pointsAmt = this.pointsAmt,
        responseCode = this.responseCode,
        message = this.message
    )
}
