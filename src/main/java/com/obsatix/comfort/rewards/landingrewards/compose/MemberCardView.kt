/*
 * Renders the rewards member card from a rewards UI state. The container shows the loading view
 * while the request is loading and the tier banner otherwise, and it passes rewards data only on
 * success. The loading view pairs a looping Lottie animation with a centred message. The card view
 * picks a points target: the tier-maintenance target when the member has a tier name but no next
 * tier, otherwise the next-tier target. It turns current points into a rounded percentage for the
 * banner's progress bar, falls back to the VIP label and the bundled VIP background when data is
 * missing, and forwards taps to the caller.
 */
package com.obsatix.comfort.rewards.landingrewards.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigLandingTierBanner
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.taxi_data.local.entities.CabMemberTier

import kotlin.math.roundToInt

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.CabRewards
import unnamed.ColorPresets
import unnamed.RewardImage
import com.ralrivio.core.state.UiState
import unnamed.formatNumber
import com.ralrivio.core.model.taxi.payment.orDefault
import com.ralrivio.core.util.orZero

/**
 * Member card container that switches between [MemberCardLoadingView] and [MemberCardView].
 * @param paddingValues Padding applied around the card content.
 * @param cabRewardsState State containing the result of CAB rewards request.
 * @param onClick Callback triggered when the card is clicked.
 */
@Composable
fun MemberCardContainerView(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    cabRewardsState: State<UiState<CabRewards?>>,
    onClick: () -> Unit,
) {
    // Loading shows the placeholder, and Success passes its data into the card. Every other state
    // also renders the card, but with cabRewards left null, so the card shows its fallbacks and
    // the next-tier message.
    when (val uiState = cabRewardsState.value) {
        is UiState.Loading -> MemberCardLoadingView(
            paddingValues = paddingValues,
        )

        is UiState.Success -> MemberCardView(
            paddingValues = paddingValues,
            cabRewards = (cabRewardsState.value as? UiState.Success)?.data,
            onClick = onClick
        )
        else -> {
            // With no rewards, hasMaintainRequirements is false, so the card is in next-tier mode,
            // with the VIP label and the VIP background image.
            MemberCardView(
                paddingValues = paddingValues,
                onClick = onClick
            )
        }
    }
}

/**
 * Lottie-based loading animation for the member card area, looping forever.
 * @param modifier Modifier for the animation container.
 */
@Composable
fun MemberCardLoadingAnim(modifier: Modifier) {
    // The composition is read from the raw resource through a delegated state, so the animation
    // recomposes once it becomes available.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(R.raw.graphic_loyalty_card_loading)
    )
    // IterateForever keeps the progress state cycling, so the animation loops for as long as this
    // composable stays in composition.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )
    // The same composition drives both the progress state and the drawing, which keeps them in
    // step.
    LottieAnimation(
        composition = composition,
        progress = progress,
        modifier = modifier
    )
}

/**
 * Default loading placeholder that shows a loading animation and message text.
 * Used when rewards data is not yet available.
 * @param paddingValues Padding applied around the content.
 */
@Composable
fun MemberCardLoadingView(
    paddingValues: PaddingValues
) {
    // Full width lets the horizontally centred animation and the centre-aligned text line up
    // across the whole card area.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .fillMaxWidth(1f),
        verticalArrangement = Arrangement.Top
    ) {
        // This is a fixed 120dp square on the overlay background, centred within the column.
        MemberCardLoadingAnim(
            modifier = Modifier
                .background(ColorPresets.overlaySecondary)
                .width(120.dp)
                .height(120.dp)
                .align(Alignment.CenterHorizontally)
        )
        // The test tag is taken from a string resource, so UI tests find this label by that
        // resource's value.
        Text(
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag(stringResource(R.string.test_id_lbl_loading_zig_rewards)),
            text = stringResource(R.string.member_card_loading_message),
            style = AppTypography.paragraphBMedium,
            color = AppColors.textPrimary,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Main member card view displaying user's tier status and points progress.
 * Uses a tier banner layout with: tier badge, and the points amount to maintain the tier or to reach the next tier.
 * @param paddingValues Padding applied around the card.
 * @param cabRewards The cab rewards data containing tier and points information.
 * @param onClick Callback triggered when the card is clicked.
 */
@Composable
fun MemberCardView(
    paddingValues: PaddingValues = PaddingValues(0.dp),
    cabRewards: CabRewards? = null,
    onClick: () -> Unit
) {
    // This is true only when a tier name is present and non-empty and nextTier is null. For
    // example, tier "Gold" with no next tier selects maintain mode, while an empty tier name
    // selects next-tier mode even when nextTier is null.
    val hasMaintainRequirements = !cabRewards?.tierName.isNullOrEmpty() &&
        cabRewards?.nextTier == null
    // The maintain target is used as it is, while the next-tier target is converted with toFloat,
    // so both branches yield a float-valued target for the division below.
    val targetPoints = if (hasMaintainRequirements) {
        cabRewards?.maintainTierTarget
    } else {
        cabRewards?.nextTierTarget?.toFloat()
    }
    // The positive check on maxPoints below guards the division. For example, 250 points against a
    // target of 1000 gives 25, and 1500 against 1000 gives 150, because nothing here clamps the
    // percentage.
    val maxPoints = targetPoints.orDefault(100f)
    val currentPoints = cabRewards?.points.orZero
    // Percentage of the target points already earned
    val progress: Float? = if (maxPoints > 0f) currentPoints * 100 / maxPoints else null
    // The column only applies the caller's padding, and the banner inside fills the width.
    Column(
        modifier = Modifier
            .padding(paddingValues),
        verticalArrangement = Arrangement.Top
    ) {
        // The banner receives the current points as its metric and the rounded percentage as its
        // progress value. A null progress is passed through as null. The background uses the tier
        // image URL through Coil when one is present, and the bundled VIP banner otherwise. Clicks
        // go straight to onClick.
        CdgZigLandingTierBanner(
            modifier = Modifier.fillMaxWidth(),
            pointsLabelValue = stringResource(R.string.zig_point_unit),
            true,
            accountMetricValue = currentPoints,
            progressBarCurrentValue = progress?.roundToInt(),
            headerContent = {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .background(
                            color = AppColors.backgroundPrimary,
                            shape = RoundedCornerShape(66.dp)
                        )
                        .border(
                            width = 1.dp,
                            color = AppColors.borderSecondary,
                            shape = RoundedCornerShape(66.dp)
                        )
                        .padding(horizontal = 11.dp, vertical = 7.dp)
                ) {
                    // The crown is decorative, so its content description is null and
                    // accessibility services skip it.
                    Icon(
                        painter = painterResource(R.drawable.cdg_ic_crown_filled_small),
                        contentDescription = null,
                        modifier = Modifier.testTag(stringResource(R.string.test_id_img_tier_logo)),
                        tint = AppColors.iconSecondary
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // When the tier name is null or empty, the label shows the VIP tier value.
                    // Because that same emptiness check makes hasMaintainRequirements false, this
                    // fallback label always appears together with the next-tier message.
                    Text(modifier = Modifier.testTag(stringResource(R.string.test_id_lbl_user_tier)),
                        text = cabRewards?.tierName.takeIf { !it.isNullOrEmpty() } ?: CabMemberTier.VIP.value,
                        style = AppTypography.paragraphBSerif,
                        color = AppColors.textAccent,
                    )
                }
            },
            backgroundContent = {
                val rewardImage: RewardImage? = cabRewards?.tierImage
                val imageUrl = rewardImage?.url
                Image(
                    painter = imageUrl?.let { rememberAsyncImagePainter(it) }
                        ?: painterResource(R.drawable.bg_tier_banner_vip),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            },
            amountArea = {
                Text(
                    modifier = Modifier.testTag(stringResource(R.string.test_id_lbl_amount_to_maintain)),
                    text = if (hasMaintainRequirements) {
                        // In maintain mode, the message shows the formatted points still needed to
                        // keep the current tier.
                        stringResource(
                            R.string.spend_minimum_cabPoint_to_maintain_tier,
                            formatNumber(cabRewards?.pointsToMaintainTier)
                        )
                    } else {
                        // In every other case, including when there is no rewards data at all, the
                        // message shows the formatted points needed to reach the next tier.
                        stringResource(R.string.card_reward_point_to_next, formatNumber(cabRewards?.pointsToNextTier))
                    },
                    style = AppTypography.paragraphDMedium,
                    color = AppColors.textInversePrimary
                )
            },
            onClickListener = { onClick() }
        )
    }
}
