/*
 * Builds cab rewards domain models from remote responses and from the cached local entity, copying
 * each field by name. Both builders of CabRewardsInfo convert tierProgress with toInt() and pass
 * the result through orZero, so the fresh and the cached paths produce the same shape. Transaction
 * lists are mapped item by item with the TransactionDataResponse mapper.
 */
package com.ralrivio.loyalty_data.mapper

import com.ralrivio.core.util.orZero
import com.ralrivio.loyalty_data.data_source.local.entity.CabRewardInfoEntity
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsInfoResponse
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsTransactionsResponse
import com.ralrivio.loyalty_data.data_source.remote.response.TransactionDataResponse
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.loyalty_data.domain.CabRewardsTransactions
import com.ralrivio.loyalty_data.domain.TransactionData

// Cab Rewards Info
fun CabRewardsInfoResponse.toDomain(): CabRewardsInfo {
    // Only tierProgress is changed on the way in; every other field is copied as is.
    return CabRewardsInfo(
        dob = this.dob,
        message = this.message,
        points = this.points,
        responseCode = this.responseCode,
        tierCardImage = this.tierCardImage,
        tierNameCurrent = this.tierNameCurrent,
        tierNameNext = this.tierNameNext,
        tierProgress = this.tierProgress?.toInt().orZero(),
        tierProgressToMaintain = this.tierProgressToMaintain,
        tierPtsToMaintain = this.tierPtsToMaintain,
        tierPtsToNext = this.tierPtsToNext,
        redeemableAmt = this.redeemableAmt,
        pointsAmt = this.pointsAmt
    )
}

fun CabRewardsTransactionsResponse.toDomain(): CabRewardsTransactions {
    return CabRewardsTransactions(
        data = this.data?.map { it.toDomain() },
        limit = this.limit,
        message = this.message,
        responseCode = this.responseCode,
        skip = this.skip,
        total = this.total
    )
}

fun TransactionDataResponse.toDomain(): TransactionData {
    return TransactionData(
        dateTime = this.dateTime,
        desc = this.desc,
        points = this.points,
        pointsAmt = this.pointsAmt,
        store = this.store,
        subType = this.subType,
        type = this.type
    )
}

/**
 * Mirrors the response mapping field for field, so info read from the local store matches what a
 * fresh response would give.
 */
fun CabRewardInfoEntity.toDomain(): CabRewardsInfo {
    return CabRewardsInfo(
        dob = this.dob,
        message = this.message,
        points = this.points,
        responseCode = this.responseCode,
        tierCardImage = this.tierCardImage,
        tierNameCurrent = this.tierNameCurrent,
        tierNameNext = this.tierNameNext,
        tierProgress = this.tierProgress?.toInt().orZero(),
        tierProgressToMaintain = this.tierProgressToMaintain,
        tierPtsToMaintain = this.tierPtsToMaintain,
        tierPtsToNext = this.tierPtsToNext,
        redeemableAmt = this.redeemableAmt,
        pointsAmt = this.pointsAmt
    )
}
