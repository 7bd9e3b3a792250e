/*
 * Keeps one reusable composable lambda that draws an OK button label, read from string resources
 * in the labelLarge style.
 */
package com.obsatix.comfort.rewards.rewarddetails

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.AppTypography

internal object ComposableSingletonsRewardDetailsFragmentKt {
    /**
     * Created once along with the object, so every caller gets the same lambda instance.
     */
    val okButtonLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.surge_btn_ok), style = AppTypography.labelLarge)
    }
}
