/*
 * Renders a booking detail screen in Jetpack Compose from a BookingDetailState. A scrollable
 * column shows, in order, an image header with a back arrow and the booking status, a booking
 * number banner, a BookingDetailComponent card, refund and punctuality notices, and a price
 * summary that ends in a payment card. An outer ConstraintLayout pins that column to the top. Only
 * when the status text contains "Confirmed" does it also pin a cancel button footer to the bottom,
 * laid over the column. The same isConfirmed check adds a spacer at the end of the column so its
 * last content can scroll clear of that footer. The state is only read here; user actions leave
 * through the onBackPressed and onCancelBooking callbacks.
 */
package com.ralrivio.on_demand_ui.screen.bookingdetail.component

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.material.Button
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailComponent
import com.ralrivio.shared.bus.ui.common.bookingdetailcomponent.BookingDetailTestIds as BookingDetailConfig
import com.ralrivio.on_demand_ui.screen.bookingdetail.BookingDetailState
import com.ralrivio.on_demand_ui.screen.bookingdetail.BookingPriceSummary
import com.ralrivio.on_demand_ui.R.drawable as BookingResources
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.on_demand_ui.R.drawable as Drawables
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens2
import com.ralrivio.shared.bus.R.string as Strings
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
fun BookingDetailScreen(
    onBackPressed: () -> Unit,
    state: BookingDetailState,
    bookingDetail: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    onCancelBooking: () -> Unit,
    modifier: Modifier = Modifier
) {
    ConstraintLayout {
        // Both references are created on every composition, but cancelBookingContent is
        // constrained only when the footer is composed; for an unconfirmed booking it stays
        // unattached.
        val (mainContent, cancelBookingContent) = createRefs()
        // fillMaxSize plus verticalScroll lets the column fill the screen while its content grows
        // taller than the screen and scrolls.
        Column(
            modifier = modifier
                .background(ColorPalette.background)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .constrainAs(mainContent) {
                    // There is no bottom link, so the column's height comes from fillMaxSize
                    // rather than from the footer. The footer therefore lies on top of the
                    // column's lower edge instead of shrinking it.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
        ) {
            // Header drawn over the background image
            Box(
                modifier = modifier
                    .paint(
                        painter = painterResource(Drawables.bookingHeader),
                        contentScale = ContentScale.FillWidth
                    )
            ) {
                // The inner ConstraintLayout is drawn over the header image and places the title
                // relative to the back button, so the title follows the button if the button's
                // size changes.
                ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
                    val (backButton, title) = createRefs()
                    IconButton(
                        onClick = onBackPressed,
                        modifier = Modifier.constrainAs(backButton) {
                            start.linkTo(parent.start)
                            top.linkTo(parent.top)
                        }
                    ) {
                        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                    }
                    Text(
                        text = state.booking.status,
                        modifier = Modifier.constrainAs(title) {
                            // Centring the title vertically on the arrow and starting it at the
                            // arrow's end keeps the two on one line. The title shows the raw
                            // status string, which is the same text isConfirmed tests.
                            centerVerticallyTo(backButton)
                            start.linkTo(backButton.end)
                        },
                        style = TypographyTokens.heading
                    )
                }
            }

            Column(modifier = modifier) {
                // The fixed 60dp banner rounds only its top corners, so it sits like a tab above
                // the card that follows.
                Box(
                    modifier = modifier
                        .padding(horizontal = SpacingTokens2.spacing.screenPadding)
                        .height(60.dp)
                        .clip(
                            RoundedCornerShape(
                                topStart = SpacingTokens2.spacing.headerPadding,
                                topEnd = SpacingTokens2.spacing.headerPadding
                            )
                        )
                        .background(ColorPalette.headerBackground)
                ) {
                    Row(
                        modifier = Modifier
                            .padding(SpacingTokens2.spacing.headerPadding)
                            .fillMaxWidth()
                    ) {
                        // Both texts take weight 1f, so they split the row's width evenly: a 320dp
                        // row gives each text 160dp. The number is end-aligned so it sits against
                        // the right edge.
                        Text(
                            text = "Booking No:",
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                            color = ColorPalette.textPrimary,
                            style = TypographyTokens.heading,
                        )
                        Text(
                            text = state.booking.bookingNo,
                            modifier = Modifier
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                            color = ColorPalette.textPrimary,
                            textAlign = TextAlign.End,
                            style = TypographyTokens.heading,
                        )
                    }
                }

                // The -20dp offset draws the card 20dp higher, over the bottom of the 60dp banner.
                // Offset moves only where the card is drawn; its layout slot stays in place, so
                // the items after it do not move up.
                BookingDetailComponent(
                    modifier = Modifier
                        .padding(horizontal = SpacingTokens2.spacing.screenPadding)
                        .offset(y = (-20).dp),
                    state = state.booking.card,
                    titleSlot = {
                        Text(text = state.booking.status, style = TypographyTokens.heading)
                    },
                    provideChipComponent = {},
                    subtitleSlot = {
                        Text(text = state.priceSummary.totalPrice, style = TypographyTokens.summary)
                    },
                    testIdsSet = BookingDetailConfig(),
                    bottomSlot = {
                        Text(text = state.priceSummary.balanceDue, style = TypographyTokens.summary)
                    },
                    topBackgroundColorRes = BookingResources.primary,
                    bottomBackgroundColorRes = BookingResources.secondary
                )

                // An 8dp divider with sectionSpacing above it works as a heavy band that separates
                // the card from the notices.
                Divider(modifier = Modifier.padding(top = SpacingTokens2.spacing.sectionSpacing), thickness = 8.dp, color = ColorPalette.divider)

                RefundNotice(modifier = modifier)

                PriceSummary(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = SpacingTokens2.spacing.screenPadding)
                        .padding(vertical = SpacingTokens2.spacing.screenPadding)
                        .wrapContentHeight(),
                    data = state.priceSummary,
                    domain = state.creditCard
                )
            }
            // Leaves room for the cancel button laid over the bottom of the content
            if (isConfirmed(state)) {
                // The 60dp height is a fixed allowance and is not measured from the footer. If the
                // footer's padding or button size changes, this value may need to change with it.
                Spacer(modifier = Modifier.height(60.dp))
            }
        }
        // This uses the same predicate as the spacer above, so the spacer and the footer always
        // appear together.
        if (isConfirmed(state)) {
            CancelBookingFooter(
                modifier = Modifier.constrainAs(cancelBookingContent) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                onCancelBooking = onCancelBooking
            )
        }
    }
}

/**
 * Draws a full-width strip in the surface colour that holds the cancel button. Because the strip
 * has its own background, scrolled content does not show around the button.
 */
@Composable
private fun CancelBookingFooter(modifier: Modifier, onCancelBooking: () -> Unit) {

    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(ColorPalette.surface)
    ) {
        // screenPadding on the start, end, top and bottom spaces the button away from the strip's
        // edges. The button label is a literal English string, not a string resource.
        Button(
            onClick = onCancelBooking,
            modifier = modifier
                .padding(horizontal = SpacingTokens2.spacing.screenPadding)
                .padding(top = SpacingTokens2.spacing.screenPadding)
                .padding(bottom = SpacingTokens2.spacing.screenPadding)
                .fillMaxWidth(),
            shape = RoundedCornerShape(SpacingTokens2.corners.button),
            colors = ButtonDefaults.buttonColors(backgroundColor = ColorPalette.buttonBackground),
            content = { Text(text = "Cancel Booking") }
        )
    }
}

/**
 * Draws a rounded card with two heading and body pairs. The headings come from string resources,
 * but the bodies are literal English text, so only the headings follow the device locale.
 */
@Composable
private fun RefundNotice(modifier: Modifier) {
    Box(modifier = modifier.padding(top = SpacingTokens2.spacing.screenPadding)) {
        // The clip comes before the background, so the surface colour is drawn inside the rounded
        // shape. The corner radius reuses screenPadding.
        Column(
            modifier
                .padding(horizontal = SpacingTokens2.spacing.screenPadding)
                .clip(RoundedCornerShape(SpacingTokens2.spacing.screenPadding))
                .background(ColorPalette.surface)
        ) {
            // Every row uses cardPadding on the sides and screenPadding on top, which gives even
            // vertical rhythm inside the card.
            Row(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                    .padding(top = SpacingTokens2.spacing.screenPadding)
            ) {
                Text(
                    text = stringResource(Strings.refundNoticeTitle),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.textPrimary,
                    textAlign = TextAlign.Start,
                    style = TypographyTokens.heading
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                    .padding(top = SpacingTokens2.spacing.screenPadding)
            ) {
                Text(
                    text = "There will be no refund if cancellation is made within 30 minutes before the ride commences.",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.textSecondary,
                    textAlign = TextAlign.Start,
                    style = TypographyTokens.body
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                    .padding(top = SpacingTokens2.spacing.screenPadding)
            ) {
                Text(
                    text = stringResource(Strings.punctualityNoticeTitle),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.textPrimary,
                    textAlign = TextAlign.Start,
                    style = TypographyTokens.heading
                )
            }
            Row(
                modifier = Modifier
                    .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                    .padding(top = SpacingTokens2.spacing.screenPadding)
            ) {
                // The trailing newline adds one empty text line. This last row has no bottom
                // padding, so that line supplies the space under the text.
                Text(
                    text = "Please be on time as the bus does not wait.\n",
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ColorPalette.textSecondary,
                    textAlign = TextAlign.Start,
                    style = TypographyTokens.body
                )
            }
        }
    }
}

/**
 * Builds a price card from a title and thin divider, a Total row, an optional promo row, a Balance
 * Due row and a payment card. Each row pairs a start-aligned label with an end-aligned value, and
 * weight 1f gives each side half the row's width. domain may be null; in that case both payment
 * card fields are passed as null.
 */
@Composable
private fun PriceSummary(modifier: Modifier, data: BookingPriceSummary, domain: CreditCardDomain?) {
    // As in RefundNotice, the clip comes before the background so the card's colour stays within
    // its rounded corners.
    Column(
        modifier
            .clip(RoundedCornerShape(SpacingTokens2.spacing.screenPadding))
            .background(ColorPalette.surface)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                .padding(top = SpacingTokens2.spacing.screenPadding)
        ) {
            Text(
                text = stringResource(Strings.priceSummaryTitle),
                modifier = Modifier.align(Alignment.CenterVertically),
                color = ColorPalette.textPrimary,
                textAlign = TextAlign.Start,
                style = TypographyTokens.heading
            )
        }
        Divider(
            modifier = Modifier
                .padding(top = SpacingTokens2.spacing.sectionSpacing)
                .padding(horizontal = SpacingTokens2.spacing.cardPadding),
            thickness = 1.dp,
            color = ColorPalette.divider
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                .padding(top = SpacingTokens2.spacing.rowSpacing)
        ) {
            Text(
                text = "Total",
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                color = ColorPalette.textStrong,
                textAlign = TextAlign.Start,
                style = TypographyTokens.summary
            )
            Text(
                text = data.totalPrice,
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                color = ColorPalette.textStrong,
                textAlign = TextAlign.End,
                style = TypographyTokens.summary
            )
        }
        // The promo row appears only when promoDiscount is non-empty, so a "" discount hides it
        // completely. The code line inside it depends separately on promoCode, so a discount can
        // appear with just the "Promo Code" label.
        if (data.promoDiscount.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                    .padding(top = SpacingTokens2.spacing.rowSpacing)
            ) {
                // Weight 1f gives the label column half the row. The label and the optional code
                // line are stacked inside it, and the column is centred vertically against the
                // discount value.
                Column(modifier = Modifier.align(Alignment.CenterVertically).weight(1f)) {
                    Text(
                        text = "Promo Code",
                        color = ColorPalette.textStrong,
                        textAlign = TextAlign.Start,
                        style = TypographyTokens.summary
                    )
                    // This check guards the non-null assertion on promoCode below, because
                    // promoCode is nullable even when a discount is present.
                    if (data.promoCode.isNotNullOrEmpty()) {
                        Text(
                            text = data.promoCode!!,
                            color = ColorPalette.textSecondary,
                            textAlign = TextAlign.Start,
                            style = TypographyTokens.caption
                        )
                    }
                }
                Text(
                    text = data.promoDiscount,
                    modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                    color = ColorPalette.textStrong,
                    textAlign = TextAlign.End,
                    style = TypographyTokens.summary
                )
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                .padding(top = SpacingTokens2.spacing.rowSpacing)
        ) {
            Text(
                text = "Balance Due",
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                color = ColorPalette.textStrong,
                textAlign = TextAlign.Start,
                style = TypographyTokens.summary
            )
            Text(
                text = data.balanceDue,
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                color = ColorPalette.textStrong,
                textAlign = TextAlign.End,
                style = TypographyTokens.summary
            )
        }
        // balanceDue is passed as the totalPrice argument, so the card shows the amount still owed
        // rather than data.totalPrice.
        PaymentCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacingTokens2.spacing.cardPadding)
                .padding(vertical = SpacingTokens2.spacing.screenPadding),
            totalPrice = data.balanceDue,
            iconRes = domain?.brandDrawable,
            cardNumber = domain?.maskedCardNo
        )
    }
}

/**
 * A case-sensitive substring test: "Confirmed" and "Booking Confirmed" match, while "confirmed"
 * and "Cancelled" do not. The result controls both the bottom spacer and the cancel footer.
 */
private fun isConfirmed(state: BookingDetailState) = state.booking.status.contains("Confirmed")
