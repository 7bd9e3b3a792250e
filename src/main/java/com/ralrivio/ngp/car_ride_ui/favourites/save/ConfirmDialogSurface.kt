/*
 * Puts the remove-confirmation content on a Surface with 16dp rounded corners and the color17
 * background, passing both callbacks through unchanged.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

@Composable
fun ConfirmDialogSurface(
    modifier: Modifier,
    onRemoveClicked: () -> Unit,
    onCancelClicked: () -> Unit,
) {
    // The caller's modifier goes on the Surface, so any size or position it sets applies to the
    // whole card.
    Surface(
        shape = RoundedCornerShape(16.dp),
        color = CdgZigColor.color17,
        modifier = modifier
    ) {
        ConfirmDialogRemoveContent(
            onRemoveClicked = onRemoveClicked,
            onCancelClicked = onCancelClicked
        )
    }
}
