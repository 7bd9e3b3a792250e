/*
 * Lays out the ride landing content as a full-size box that can be swiped vertically between two
 * anchors, and uses that swipe to drive a MotionLayout. Nested scrolls from the children go
 * through ContentSwipeConnection, so they act on the same swipe state. Each recomposition turns
 * the swipe progress into a motion progress between 0 and 1. While the view model holds a
 * favourite address, a confirm dialog is also shown, and emitted values go to a handler lambda.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.constraintlayout.compose.ExperimentalMotionApi
import androidx.constraintlayout.compose.MotionLayout
import androidx.constraintlayout.compose.MotionScene
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.managefavourites.manage.ConfirmRemoveFavouriteDialog
import com.ralrivio.taxi_ui.util.extensions.ValueEmitted
import com.ralrivio.taxi_ui.ridelanding.RideLandingViewModel

@OptIn(ExperimentalMaterialApi::class, ExperimentalMotionApi::class)
internal class ContentBoxWithConstraintsLambda(
    private val modifier: Modifier,
    private val maxHeightDp: Float,
    private val swipeState: SwipeableState<SwipingStates>,
    private val viewModel: RideLandingViewModel,
    private val fragment: RideLandingFragment,
) {
    @Composable
    operator fun invoke(scope: BoxWithConstraintsScope) {
        // Built once and kept across recompositions, so it keeps the swipeState it first received.
        val nestedScrollConnection = remember {
            ContentSwipeConnection(
                swipeState,
            )
        }

        Box(
            modifier = modifier
                .fillMaxSize()
                .swipeable(
                    state = swipeState,
                    anchors = mapOf(
                        0f to SwipingStates.COLLAPSED,
                        maxHeightDp * 2 to SwipingStates.EXPANDED,
                    ),
                    orientation = Orientation.Vertical,
                    thresholds = ContentSwipeThresholdLambda,
                )
                .nestedScroll(nestedScrollConnection),
        ) {
            val context = LocalContext.current
            // The motion scene JSON is read once and kept across recompositions.
            val motionSceneContent = remember {
                context.resources.openRawResource(R.raw.motion_scene_ride_car).use { it.readBytes() }
                    .decodeToString()
            }

            // Any exception from reading progress gives null, which the next step treats as a
            // fraction of 0.
            val swipeProgress = try {
                swipeState.progress
            } catch (e: Throwable) {
                null
            }
            // The fraction is used as is when b() is COLLAPSED and inverted otherwise. In the
            // other case a fraction of 0.25 gives 0.75, and null gives 1.
            val currentProgressValue = if (swipeProgress?.b() == SwipingStates.COLLAPSED) {
                swipeProgress.fraction
            } else {
                1f - (swipeProgress?.fraction ?: 0f)
            }
            MotionLayout(
                motionScene = MotionScene(content = motionSceneContent),
                progress = currentProgressValue,
                modifier = Modifier.fillMaxSize(),
            ) {
                ContentMeasureContentLambda(fragment).invoke(this)
            }
        }

        // The dialog appears only while the address is non-null, and that address is bound into
        // the delete callback.
        val newFavouriteAddress = viewModel.favouriteAddress().collectAsState().value
        if (newFavouriteAddress != null) {
            ConfirmRemoveFavouriteDialog(
                onDeleteFavAddressButtonClicked = DeleteFavouriteConfirmLambda(
                    fragment,
                    newFavouriteAddress,
                ),
                onDismissRequest = DismissFavouriteLambda(fragment),
            )
        }

        viewModel.valueEvents().ValueEmitted(onEmitted = ContentValueEmittedLambda(fragment, viewModel))
    }
}
