/*
 * Holds six fixed composable lambdas as vals of nested singleton objects. Each draws one piece of
 * content: a tinted icon, four texts in the button typography, or a logo image. Because each val
 * lives in an object, its lambda is built once on first access, and every caller shares that one
 * instance. None of the lambdas takes parameters; each reads its string or drawable from
 * resources, so its output changes only with resources and theme tokens.
 */
package com.obsatix.comfort.comfortprotect.registeroptin.compose

import androidx.compose.foundation.layout.B
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.taxi_ui.custom.compose.FitImage
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
object ComposableSingletons {

    /** Reusable composable content of the register opt-in screen. */
    object RegisterOptInUiContentKt {

        /**
         * contentDescription is null, so accessibility services get no label for this icon.
         */
        val lambda1: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.cdg_ic_close_small),
                contentDescription = null,
                tint = AppColors.iconTint,
            )
        }

        /**
         * Uses the primaryButtonText color, as lambda6 does, while lambda3 and lambda5 use
         * secondaryText instead.
         */
        val lambda2: @Composable () -> Unit = {
            Text(
                stringResource(R.string.button_opt_in_manually),
                style = AppTypography.button,
                color = AppColors.primaryButtonText,
            )
        }

        val lambda3: @Composable () -> Unit = {
            Text(
                stringResource(R.string.button_opt_in_singpass),
                style = AppTypography.button,
                color = AppColors.secondaryText,
            )
        }

        /**
         * The logo is sized only through Modifier.B(75.dp) and, like the icon, has no content
         * description.
         */
        val lambda4: @Composable () -> Unit = {
            FitImage(
                modifier = Modifier.B(75.dp),
                painter = painterResource(R.drawable.ic_singpass_logo_fullcolours),
                contentDescription = null,
            )
        }

        val lambda5: @Composable () -> Unit = {
            Text(
                stringResource(R.string.comfort_protect_not_now_button),
                style = AppTypography.button,
                color = AppColors.secondaryText,
            )
        }

        val lambda6: @Composable () -> Unit = {
            Text(
                stringResource(R.string.comfort_protect_opt_in_button),
                style = AppTypography.button,
                color = AppColors.primaryButtonText,
            )
        }
    }
}
