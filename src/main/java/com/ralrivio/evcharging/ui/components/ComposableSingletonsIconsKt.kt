/*
 * Holds one shared composable lambda that draws the logo drawable as an Icon with a resource-based
 * description.
 */
package com.ralrivio.evcharging.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources

@Suppress("ktlint")
internal object `ComposableSingletons$IconsKt` {
    /**
     * No tint is passed, so the Icon takes its default tint from the current content color.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DrawableResources.ic_logo),
            contentDescription = stringResource(StringResources.logo),
        )
    }
}
