/*
 * Lets a vertically swipeable toolbar settle after nested scrolling: once child content finishes a
 * fling, the unconsumed vertical velocity goes to the shared SwipeableState, which animates to an
 * anchor.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity

@OptIn(ExperimentalMaterialApi::class)
internal class CollapsableToolbarConnection(
    private val swipeState: SwipeableState<SwipingStates>,
) : NestedScrollConnection {

    // Leftover fling velocity from the nested content settles the toolbar
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        swipeState.performFling(velocity = available.y)
        // The default onPostFling returns zero velocity, so nothing is passed on to outer parents.
        return super.onPostFling(consumed, available)
    }
}
