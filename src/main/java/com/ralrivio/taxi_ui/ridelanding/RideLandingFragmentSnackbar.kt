/*
 * Wraps a SnackbarHostState and draws the design system AppSnackbar bound to it, so messages shown
 * through that state appear in this snackbar.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.AppSnackbar
import com.ralrivio.accompanist.designsystem.utils.contentDescription
import com.ralrivio.taxi_ui.R

/**
 * Displays the snackbar composable
 */
internal class RideLandingFragmentSnackbar(
    private val state: SnackbarHostState
) {
    @Composable
    fun RenderSnackbar() {
        // The snackbar is raised 36dp from the bottom and labelled for accessibility through the
        // contentDescription modifier.
        AppSnackbar(
            modifier = Modifier
                .contentDescription(stringResource(R.string.accessibility_snack_bar_container))
                .padding(bottom = 36.dp),
            hostState = state
        )
    }
}
