/*
 * Holds two composable lambdas that draw the cancel and done button labels. Each is one Text using
 * the shared button typography and its own colour token, and each is created once as a val of this
 * object.
 */
package com.obsatix.comfort.rewards.rewardusage.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
object `ComposableSingletons$RewardUsageContentBottomSheetKt` {
    val cancelButtonText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.dialog_button_cancel),
            style = AppTypography.button(),
            color = AppColors.cancelText(),
        )
    }

    /**
     * The done label reads the cta_done string and uses the doneText colour, whereas the cancel
     * label uses cancelText.
     */
    val doneButtonText: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.cta_done),
            style = AppTypography.button(),
            color = AppColors.doneText(),
        )
    }
}
