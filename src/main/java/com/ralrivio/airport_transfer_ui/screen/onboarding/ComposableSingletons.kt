/*
 * Holds one composable lambda that draws a text label, taking its wording from a string resource
 * and its color and style from design-system tokens.
 */
package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import androidx.compose.ui.res.stringResource
import com.ralrivio.airport_transfer_ui.R.string as Strings

object ComposableSingletons {

    /**
     * Nested object namespaces the lambda, so it is referenced as
     * ComposableSingletons.OnboardingScreenKt.lambda1.
     */
    object OnboardingScreenKt {

        /**
         * lambda-1 — text label shown on the onboarding screen.
         */
        val lambda1: @Composable () -> Unit = {
            Text(
                text = stringResource(Strings.onboarding_label),
                color = AppColors.labelColor(),
                style = AppTypography.labelStyle(),
            )
        }
    }
}
