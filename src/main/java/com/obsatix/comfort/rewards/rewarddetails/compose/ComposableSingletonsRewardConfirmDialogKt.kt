/*
 * Provides two fixed composable lambdas for the confirm and cancel button labels. Each one
 * resolves its text and its test id from string resources when it composes, and draws them in the
 * labelLarge style.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.AppTypography
import com.ralrivio.accompanist.designsystem.utils.testIdTag

internal object ComposableSingletonsRewardConfirmDialogKt {
    /**
     * Both strings are looked up on each composition, so they follow the current locale and
     * configuration.
     */
    val confirmButtonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.reward_details_confirm), modifier = Modifier.testIdTag(stringResource(R.string.test_id_btn_confirm)), style = AppTypography.labelLarge)
    }

    /**
     * Same shape as confirmButtonLabel. Only the label and test id resource ids differ.
     */
    val cancelButtonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.reward_details_cancel), modifier = Modifier.testIdTag(stringResource(R.string.test_id_btn_cancel)), style = AppTypography.labelLarge)
    }
}
