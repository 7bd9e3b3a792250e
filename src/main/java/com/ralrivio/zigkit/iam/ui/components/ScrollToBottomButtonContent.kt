/*
 * Shows a floating action button with a downward arrow that runs the given onClick. It uses the
 * theme's fabContainerColor together with the default FAB shape and elevation.
 */
package com.ralrivio.zigkit.iam.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.zigkit.iam.ui.theme.fabContainerColor

@Composable
fun ScrollToBottomButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    FloatingActionButton(
        onClick = onClick,
        modifier = modifier,
        shape = FloatingActionButtonDefaults.shape,
        containerColor = fabContainerColor(),
        elevation = FloatingActionButtonDefaults.elevation()
    ) {
        // A null contentDescription gives the icon no label for accessibility services, so the
        // button exposes no text description unless the caller's modifier adds one.
        Icon(
            imageVector = Icons.Filled.KeyboardArrowDown,
            contentDescription = null
        )
    }
}
