/*
 * Produces CabRewardsEntity from two kinds of rewards response. A CabRewardsInfoResponse is first
 * reshaped into a CabRewardsResponse and then passes through the same map as a direct
 * CabRewardsResponse, so the entity's fields are filled in one place. The private reshaping step
 * turns amounts into strings, parses tier figures, and builds a card from the tier card image.
 */
package com.ralrivio.taxi_data.mapper

import com.ralrivio.auth.api.response.CabRewardsResponse
import com.ralrivio.auth.api.response.CardRewardsResponse
import com.ralrivio.core.util.orZero
import com.ralrivio.loyalty_data.data_source.remote.response.CabRewardsInfoResponse
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.CardRewardEntity

object CabRewardsMapper {
    @JvmName("toCabRewardsResponse")
    private fun CabRewardsInfoResponse.toCabRewardsResponse(): CabRewardsResponse {
        with(this) {
            // responseCode 0 and an empty message are fixed values, and activeBookingCount and
            // referralLink become null, so entities from this path never have them. The tier
            // figures go through toFloatOrNull, so a non-numeric string such as "n/a" becomes null
            // rather than throwing. A card is built only when tierCardImage is present, with id 0
            // and that image as its URL.
            return CabRewardsResponse(
                responseCode = 0,
                message = "",
                cabPoints = points,
                redeemableAmount = redeemableAmt.toString(),
                cabPointsValue = pointsAmt.toString(),
                activeBookingCount = null,
                referralLink = null,
                dateOfBirth = dob,
                tierNameCurrent = tierNameCurrent,
                tierNameNext = tierNameNext,
                tierPointsToNext = tierPtsToNext?.toFloatOrNull(),
                tierProgress = tierProgress?.toInt().orZero(),
                tierPointsToMaintain = tierPtsToMaintain?.toFloatOrNull(),
                tierProgressToMaintain = tierProgressToMaintain?.toFloatOrNull(),
                card = tierCardImage?.let { CardRewardsResponse(id = 0, imageUrl = it, null) }
            )
        }
    }

    fun CabRewardsResponse.toCabRewardsEntity(): CabRewardsEntity {
        // Extension form of map, so a response can be chained straight into an entity.
        return map(this)
    }

    @JvmName("toCabRewardsEntity")
    fun CabRewardsInfoResponse.toCabRewardsEntity(): CabRewardsEntity {
        // Runs in two steps: reshape into CabRewardsResponse, then call the extension above, which
        // delegates to map.
        return toCabRewardsResponse().toCabRewardsEntity()
    }

    /**
     * id is always 0, so every entity mapped here has the same id. The card is copied field by
     * field when present and left null otherwise.
     */
    fun map(response: CabRewardsResponse): CabRewardsEntity {
        return CabRewardsEntity(
            id = 0,
            cabPoints = response.cabPoints,
            redeemableAmount = response.redeemableAmount,
            cabPointsValue = response.cabPointsValue,
            activeBookingCount = response.activeBookingCount,
            referralLink = response.referralLink,
            dateOfBirth = response.dateOfBirth,
            tierNameCurrent = response.tierNameCurrent,
            tierNameNext = response.tierNameNext,
            tierPointsToNext = response.tierPointsToNext,
            tierProgress = response.tierProgress,
            tierPointToMaintain = response.tierPointsToMaintain,
            tierProgressToMaintain = response.tierProgressToMaintain,
            card = response.card?.let {
                CardRewardEntity(
                    id = it.id,
                    imageUrl = it.imageUrl,
                    imageableId = it.imageableId
                )
            }
        )
    }
}
