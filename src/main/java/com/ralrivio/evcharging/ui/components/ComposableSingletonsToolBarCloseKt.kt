/*
 * Holds one shared composable lambda that draws the close icon for a toolbar, with its description
 * taken from string resources.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources

@Suppress("ktlint")
internal object `ComposableSingletons$ToolBarCloseKt` {
    /**
     * Tints with onPrimary, the theme color meant for content drawn over the primary color.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.ic_close),
            contentDescription = stringResource(StringResources.close),
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}
