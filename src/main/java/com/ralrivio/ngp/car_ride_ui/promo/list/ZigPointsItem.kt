/*
 * Shows the zig points entry of a lazy list. Each check click becomes a ZigPoint value built from
 * the current rewards info and is handed to the optional onChooseZigPoint callback.
 */
package com.ralrivio.ngp.car_ride_ui.promo.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.loyalty_data.domain.CabRewardsInfo
import com.ralrivio.ngp.promo_data.domain.ZigPoint

// List item showing the zig points entry of the promotion list.
internal class ZigPointsItem(
    private val cardReward: String,
    private val showSnackBarHostState: Boolean,
    private val onChooseZigPoint: ((ZigPoint) -> Unit)?,
    private val cabRewardsInfo: CabRewardsInfo?
) : @Composable
/**
 * Unlike the promo code rows, this block takes no index, so an instance renders the same entry
 * wherever it is placed.
 */
LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each click builds a new ZigPoint with isChosen false and the error flag given by
        // ZigPoints. With null cabRewardsInfo, availablePoint is null, but pointsMax and
        // pointsToRideFree become the text "null", because toString on null yields that.
        ZigPoints(
            Modifier,
            cardReward = cardReward,
            showSnackBarHostState = showSnackBarHostState,
            onClickCheck = { error ->
                onChooseZigPoint?.invoke(
                    ZigPoint(
                        isPointError = error,
                        isChosen = false,
                        availablePoint = cabRewardsInfo?.points,
                        pointsMax = cabRewardsInfo?.redeemableAmt.toString(),
                        pointsToRideFree = cabRewardsInfo?.pointsAmt.toString()
                    )
                )
            }
        )
    }

}
