/*
 * Keeps one composable lambda that draws the localized skip text with the design system's
 * titleLarge style and color15, typed with a RowScope receiver to fit button-style content slots.
 */
package com.obsatix.comfort.scanner.guideline.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Being an object property, the lambda is created once and the same instance is shared by every
 * caller.
 */
object GuidelineContentKt {

    // Label shown inside the skip text button
    val buttonContentLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.btn_skip),
            color = CdgZigColor.color15,
            style = CdgZigTextStyle.titleLarge,
        )
    }
}
