/*
 * Supplies composable lambdas for app bar slots: two back-arrow icons that differ only in tint,
 * and an empty title. Each is a property of an object, so one instance per slot is built once and
 * reused.
 */
package com.obsatix.comfort.rewards.rewarddetails.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.utils.testIdTag

internal object ComposableSingletonsRewardDetailsAppBarKt {
    /**
     * Draws the left-arrow drawable at 14 dp, tinted with the primary colour token and tagged with
     * the back-button test id.
     */
    val primaryBackIcon: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(14.dp).testIdTag(stringResource(R.string.test_id_btn_back)), painter = painterResource(id = R.drawable.cdg_ic_left), contentDescription = "Back", tint = AppColors.primary)
    }

    /**
     * Renders a Text with no characters, which fills a title slot without showing anything.
     */
    val emptyTitle: @Composable () -> Unit = {
        Text("")
    }

    /**
     * Identical to primaryBackIcon except that the tint comes from the onPrimary token.
     */
    val onPrimaryBackIcon: @Composable () -> Unit = {
        Icon(modifier = Modifier.size(14.dp).testIdTag(stringResource(R.string.test_id_btn_back)), painter = painterResource(id = R.drawable.cdg_ic_left), contentDescription = "Back", tint = AppColors.onPrimary)
    }
}
