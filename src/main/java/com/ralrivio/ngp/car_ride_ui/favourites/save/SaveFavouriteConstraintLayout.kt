/*
 * Lays out the save-favourite screen in a Compose ConstraintLayout scope. The body is pinned to
 * the top and sides, and the footer to the bottom and sides, with its height set to fill its
 * constraints. The footer's remove action logs an analytics event, then opens the removal dialog
 * by setting the shared flag.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.analytics.fullstory.EventDeleteFavourite
import com.ralrivio.core.util.orEmpty

internal class SaveFavouriteConstraintLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val fragment: SaveFavouriteFragment,
    private val state: State<SaveFavouriteState>,
    private val isShowingRemoveDialog: MutableState<Boolean>,
    private val changed: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The hash is read before reset so that helpers added or changed during this composition
        // can be detected at the end and reported through onHelpersChanged.
        val helpersHashCode = scope.helpersHashCode
        scope.reset()
        val createRefs = scope.createRefs()
        // createRefs yields a destructurable group of references; only the first and third are
        // bound here, and the second is left unused.
        val bodyContent = createRefs.component1()
        val footerContent = createRefs.component3()
        with(fragment) {
            BodyContent(
                modifier = with(scope) {
                    Modifier.constrainAs(bodyContent) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                },
                state = state
            )
        }
        with(fragment) {
            FooterContent(
                modifier = with(scope) {
                    Modifier.constrainAs(footerContent) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }
                },
                state = state,
            ) {
                // Update Analytics
                trackEvent(
                    EventDeleteFavourite(
                        mapOf("address" to state.value.originAddress?.address.orEmpty())
                    )
                )
                // Writing this caller-owned MutableState recomposes whatever reads it, so the
                // dialog flag outlives this lambda.
                isShowingRemoveDialog.value = true
            }
        }
        // Notify when helpers were added or changed during composition
        if (scope.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
