/*
 * Builds the trip summary part of a charter booking detail screen with Jetpack Compose.
 * BookingDetails takes a nullable BookingDetailDm and lays it out top to bottom: the pick-up and
 * drop-off block, a divider, the booking ID row, and up to two tappable rows built with
 * BookingMenuItem. Taps go back out through the two callback parameters, and the point-of-contact
 * tap first packs the booking fields into a PocScreenData. No state is kept here, so each
 * recomposition decides from dm alone which rows appear. StatusBadge draws a booking status as a
 * rounded, outlined pill.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments

import android.annotation.SuppressLint
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.withTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components.PickUpDropOffInfoItem
import com.ralrivio.cdg_comfortconnect.ui.charter.poc.PocScreenData
import com.ralrivio.core.compose.theme.CdgGrey4
import com.ralrivio.core.compose.theme.CdgGreyBackground
import com.ralrivio.core.compose.theme.CdgSecondaryBue
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.filled.KeyboardArrowRight
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
/**
 * The label keeps its natural width and the number takes the rest of the row through weight(1f),
 * right-aligned. Both texts are limited to one line, so a long ID is cut off rather than wrapping.
 */
@Composable
fun BookingIdRow(modifier: Modifier, bookingId: String) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            modifier = withTag(Modifier, "lblBookingID"),
            text = stringResource(id = R.string.booking_id),
            color = ColorPalette.primary,
            maxLines = 1,
            style = TypographyTokens.body
        )
        Text(
            modifier = withTag(Modifier.weight(1f), "lblBookingIDNumber"),
            text = bookingId,
            color = ColorPalette.primary,
            textAlign = TextAlign.End,
            maxLines = 1,
            style = TypographyTokens.body
        )
    }
}

/**
 * Renders a full-width grey row with the text on the left and a right-arrow icon on the right. The
 * click handler sits on the whole Surface, so a tap anywhere in the row calls onClick, and the
 * tags are passed to withTag for the text and the icon.
 */
@SuppressLint("DesignSystem")
@Composable
private fun BookingMenuItem(
    tags: MenuItemTags = MenuItemTags(),
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        color = CdgGreyBackground
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The text column is pinned to the start with 8dp above and below, which sets the
            // row's height. The icon is attached to the parent's end.
            val (textRef, iconRef) = createRefs()
            Column(modifier = Modifier.constrainAs(textRef) {
                start.linkTo(parent.start, margin = 16.dp)
                top.linkTo(parent.top, margin = 8.dp)
                bottom.linkTo(parent.bottom, margin = 8.dp)
            }) {
                Text(
                    text = text,
                    modifier = withTag(Modifier, tags.textTag),
                    style = CdgTheme.typography.h4.copy(
                        color = CdgGrey4,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            }

            Icon(
                Icons.Default.KeyboardArrowRight,
                "",
                modifier = withTag(
                    Modifier.constrainAs(iconRef) {
                        // The icon is centred vertically against the text column
                        end.linkTo(parent.end, margin = 20.dp)
                        top.linkTo(textRef.top, margin = 10.dp)
                        bottom.linkTo(textRef.bottom, margin = 10.dp)
                    }, tags.iconTag
                ),
                tint = CdgSecondaryBue
            )
        }
    }
}

/**
 * Modifier order matters here. The first padding acts as an outer margin, clip and border share
 * the same 32dp shape, the background fills the clipped shape, and the last padding spaces the
 * text from the pill's edge. Moving background before clip would paint square corners.
 */
@Composable
fun StatusBadge(status: BookingStatus, modifier: Modifier) {
    Text(
        text = status.label().uppercase(),
        modifier = modifier
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(32.dp))
            .border(BorderStroke(1.dp, ColorTokens.outline), RoundedCornerShape(32.dp))
            .background(status.color)
            .padding(
                start = 10.dp,
                end = 10.dp,
                top = 5.dp,
                bottom = 5.dp
            ),
        style = CdgTheme.typography.body1.copy(
            color = ColorTokens.primaryText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    )
}

@Composable
fun BookingDetails(
    dm: BookingDetailDm?,
    onClickBusDetail: (BookingDetailDm) -> Unit,
    onClickPoc: (PocScreenData) -> Unit,
) {
    val spacing = SpacingTokens.spacing

    // No bottom padding is set here because the closing 16dp spacer provides that gap.
    Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp)) {
        Spacer(modifier = Modifier.height(8.dp))
        PickUpDropOffInfoItem(
            true,
            dm,
            TripTagSets.pickUpDropOff
        )
        Spacer(modifier = Modifier.height(spacing.large))
        Divider()
        Spacer(modifier = Modifier.height(spacing.large))
        BookingIdRow(Modifier, dm?.bookingId.toString())
        // The null check lets dm smart-cast to non-null, so the click lambda can pass it to
        // onClickBusDetail. The bus row appears only when hasAssignedFleet finds a bus with a
        // number.
        if (dm != null && dm.hasAssignedFleet()) {
            Spacer(modifier = Modifier.height(14.dp))
            Divider()
            // This gap is the sum of the medium and small spacing tokens, not a single token.
            Spacer(modifier = Modifier.height(spacing.medium + spacing.small))
            BookingMenuItem(tags = TripTagSets.busDetail, text = stringResource(R.string.bus_details)) {
                onClickBusDetail(dm)
            }
        }
        // The row is shown only for a non-null, non-empty contact list. When the bus row is
        // hidden, this row follows the booking ID with just the 8dp spacer and no divider.
        if (dm != null && !dm.pointOfContacts.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(8.dp))
            BookingMenuItem(tags = TripTagSets.pointOfContact, text = stringResource(R.string.point_of_contact)) {
                // The data is built at tap time from the dm in this composition. The status label
                // may be null because status is nullable, and the pickUpDropOff pair is split into
                // its two parts.
                onClickPoc(
                    PocScreenData(
                        dm.tripType,
                        dm.journeyDateTime,
                        dm.status?.label(),
                        dm.pickUpDropOff.first,
                        dm.pickUpDropOff.second,
                        dm.pointOfContacts
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/** True when any fleet of the booking has a vehicle assigned. */
private fun BookingDetailDm.hasAssignedFleet(): Boolean {
    // any returns false for an empty list, so a booking with no buses hides the bus row. For bus
    // numbers [null, "A1"] it returns true, and for [null, null] it returns false.
    return busList.any { it.busNumber != null }
}
