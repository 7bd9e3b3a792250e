/*
 * Keeps three composable lambdas for the catalogue's top bar: a title text, a back icon and a
 * my-rewards icon, each tagged with a test id read from string resources. Since they are vals on
 * an object, each lambda instance is built once and can be handed to a bar as a slot without being
 * recreated on recomposition.
 */
package com.obsatix.comfort.rewards.rewardscatalogue

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppStyles

// Static composable lambdas used by the rewards catalogue screen's toolbar.
@Suppress("ktlint")
internal object ComposableSingletons {

    /**
     * Both the text and its test tag are read from resources inside the lambda, so they follow the
     * current locale and configuration at each composition.
     */
    val titleComposable: @Composable () -> Unit =
        {
            Text(
                text = stringResource(id = R.string.rewards_catalogue_title),
                style = AppStyles.Sub160,
                modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_reward_catalogue))
            )
        }

    /**
     * Sized to 14 dp and tinted with the shared icon tint token, the same as the my-rewards icon
     * below, so changes to one usually belong in both.
     */
    val backIconComposable: @Composable () -> Unit =
        {
            Icon(
                modifier = Modifier
                    .size(14.dp)
                    .testIdTag(stringResource(id = R.string.test_id_btn_back)),
                painter = painterResource(R.drawable.cdg_ic_left),
                contentDescription = "Back",
                tint = AppColors.iconTint
            )
        }

    /**
     * Draws the ticket drawable, and its test tag differs from the back icon's so UI tests can
     * tell the two buttons apart.
     */
    val myRewardsIconComposable: @Composable () -> Unit =
        {
            Icon(
                modifier = Modifier
                    .size(14.dp)
                    .testIdTag(stringResource(id = R.string.test_id_btn_my_rewards)),
                painter = painterResource(R.drawable.cdg_ic_ticket),
                contentDescription = "",
                tint = AppColors.iconTint
            )
        }
}
