/*
 * Shows a success screen that confirms a submitted star rating and a sent tip, with two actions
 * along the bottom edge. TipFeedbackSuccessScreen reads the rating and an already formatted amount
 * string from TipFeedbackSuccessUiState and passes them into two SuccessStatusCard slots.
 * BottomBar turns its two button clicks into TipFeedbackSuccessUiAction values sent through the
 * single onAction callback. A confetti animation is shown on entry and removed by a timer. The
 * scrolling content and a bottom-aligned overlay of confetti plus BottomBar are stacked in one
 * Box, so the overlay covers the end of the scroll area.
 */
package com.ralrivio.ngp.car_ride_ui.tip_feedback_success

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigLottieAnimation
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.core.compose.CdgZigSpacer
import com.ralrivio.core.compose.theme.CdgStatusSuccessContainer as cdgStatusSuccessContainer
import com.ralrivio.core.util.extension.statusBarAware
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.RatingBar

import kotlinx.coroutines.delay

// ─── Bottom action bar ────────────────────────────────────────────────────────

@Composable
private fun BottomBar(
    onViewReceipt: () -> Unit,
    onDone:        () -> Unit,
    modifier:      Modifier = Modifier,
) {
    val spacing = MaterialTheme.spacing
    // zIndex(1f) only orders this bar against its siblings in the overlay Column, so it draws over
    // the confetti animation placed just above it, and its top shadow stays visible. The bottom
    // padding is a fixed 50.dp rather than a spacing token.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .zIndex(1f)
            .rectangleShadow(16.dp, CdgZigShadow.TopShadow)
            .background(CdgZigColor.color17)
            .padding(
                start  = spacing.medium,
                top    = spacing.medium,
                end    = spacing.medium,
                bottom = 50.dp,
            ),
    ) {
        // Both buttons take weight(1f), so after the spacing.large gap is removed they split the
        // remaining width equally, whatever the length of their labels.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(spacing.large),
        ) {
            // VIEW RECEIPT — outlined style
            outlinedButton(
                onClick = onViewReceipt,
                stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                    true,
                    borderColor = CdgZigColor.color08,
                ),
                text = { Text(text = "VIEW RECEIPT") },
                shape = RoundedCornerShape(8.dp),
                modifier = Modifier.weight(1f),
            )

            // DONE — filled button
            filledButtonByType(
                onClick = onDone,
                text = { Text(text = "DONE") },
                buttonType = ButtonTypes.LIGHT_BLUE,
                modifier = Modifier.weight(1f),
            )
        }

    }
}

// ─── Success status card ──────────────────────────────────────────────────────

/**
 * Reusable status card used for the rating and tip-sent sections.
 *
 * Layout: [coloured circle icon] + [title + content] + [trailing success icon]
 */
@Composable
private fun SuccessStatusCard(
    iconRes:     Int,
    iconTint:    Color,
    circleColor: Color,
    text:        String,
    content:     @Composable () -> Unit,
) {
    val spacing = MaterialTheme.spacing

    // Modifier order matters here: the shadow is applied before the background so it sits behind
    // the card. The background comes before the padding, so the rounded fill covers the padded
    // area as well and the content is inset by spacing.extraLarge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .rectangleShadow(spacing.extraLarge, CdgZigShadow.LightShadow)
            .background(CdgZigColor.color17, RoundedCornerShape(spacing.extraLarge))
            .padding(spacing.extraLarge),
        horizontalArrangement = Arrangement.spacedBy(spacing.medium),
        verticalAlignment     = Alignment.CenterVertically,
    ) {
        // Coloured circle icon
        Box(
            modifier = Modifier
                .size(32.dp)
                .clip(CircleShape)
                .background(circleColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter            = painterResource(iconRes),
                contentDescription = null,
                modifier           = Modifier.size(16.dp),
                tint               = iconTint,
            )
        }

        // Title + content
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The caller's content slot is drawn under this title after a small gap. The
            // weight(1f) Column takes the width the two fixed-size icons leave free.
            Text(
                text = text,
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.titleLarge
            )
            CdgZigSpacer(height = spacing.small)
            content()
        }

        // This trailing icon does not depend on any parameter, so every card shows the same
        // success mark whatever iconRes and circleColor are passed.
        Icon(
            painter = painterResource(R.drawable.ic_payment_success),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = CdgZigColor.color29,
        )
    }
}

// ─── Preview ──────────────────────────────────────────────────────────────────

@Preview
@Composable
private fun TipFeedbackSuccessContentPreview() {
    // The preview state gives a rating of 4 and an amount string that the screen prints exactly as
    // given. No currency formatting happens in this file.
    val state = TipFeedbackSuccessUiState(
        rating = 4, tippedAmountDisplay = "S$2.00",
    )
    TipFeedbackSuccessScreen(
        state = state,
        onAction = {},
    )
}

/**
 * Apart from the confetti flag, the screen holds no state of its own. Everything it shows comes
 * from state, and every user action leaves through onAction.
 */
@Composable
internal fun TipFeedbackSuccessScreen(
    state: TipFeedbackSuccessUiState,
    onAction: (TipFeedbackSuccessUiAction) -> Unit,
    modifier: Modifier = Modifier,
) {

    // Because this uses remember and not rememberSaveable, the flag is lost when the composable
    // leaves composition. On return, the effect below starts again and the confetti plays again.
    var showConfetti by remember { mutableStateOf(false) }

    // The Unit key means the effect runs once per entry into composition. It is cancelled if the
    // screen leaves composition during the delay.
    LaunchedEffect(Unit) {
        // Show confetti animation
        showConfetti = true
        // Hiding is driven only by this 8_200 ms timer, not by the animation finishing. Changing
        // iterations below therefore does not change how long the animation stays in the layout.
        delay(8_200L)

        // Hide confetti animation
        showConfetti = false
    }

    // The Box stacks its children in order, so the bottom overlay Column declared second is drawn
    // on top of the scrolling Column.
    Box(
        modifier         = modifier
            .fillMaxSize()
            .background(CdgZigColor.color24)
            .statusBarAware(),
    ) {
        val spacing = MaterialTheme.spacing
        // verticalScroll comes before padding, so the padding is part of the scrolled content and
        // moves with it instead of staying fixed at the viewport edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image height is fixed at 220.dp. ContentScale.Fit scales the drawable to fit
            // inside that box without cropping it.
            Image(
                painter = painterResource(R.drawable.ic_thanks_for_supporting_driver),
                contentDescription = null,
                modifier = Modifier.height(220.dp),
                contentScale = ContentScale.Fit
            )
            CdgZigSpacer(height = spacing.medium)
            Text(
                text = stringResource(R.string.tip_feedback_success_title),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall,
                textAlign = TextAlign.Center
            )
            CdgZigSpacer(height = spacing.large)
            Text(
                text = stringResource(R.string.tip_feedback_success_description),
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.bodyMedium,
                textAlign = TextAlign.Center
            )

            CdgZigSpacer(height = spacing.extraSmall)

            // The RatingBar is display-only: `gesturesEnabled = false` and a no-op onRateChange keep the
            // submitted rating from being changed here. The Int rating is passed as a Float, so 4
            // shows four full stars.
            SuccessStatusCard(
                iconRes        = R.drawable.ic_taxi_star_yellow,
                iconTint       = CdgZigColor.color08,
                circleColor    = CdgZigColor.color03,
                text           = stringResource(R.string.tip_feedback_success_rating_submitted),
                content = {
                    RatingBar(
                        normalPainter = painterResource(R.drawable.ic_taxi_star_gray),
                        selectedPainter = painterResource(R.drawable.ic_taxi_star_yellow),
                        size = DpSize(20.dp, 20.dp),
                        gesturesEnabled = false,
                        currentRate = state.rating.toFloat(),
                        onRateChange = { }
                    )
                }
            )

            CdgZigSpacer(height = spacing.medium)

            SuccessStatusCard(
                iconRes        = R.drawable.ic_currency,
                iconTint       = CdgZigColor.color29,
                circleColor    = cdgStatusSuccessContainer,
                text           = stringResource(R.string.tip_feedback_success_tip_sent),
                content = {
                    Text(
                        text = state.tippedAmountDisplay,
                        color = CdgZigColor.color15,
                        style = CdgZigTextStyle.labelMedium
                    )
                },
            )

            // This tail spacer lets the last card scroll clear of the overlaid bottom bar. If the
            // bar grows taller than about 150.dp, the end of the tip card stays hidden behind it.
            CdgZigSpacer(height = 150.dp)
        }

        // The overlay is aligned to the bottom and wraps its content. While the confetti is shown,
        // the overlay is 212.dp plus the bar height; once it is hidden, the overlay shrinks to the
        // bar alone.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When showConfetti turns false, the Lottie composable leaves composition, so the
            // animation is removed at that moment even if it has not finished.
            if (showConfetti) {
                CdgZigLottieAnimation(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(212.dp),
                    rawRes = R.raw.anim_confetti_blown_up,
                    iterations = 2,
                )
            }
            // Each button sends one fixed action object, VIEW RECEIPT → OnViewReceiptClicked and
            // DONE → OnDoneClicked. Navigation and any other side effects are left to whoever
            // handles onAction.
            BottomBar(
                onViewReceipt = { onAction(TipFeedbackSuccessUiAction.OnViewReceiptClicked) },
                onDone = { onAction(TipFeedbackSuccessUiAction.OnDoneClicked) },
            )
        }
    }
}
