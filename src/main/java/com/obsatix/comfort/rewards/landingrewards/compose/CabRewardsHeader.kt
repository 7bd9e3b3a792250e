/*
 * Renders the rewards landing screen's tier banner from a cab rewards outcome and draws nothing
 * until that outcome is a success. The tier name falls back to VIP and also picks the background
 * image. The points to the next tier, when present, turn on both the progress bar and the
 * clickable line under it.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigLandingTierBanner
import com.ralrivio.accompanist.designsystem.component.formatPoints
import com.ralrivio.core.data.types.Outcome
import com.ralrivio.taxi_data.local.entities.CabMemberTier
import com.ralrivio.taxi_data.local.entities.CabRewardsEntity
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

/**
 * The member's tier banner at the top of the rewards landing screen, drawn once the cab rewards have loaded:
 * the tier, the points and the points still needed for the next tier. Tapping the banner opens the tier
 * benefits, tapping the points line the points history.
 */
@Composable
fun CabRewardsHeader(
    paddingValues: PaddingValues,
    cabRewards: State<Outcome<CabRewardsEntity>>,
    onPointHistoryClick: () -> Unit,
    onTierBenefitsClick: () -> Unit,
) {
    // Any outcome other than Success returns before anything is composed, so the slot stays empty.
    val rewards = (cabRewards.value as? Outcome.Success)?.data ?: return
    val tierName = rewards.tierNameCurrent.takeUnless { it.isNullOrEmpty() } ?: CabMemberTier.VIP.title
    // Missing points count as 0.
    val points = rewards.cabPoints ?: 0
    // With 1200 points and 300 to the next tier, the bar runs from 1200 towards a maximum of 1500
    // and the line shows the formatted 300. With no points-to-next figure, neither the progress
    // nor the line is shown.
    val toNext = rewards.tierPointsToNext?.toInt()
    CdgZigLandingTierBanner(
        modifier = Modifier.padding(paddingValues),
        pointUnitText = stringResource(R.string.zig_point_unit),
        showProgress = toNext != null,
        points = points,
        maxPoints = toNext?.let { points + it },
        badge = {
            Text(text = tierName, style = AppTypography.paragraphBSerif, color = AppColors.textAccent)
        },
        background = {
            Image(
                painter = painterResource(
                    when (tierName) {
                        // The name is matched against the tier titles, so the VIP fallback gets
                        // the VIP image and any other unmatched name gets the elite one.
                        CabMemberTier.VIP.title -> R.drawable.bg_tier_banner_vip
                        CabMemberTier.PRESTIGE.title -> R.drawable.bg_tier_banner_prestige
                        else -> R.drawable.bg_tier_banner_elite
                    },
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        },
        pointDescription = {
            if (toNext != null) {
                // Only this line opens the points history; a tap elsewhere on the banner goes to
                // the tier benefits.
                Text(
                    modifier = Modifier.clickable(onClick = onPointHistoryClick),
                    text = stringResource(R.string.card_reward_point_to_next, formatPoints(toNext)),
                    style = AppTypography.paragraphDMedium,
                    color = AppColors.textInversePrimary,
                )
            }
        },
        onClick = onTierBenefitsClick,
    )
}
