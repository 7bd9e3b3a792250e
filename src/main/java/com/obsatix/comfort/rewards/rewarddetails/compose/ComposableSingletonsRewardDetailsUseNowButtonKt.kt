/*
 * Holds one shared composable lambda for the use-now button label, taking its text and test id
 * from string resources and using the labelLarge type style.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.AppTypography
import com.ralrivio.accompanist.designsystem.utils.testIdTag

internal object ComposableSingletonsRewardDetailsUseNowButtonKt {
    /**
     * Built once with the object and reused wherever it is passed.
     */
    val useNowButtonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.reward_details_use_now), modifier = Modifier.testIdTag(stringResource(R.string.test_id_btn_use_now)), style = AppTypography.labelLarge)
    }
}
