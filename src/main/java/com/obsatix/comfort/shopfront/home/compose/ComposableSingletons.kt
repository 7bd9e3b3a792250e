/*
 * Holds a single composable lambda that renders the verify-your-email button label in the
 * outlined-button text colour, for use as a button's RowScope content.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
internal object ComposableSingletons {

    /**
     * Because it lives on an object, one lambda instance is reused across compositions, while
     * stringResource still resolves the text on each call.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.verify_your_email_prompt_button_content),
            style = AppTypography.buttonText.copy(
                color = AppColors.outlinedButtonText
            )
        )
    }

}
