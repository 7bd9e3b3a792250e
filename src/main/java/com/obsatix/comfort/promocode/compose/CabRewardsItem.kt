/*
 * Renders the zig points row of a lazy list through ZigPointsSection and turns each toggle into a
 * state write plus a ZigPointEntity callback. The shared MutableState both feeds onTriggerSnackBar
 * and receives every new checked value.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.taxi_data.local.entities.ZigPointEntity

/**
 * Lazy list item showing the zig points section for the cab rewards.
 */
internal class CabRewardsItem(
    private val title: String,
    private val showSnackBarHostState: MutableState<Boolean>,
    private val onZigPointsChanged: ((ZigPointEntity) -> Unit)?,
    private val cabRewards: CabRewardsEntity?
) {
    @Composable
    fun renderItem(scope: LazyItemScope) {
        // The lazy item scope is not used, and the section reads the state's current value on each
        // composition.
        ZigPointsSection(
            modifier = Modifier,
            title = title,
            onTriggerSnackBar = showSnackBarHostState.value,
            onToggle = { checked ->
                updateSnackBar(showSnackBarHostState, onZigPointsChanged, cabRewards, checked)
            }
        )
    }

    private fun updateSnackBar(
        showSnackBarHostState: MutableState<Boolean>,
        function: ((ZigPointEntity) -> Unit)?,
        entity: CabRewardsEntity?,
        it: Boolean
    ) {
        // The state is written before the callback, so it changes even when onZigPointsChanged is
        // null; with cabRewards null, toggling on sends ZigPointEntity(true, false, null, null,
        // null).
        showSnackBarHostState.value = it
        function?.invoke(
            ZigPointEntity(
                it,
                false,
                entity?.cabPoints,
                entity?.redeemableAmount,
                entity?.cabPointsValue
            )
        )
    }
}
