/*
 * Provides a top bar that holds only a close button: a Material TopAppBar that fills the width,
 * with no background colour, no shadow and an empty title. The close icon sits in the navigation
 * slot, and tapping it calls the caller's handler.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources

/** A transparent app bar holding only the close button; [onClose] runs on tap. */
@Composable
fun CloseToolbar(modifier: Modifier = Modifier, onClose: () -> Unit) {
    // With a transparent background and zero elevation, the screen behind shows through and no
    // shadow edge is drawn. fillMaxWidth is chained after the caller's modifier.
    TopAppBar(
        modifier = modifier.fillMaxWidth(),
        backgroundColor = Color.Transparent,
        elevation = 0.dp,
        title = {},
        navigationIcon = {
            IconButton(onClick = onClose) {
                // The icon is tinted onPrimary, and its content description comes from the close
                // string so screen readers can announce it.
                Icon(
                    painter = painterResource(DrawableResources.ic_close),
                    contentDescription = stringResource(StringResources.close),
                    tint = MaterialTheme.colors.onPrimary,
                )
            }
        }
    )
}
