/*
 * Composable banners for tier points and benefits, each taking its badge and background as slot
 * lambdas and tappable only when an onClick is supplied. The history and landing banners use a
 * ConstraintLayout with two refs, so the background slot is sized to whatever the padded content
 * measures. The landing banner adds an optional progress bar and a description slot. The benefit
 * banner is a fixed-height centred Box. Point counts in the first two go through formatPoints,
 * which renders them with grouping separators.
 */
package com.ralrivio.accompanist.designsystem.component

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.ralrivio.accompanist.designsystem.theme.LocalCorner
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import java.text.DecimalFormat
import com.ralrivio.cdg_comfortconnect.R

/**
 * Resolves to 8.dp and is only used as the height of the landing banner's progress bar and its
 * track.
 */
private val bannerPadding: Dp = 16.dp / 2


/**
 * Shows the formatted points above the unit text, with the badge at the row's end. When title or
 * description is null, the test tags fall back to string resources.
 */
@Composable
fun CdgZigHistoryTierBanner(
    modifier: Modifier = Modifier,
    pointUnitText: String,
    points: Int,
    badge: @Composable RowScope.() -> Unit,
    background: @Composable BoxScope.() -> Unit,
    onClick: (() -> Unit)? = null,
    title : String? = null,
    description: String? = null,
) {
    // Passing onClick != null as the enabled flag keeps the banner from reacting to taps or
    // showing a ripple when no handler exists.
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 80.dp)
            .clickable(onClick != null) { onClick?.invoke() },
    ) {
        // The background is constrained to contentRef, not the parent, so the banner's height
        // follows its text and badge above the 80.dp minimum.
        val (backgroundRef, contentRef) = createRefs()

        // The background stretches over the bounds of the content
        Box(
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    top.linkTo(contentRef.top)
                    start.linkTo(contentRef.start)
                    bottom.linkTo(contentRef.bottom)
                    end.linkTo(contentRef.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
        ) {
            background()
        }

        // The padding is applied before constrainAs, so it is part of the content's measured size,
        // and the background covers that padding too.
        Row(
            Modifier
                .padding(LocalSpacing.current.medium)
                .constrainAs(contentRef){
                    width = Dimension.preferredWrapContent
                    height = Dimension.preferredWrapContent
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight of 1f makes the text column take all width the badge leaves, which pushes
            // the badge to the trailing edge.
            Column(
                Modifier
                    .weight(1f),
            ) {
                Text(
                    text = formatPoints(points),
                    modifier = Modifier.testIdTag(title ?: stringResource(R.string.tier_banner_points_tag)),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.labelMedium,
                )
                Text(
                    text = pointUnitText,
                    modifier = Modifier.testIdTag(description ?: stringResource(R.string.tier_banner_point_unit_tag)),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.captionMedium,
                )
            }
            // RowScope lets the caller align or weight the badge inside this row.
            badge()
        }
    }
}

/**
 * Lays out points, unit text and badge, then an optional progress bar, then the caller's
 * pointDescription slot, all over a background sized to this content. The clip rounds both the
 * background and the click ripple.
 */
@Composable
fun CdgZigLandingTierBanner(
    modifier: Modifier = Modifier,
    pointUnitText: String,
    showProgress: Boolean = true,
    points: Int,
    maxPoints: Int? = null,
    badge: @Composable RowScope.() -> Unit,
    background: @Composable BoxScope.() -> Unit,
    pointDescription : @Composable ColumnScope.() -> Unit,
    onClick: (() -> Unit)? = null,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalCorner.current.large))
            .defaultMinSize(minHeight = 143.dp)
            .clickable(onClick != null) { onClick?.invoke() },
    ) {
        val (backgroundRef, contentRef) = createRefs()

        // The background stretches over the bounds of the content
        Box(
            modifier = Modifier
                .constrainAs(backgroundRef) {
                    top.linkTo(contentRef.top)
                    start.linkTo(contentRef.start)
                    bottom.linkTo(contentRef.bottom)
                    end.linkTo(contentRef.end)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
        ) {
            background()
        }

        Column(
            Modifier
                .padding(LocalSpacing.current.medium)
                .constrainAs(contentRef){
                    width = Dimension.preferredWrapContent
                    height = Dimension.preferredWrapContent
                }
        ) {
            // The same weighted column as the history banner keeps the badge at the end of this
            // row.
            Row {
                Column(
                    Modifier
                        .weight(1f),
                ) {
                    Text(
                        text = formatPoints(points),
                        color = CdgZigColor.color10,
                        style = CdgZigTextStyle.subtitleLarge,
                    )
                    Text(
                        text = pointUnitText,
                        color = CdgZigColor.color14,
                        style = CdgZigTextStyle.captionMedium,
                    )
                }
                badge()
            }
            Spacer(Modifier.height(LocalSpacing.current.medium))
            // With showProgress false, the 7.dp spacer follows the medium spacer directly and no
            // bar is drawn.
            if (showProgress) {
                // Faded full-width track with the reached share of maxPoints drawn over it
                Box(modifier = Modifier.fillMaxWidth()) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(bannerPadding)
                            .alpha(0.5f)
                            .background(CdgZigColor.color13, RoundedCornerShape(50)),
                    )
                    // This local shadows the parameter so a null maxPoints counts as 0, and the
                    // division below then never runs on zero.
                    val maxPoints = maxPoints ?: 0
                    // The fill fraction is points / maxPoints, e.g. 750 of 1000 gives 0.75 of the
                    // track width. A maxPoints of 0 or null gives an empty bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(if (maxPoints > 0) points.toFloat() / maxPoints else 0f)
                            .height(bannerPadding)
                            .background(CdgZigColor.color02, RoundedCornerShape(50)),
                    )
                }
            }
            Spacer(Modifier.height(7.dp))
            pointDescription()
        }
    }
}

/**
 * A centred label above a badge, on a 156.dp tall background clipped to medium corners.
 */
@Composable
fun CdgZigTierBenefitBanner(
    modifier: Modifier = Modifier,
    label: @Composable () -> Unit,
    badge: @Composable ColumnScope.() -> Unit,
    background: @Composable BoxScope.() -> Unit,
    onClick: (() -> Unit)? = null,
) {
    // The height is fixed, so a tall label or badge is not given extra room.
    Box(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(LocalCorner.current.medium))
            .height(156.dp)
            .clickable(onClick != null) { onClick?.invoke() },
    ) {
        // Emitted before the Column, so it is drawn underneath the label and badge.
        background()
        // fillMaxSize with centred arrangement and alignment keeps the label and badge group in
        // the middle of the box whatever its width.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            label()
            Spacer(Modifier.height(LocalSpacing.current.small))
            badge()
        }
    }
}

/**
 * Shared by both point banners, so a change here affects every point count they show.
 */
fun formatPoints(points: Int): String {
    return points.formatWithSeparators()
}

private fun Int.formatWithSeparators(): String {
    // A fresh DecimalFormat is built on each call and uses the default locale's grouping symbol.
    // Its groups are 3 digits wide, so 1234567 becomes "1,234,567" in an English locale and 999
    // stays "999".
    val decimalFormat = DecimalFormat("###,###,###")

    // The Int is widened to Double before formatting. With no fraction digits in the pattern,
    // nothing follows the integer part.
    return decimalFormat.format(this.toDouble())
}
