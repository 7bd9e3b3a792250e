/*
 * Fills a ConstraintLayout scope with the body anchored at the top and the action buttons
 * stretched along the bottom, and routes the add action to trackAddressAction with the view model
 * and name state. It reads the scope's helpers hash code first and compares it after building, so
 * onLayoutChange runs only when the constraints changed.
 */
package com.ralrivio.taxi_ui.managefavourites.managesavedplacename

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayoutScope

import unnamed.SavedPlaceNameViewModel

// 📏 Constraint layout content with body and action buttons
@Composable
internal fun ManageSavedPlaceNameFragment.ConstraintLayoutContent(
    scope: ConstraintLayoutScope,
    onLayoutChange: () -> Unit,
    viewModel: SavedPlaceNameViewModel,
    isTablet: Boolean,
    nameState: MutableState<String>
) {
    // 📊 Layout change tracking
    val layoutChangeOld = scope.helpersHashCode
    // Reset clears the references and helpers left from the previous composition, so createRefs
    // hands out matching ids on every recomposition.
    scope.reset()

    val (bodyRef, buttonsRef) = scope.createRefs()

    // 📄 Body Content
    BodyContent(
        modifier = with(scope) {
            Modifier.constrainAs(bodyRef, ConstrainTopBottom)
        },
        viewModel = viewModel
    )

    // 🔘 Action Buttons
    actionButtons(
        modifier = with(scope) {
            Modifier.constrainAs(buttonsRef, ConstrainContentFill)
        },
        viewModel = viewModel,
        isTablet = isTablet,
        onAdd = {
            trackAddressAction(viewModel, nameState)
        }
    )

    // 📊 Layout change detection
    if (scope.helpersHashCode != layoutChangeOld) {
        // A changed hash means the constraint set differs from the last pass, so the caller is
        // told to measure again.
        onLayoutChange()
    }
}
