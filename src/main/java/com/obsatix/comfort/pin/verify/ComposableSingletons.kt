/*
 * Holds fixed Compose lambdas, each rendering one localized text label or a full-screen loader, so
 * callers can reuse one instance as slot content instead of building a new lambda. Each text
 * lambda reads a string resource and pairs it with a design-system colour and text style. Some
 * lambdas carry a receiver scope, which limits where they can be invoked.
 */
package com.obsatix.comfort.pin.verify

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.zigSpacing
import com.ralrivio.core.compose.CdgZigFullScreenLoading

/**
 * Static composable content used by the verify PIN screen.
 */
internal object ComposableSingletons {
    /**
     * Uses the medium label style, while the next two labels use the large style with the same
     * colour.
     */
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.cta_need_help),
            color = CdgZigColor.color18,
            style = CdgZigTextStyle.labelMedium,
        )
    }

    val lambda2: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.cta_forgot_pin),
            color = CdgZigColor.color18,
            style = CdgZigTextStyle.labelLarge,
        )
    }

    val lambda3: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.cta_use_email_instead),
            color = CdgZigColor.color18,
            style = CdgZigTextStyle.labelLarge,
        )
    }

    /**
     * This is the only label with a modifier: horizontal padding from the theme's medium spacing
     * keeps space on both sides of the text.
     */
    val lambda4: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.label_or),
            modifier = Modifier.padding(
                horizontal = (MaterialTheme.zigSpacing).medium
            ),
            color = CdgZigColor.color16,
            style = CdgZigTextStyle.labelMedium,
        )
    }

    /**
     * The RowScope receiver means this can only be invoked where a RowScope is in scope, such as a
     * row-content slot.
     */
    val lambda5: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.cta_create_new_account),
            color = CdgZigColor.color27,
            style = CdgZigTextStyle.labelMediumBold,
        )
    }

    /**
     * Same receiver and style as lambda5, but with a different colour.
     */
    val lambda6: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_logout),
            color = CdgZigColor.color36,
            style = CdgZigTextStyle.labelMediumBold,
        )
    }
}

/**
 * Static composable content used by the verify PIN fragment.
 */
internal object VerifyPinFragmentSingletons {
    /**
     * The AnimatedVisibilityScope receiver fits the content slot of an AnimatedVisibility call, so
     * the loader appears and disappears with that animation.
     */
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
        CdgZigFullScreenLoading()
    }
}
