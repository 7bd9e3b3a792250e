/*
 * Renders the ride landing screen as a vertically swipeable sheet whose swipe position drives a
 * MotionLayout scene loaded from a raw resource. Drags and flings reach the shared SwipeableState
 * directly through the swipeable modifier, or through a nested scroll connection when they come
 * from scrolling children. The swipe progress becomes a 0 to 1 fraction that places the card, the
 * place carousel and the bottom button. The fragment receives their clicks, and the view state
 * collector decides when an address confirmation dialog is shown and when the screen dismisses
 * itself.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Velocity
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.ralrivio.taxi_ui.util.extensions.collect
import unnamed.SelectedAddressDialog
import com.ralrivio.taxi_ui.ridelanding.ViewStateCollector

@OptIn(ExperimentalMaterialApi::class, ExperimentalMotionApi::class)
@Composable
internal fun BoxWithConstraintsScope.RideLandingContent(
    modifier: Modifier,
    maxHeight: Float,
    swipeState: SwipeableState<SwipingStates>,
    viewState: ViewStateCollector,
    fragment: RideLandingFragment
) {
    // Lets nested scrolling content drive the swipe state
    val nestedScrollConnection = remember {
        // Created once by remember and bound to the same swipeState, so scrolling children and the
        // outer swipeable modifier move one shared sheet position.
        object : NestedScrollConnection {
            /**
             * Only upward deltas (negative y) are offered to the sheet before the child scrolls;
             * performDrag returns how much the sheet took, and the child gets the remainder.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                return if (delta < 0) {
                    Offset(0f, swipeState.performDrag(delta))
                } else {
                    Offset.Zero
                }
            }

            /**
             * Whatever the child could not consume, in either direction, is passed on to drag the
             * sheet.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                Offset(0f, swipeState.performDrag(available.y))

            /**
             * The leftover fling velocity lets the sheet settle onto an anchor; the default result
             * is then returned, so the fling is not reported as consumed.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                swipeState.performFling(available.y)
                return super.onPostFling(consumed, available)
            }
        }
    }

    // Anchors sit at 0 and twice maxHeight with a 0.5 threshold, so with maxHeight 800 a release
    // past 800 settles at EXPANDED (1600) and one below it returns to COLLAPSED.
    Box(
        modifier
            .fillMaxSize()
            .swipeable(
                state = swipeState,
                anchors = mapOf(0f to SwipingStates.COLLAPSED, maxHeight * 2 to SwipingStates.EXPANDED),
                orientation = Orientation.Vertical,
                thresholds = { _, _ -> FractionalThreshold(0.5f) }
            )
            .nestedScroll(nestedScrollConnection)
    ) {
        val context = LocalContext.current
        // Read and decoded once and kept across recompositions, so the raw resource is not
        // reopened on every frame of a swipe.
        val motionScene = remember {
            context.resources.openRawResource(com.ralrivio.taxi_ui.R.raw.ride_landing_motion)
                .use { it.readBytes().decodeToString() }
        }
        // A failing progress read gives null, which skips the first two branches and yields 1 - 0
        // = 1f; moving from EXPANDED with fraction 0.3 gives 0.7, so the scene always measures
        // from collapsed (0) to expanded (1).
        val fraction = kotlin.runCatching { swipeState.progress }.getOrNull().let {
            when {
                // resting at an anchor
                it != null && it.from == it.to -> if (it.to == SwipingStates.EXPANDED) 1f else 0f
                // moving away from the collapsed state
                it?.from == SwipingStates.COLLAPSED -> it.fraction
                // moving away from the expanded state
                else -> 1 - (it?.fraction ?: 0f)

            }
        }

        // Each child below is matched to a constraint set in the scene by its layoutId, so ids
        // must match those in the motion resource.
        MotionLayout(
            MotionScene(content = motionScene),
            progress = fraction,
            modifier = Modifier.fillMaxSize(),
        ) {

            PickFromMapCard(
                modifier = Modifier
                    .layoutId(com.ralrivio.taxi_ui.R.id.card)
            ) {
                // Tapping the card starts location picking for the destination and navigates from
                // this route to the search screen.
                fragment.startPickLocationFlow(
                    isDestination = true,
                    currentRouteId = com.ralrivio.taxi_ui.R.id.rideLandingFragment,
                    actionId = com.ralrivio.taxi_ui.R.id.action_rideLandingFragment_to_searchFragment
                )
            }

            PlaceCarousel(
                modifier = Modifier.layoutId(com.ralrivio.taxi_ui.R.id.locations),
                fragment = fragment
            )

            BottomButton(
                modifier = Modifier.layoutId(com.ralrivio.taxi_ui.R.id.action),
                onClick = {
                    fragment.onAction()

                }
            )
        }

        // The dialog stays composed while an address id is selected; dismissing clears the id to
        // null, which removes it on the next recomposition.
        val address = viewState.selectedAddressId.collectAsState().value
        if (address != null) {
            SelectedAddressDialog(
                onConfirm = { fragment.viewModel.confirmSelectedAddress(address) },
                onDismiss = { fragment.viewModel.setSelectedAddress(null) }
            )
        }

        // Only a true value triggers dismissal; false or null values are ignored.
        viewState.dismissFlags.collect {
            if (it == true) {
                fragment.dismissOrGoBack()
            }
        }


    }
}
