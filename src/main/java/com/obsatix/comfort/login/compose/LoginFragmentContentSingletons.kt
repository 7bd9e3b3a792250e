/*
 * Holds two composable lambdas as fixed object values, so the same instances are reused instead of
 * being created again: a plain next label, and a description text meant for an animated visibility
 * block.
 */
package com.obsatix.comfort.login.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import androidx.compose.animation.AnimatedVisibilityScope
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import androidx.compose.ui.res.stringResource

internal object LoginFragmentContentSingletons {
    /**
     * Plain Text with default styling and no receiver, so it fits any ordinary composable content
     * slot.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.landing_label_next),
        )
    }

    /**
     * The AnimatedVisibilityScope receiver means this can only be called as AnimatedVisibility
     * content; its padding, colour and style all come from design system tokens.
     */
    val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Text(
            modifier = Modifier
                .padding(
                    bottom = getSpacing(CdgTheme).descriptionSpacing(),
                ),
            text = stringResource(R.string.landing_label_button_description),
            color = AppColors.buttonTextColor(),
            style = AppTypography.buttonTextStyle(),
        )
    }
}
