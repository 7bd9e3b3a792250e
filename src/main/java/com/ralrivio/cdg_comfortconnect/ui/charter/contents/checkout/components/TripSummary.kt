/*
 * Renders trip summary cards for the charter checkout. Two Card composables show a trip's type,
 * status badge, pickup time or date, and a journey graphic with pickup and drop-off addresses
 * beside it, while TripDetailsSummary lists a booking form's details as labelled rows above a
 * journey planner. PickUpDropOffInfoItem reads everything from a nullable BookingDetailDm, so each
 * field either falls back to empty text or is skipped; PickUpDropOffTripInfo takes the same data
 * as separate strings and resolves the status through BookingStatus2.of. In both cards hasBooking
 * sets the card elevation, the address font weight and the journey drawable, and every hook
 * modifier comes from an optional TripSummaryModifiers passed through thenNotNull.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.ralrivio.accompanist.designsystem.component.CdgZigJourneyPlannerWithOutEdit
import com.ralrivio.accompanist.designsystem.component.TestIdCdgZigJourneyPlanner
import com.ralrivio.accompanist.designsystem.theme.cdgZigSpacing
import com.ralrivio.accompanist.designsystem.utils.thenNotNull
import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingDetailDm
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.components.segments.StatusBadge
import com.ralrivio.core.compose.theme.CdgGrey4
import com.ralrivio.core.compose.theme.CdgGreySecondary
import com.ralrivio.core.compose.theme.CdgHeaderBlue
import com.ralrivio.core.compose.theme.CdgSubTitle

import com.ralrivio.cdg_comfortconnect.domain.model.booking.BookingStatus as BookingStatus2
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.cdg_comfortconnect.R.drawable as DrawableIds
import com.ralrivio.cdg_comfortconnect.R.string as StringIds
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm as TripDetails
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens

/**
 * Builds the summary card from a booking detail that may be null; when it is null the title,
 * pickup time and addresses still render with empty arguments, and the badge, secondary info,
 * additional info, status label and status note are all left out.
 */
@Composable
fun PickUpDropOffInfoItem(
    hasBooking: Boolean,
    bookingDetail: BookingDetailDm?,
    modifiers: TripSummaryModifiers = TripSummaryModifiers()
) {
    // Elevation is 6dp when hasBooking is true and flat (0dp) otherwise; this is the same switch
    // used further down for the address weight and journey drawable.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = if (hasBooking) 6.dp else 0.dp
    ) {
        // No bottom padding is set, so the space under the last row comes from the 16dp bottom
        // margin of the journey image inside the ConstraintLayout.
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val spacing = Material3Theme.cdgZigSpacing

            // Header Row
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take all width the badge leaves over, so a long trip
                // type shrinks the title rather than pushing the badge off the end of the row.
                CdgHeaderText(
                    text = stringResource(StringIds.tripTypeTitle, bookingDetail?.tripType.orEmpty()),
                    color = CdgHeaderBlue,
                    modifier = Modifier
                        .weight(1f)
                        .thenNotNull(modifiers.header)
                )
                // The badge is only composed when both the detail and its status are non-null; the
                // status is read again from bookingDetail for the modifier lookup.
                bookingDetail?.bookingStatus?.let { status ->
                    StatusBadge(status = status, Modifier.thenNotNull(modifiers.statusBadge(bookingDetail?.bookingStatus)))
                }
            }
            // With SpaceBetween the pickup label sits at the start and the pickup time at the end;
            // only the time gets the 4dp bottom padding and the date hook modifier.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                CdgText(
                    text = stringResource(StringIds.pickUp),
                    color = CdgSubTitle,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(top = 12.dp),
                    fontWeight = FontWeight.Normal
                )
                CdgText(
                    text = bookingDetail?.pickUpTime.orEmpty(),
                    color = CdgSubTitle,
                    fontSize = 14.sp,
                    modifier = Modifier
                        .padding(top = 12.dp, bottom = 4.dp)
                        .thenNotNull(modifiers.date),
                    fontWeight = FontWeight.Normal
                )
            }

            // The Row is always emitted, but it has no children when secondaryInfo is null, so it
            // takes up no visible space.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                bookingDetail?.secondaryInfo?.let { secondaryInfo ->
                    CdgText(
                        text = stringResource(StringIds.secondaryInfoLabel),
                        color = CdgSubTitle,
                        fontSize = 14.sp,
                        modifier = Modifier,
                        fontWeight = FontWeight.Normal
                    )
                    CdgText(
                        text = secondaryInfo,
                        color = CdgSubTitle,
                        fontSize = 14.sp,
                        modifier = Modifier,
                        fontWeight = FontWeight.Normal
                    )
                }
            }

            // Any non-null additionalInfo is turned into text with toString before being handed to
            // LabelValueText.
            bookingDetail?.additionalInfo?.let {
                LabelValueText(label = stringResource(StringIds.additionalInfoLabel), value = it.toString())
            }

            // Booking Status
            val status = bookingDetail?.bookingStatus
            // Only the Highlighted and Emphasized statuses get a text label; inside this branch
            // status is smart-cast to non-null, which is why label() can be called directly.
            if (status == BookingStatus2.Highlighted || status == BookingStatus2.Emphasized) {
                Text(
                    text = status.label(),
                    modifier = Modifier
                        .padding(top = Material3Theme.cdgZigSpacing.sm)
                        .thenNotNull(modifiers.statusLabel(status)),
                    color = ColorPalette.statusTextColor,
                    style = TypographyTokens.statusText
                )
            }

            // This sm spacer is always placed, whether or not the status label above or the note
            // below were drawn.
            Spacer(modifier = Modifier.height(spacing.sm))

            // The note is limited to one line; when no status is known, BookingStatus2.Default is
            // passed to the statusBadge modifier lookup so it still gets a value.
            bookingDetail?.statusNote?.let { statusNote ->
                Text(
                    text = statusNote,
                    modifier = Modifier
                        .thenNotNull(modifiers.statusBadge(status ?: BookingStatus2.Default)),
                    color = ColorPalette.statusTextColor,
                    maxLines = 1,
                    style = TypographyTokens.statusText
                )
            }

            // A booked trip draws its addresses in Thin weight, otherwise Normal.
            val fontWeight = if (hasBooking) FontWeight.Thin else FontWeight.Normal

            val imageResource =
                if (hasBooking) DrawableIds.journeyHighlighted else DrawableIds.journeyDefault

            val placeholderPainter = painterResource(id = imageResource)

            // wrapContentHeight makes the layout as tall as the journey image plus its 16dp top
            // and bottom margins, because the image is the only child linked to both parent edges.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {

                // Three references: the image anchors the layout and the two address texts are
                // placed relative to it.
                val (journeyImage, pickupLocation, dropOffLocation) = createRefs()

                // --- Journey Image ---
                Image(
                    painter = placeholderPainter,
                    contentDescription = "Journey graphic",
                    modifier = Modifier
                        .constrainAs(journeyImage) {
                            // Top and bottom links with equal 16dp margins fix the image's
                            // vertical place; for example a 60dp-tall drawable gives a 92dp-tall
                            // layout.
                            top.linkTo(parent.top, margin = 16.dp)
                            start.linkTo(parent.start)
                            bottom.linkTo(parent.bottom, margin = 16.dp)
                        }
                        .thenNotNull(modifiers.journeyImage)
                )

                // --- Pickup Address ---
                Text(
                    text = bookingDetail?.locations?.first.orEmpty(),
                    modifier = Modifier
                        .constrainAs(pickupLocation) {
                            // The pickup text's top lines up with the image's top, and its width
                            // fills the space from 16dp past the image's end to 16dp before the
                            // parent's end, with ellipsis once it would pass one line.
                            top.linkTo(journeyImage.top)
                            start.linkTo(journeyImage.end, margin = 16.dp)
                            end.linkTo(parent.end, margin = 16.dp)
                            width = Dimension.fillToConstraints
                        }
                        .thenNotNull(modifiers.tripTitle),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = CdgGrey4,
                        fontSize = 14.sp,
                        fontWeight = fontWeight
                    )
                )

                // --- Dropoff Address ---
                Text(
                    text = bookingDetail?.locations?.second.orEmpty(),
                    modifier = Modifier
                        .constrainAs(dropOffLocation) {
                            // The drop-off text sits 2dp above the image's bottom edge and shares
                            // the pickup text's start, so the two addresses line up at the top and
                            // bottom ends of the graphic.
                            bottom.linkTo(journeyImage.bottom, margin = 2.dp)
                            start.linkTo(pickupLocation.start)
                            end.linkTo(parent.end, margin = 16.dp)
                            width = Dimension.fillToConstraints
                        }
                        .thenNotNull(modifiers.dropOffLocation),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.body1.copy(
                        color = CdgGrey4,
                        fontSize = 14.sp,
                        fontWeight = fontWeight
                    )
                )
            }
        }
    }
}

/**
 * Does the same card from plain values: the caller supplies the heading argument, a preformatted
 * date and a raw status string; null addresses show as empty text.
 */
@Composable
fun PickUpDropOffTripInfo(
    pickupLocation: String?,
    dropOffLocation: String?,
    tripType: String,
    hasBooking: Boolean,
    date: String,
    bookingStatus: String?,
    modifiers: TripSummaryModifiers = TripSummaryModifiers()
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        elevation = if (hasBooking) 6.dp else 0.dp
    ) {
        // These choices match PickUpDropOffInfoItem: Thin text and the highlighted drawable when
        // hasBooking is true, Normal text and the default drawable otherwise.
        val fontWeight = if (hasBooking) FontWeight.Thin else FontWeight.Normal

        val imageResource =
            if (hasBooking) DrawableIds.journeyHighlighted else DrawableIds.journeyDefault

        val placeholderPainter = painterResource(id = imageResource)

        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {

            // Six references are made up front; sessionTypeBadge is only attached to a child when
            // the status string resolves to a known status.
            val (heading, sessionTypeBadge, dateTime, journeyPathImage, pickupDetails, dropOffDetails) = createRefs()

            // Heading
            CdgHeaderText(
                text = stringResource(StringIds.tripTypeTitle, tripType),
                color = CdgHeaderBlue,
                modifier = Modifier
                    .constrainAs(heading) {
                        // The heading sets the 16dp top and start inset that the date and journey
                        // image below line up with.
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                    }
                    .thenNotNull(modifiers.header),
                fontSize = 14.sp
            )

            // Status Badge
            val status = BookingStatus2.of(bookingStatus)

            // When BookingStatus2.of returns null no badge is composed and the heading row shows
            // the title alone.
            status?.let {
                StatusBadge(
                    status = status,
                    Modifier
                        .constrainAs(sessionTypeBadge) {
                            // Linking both top and bottom to the heading centres the badge
                            // vertically on the heading, 2dp in from the card's end.
                            top.linkTo(heading.top)
                            end.linkTo(parent.end, margin = 2.dp)
                            bottom.linkTo(heading.bottom)
                        }
                        .thenNotNull(modifiers.statusBadge(BookingStatus2.of(bookingStatus)))
                )
            }

            // Date and Time
            CdgText(
                text = date,
                color = CdgGreySecondary,
                fontSize = 12.sp,
                modifier = Modifier
                    .constrainAs(dateTime) {
                        // The date is linked to the parent start with no margin; the padding added
                        // after constrainAs adds the 16dp start inset and the 7dp gap below the
                        // heading inside the constrained box.
                        top.linkTo(heading.bottom)
                        start.linkTo(parent.start)
                    }
                    .padding(start = 16.dp, top = 7.dp)
                    .thenNotNull(modifiers.date),
                fontWeight = FontWeight.SemiBold
            )

            // Journey Path Image
            Image(
                painter = placeholderPainter,
                contentDescription = "Journey graphic",
                modifier = Modifier
                    .constrainAs(journeyPathImage) {
                        // The image hangs 16dp below the date and keeps 16dp above the card's
                        // bottom, which sets the card's height through wrapContentHeight.
                        top.linkTo(dateTime.bottom, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        bottom.linkTo(parent.bottom, margin = 16.dp)
                    }
                    .thenNotNull(modifiers.journeyImage)
            )

            // Pickup Details
            Text(
                text = pickupLocation.orEmpty(),
                modifier = Modifier
                    .constrainAs(pickupDetails) {
                        // The pickup text starts 16dp after the image, keeps 16dp from the card's
                        // end, and aligns its top with the image's top.
                        top.linkTo(journeyPathImage.top)
                        start.linkTo(journeyPathImage.end, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    }
                    .thenNotNull(modifiers.tripTitle),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = CdgGrey4,
                    fontSize = 14.sp,
                    fontWeight = fontWeight
                )
            )

            // Dropoff Details
            Text(
                text = dropOffLocation.orEmpty(),
                modifier = Modifier
                    .constrainAs(dropOffDetails) {
                        // The drop-off text aligns 2dp above the image's bottom and reuses the
                        // pickup start, so both addresses start in the same column.
                        bottom.linkTo(journeyPathImage.bottom, margin = 2.dp)
                        start.linkTo(pickupDetails.start)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    }
                    .thenNotNull(modifiers.dropOffLocation),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1.copy(
                    color = CdgGrey4,
                    fontSize = 14.sp,
                    fontWeight = fontWeight
                )
            )
        }
    }
}


/**
 * Lists a booking form's details in a plain column; tripDetails may be null, and then only the
 * title, pickup row and journey planner appear, with empty values.
 */
@Composable
fun TripDetailsSummary(tripDetails: TripDetails?) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is formatted with the form's busTypeName(), emptied when the form or the name
        // is null.
        Text(
            text = stringResource(StringIds.tripTypeTitle, tripDetails?.busTypeName().orEmpty()),
            modifier = Modifier.thenNotNull("lblBusType"),
            color = ColorPalette.titleColor,
            style = TypographyTokens.title
        )
        Spacer(modifier = Modifier.height(16.dp))
        LabelRow(
            modifier = Modifier,
            title = stringResource(StringIds.pickUp),
            value = tripDetails?.pickUpTime.orEmpty(),
            tags = LabelTags("lblPickUp", "lblPickUpTime")
        )
        // Each optional row brings its own 16dp spacer inside the let block, so a missing
        // numberOfHours or returnTime leaves no stray gap.
        tripDetails?.numberOfHours?.let {
            Spacer(modifier = Modifier.height(16.dp))
            LabelRow(
                modifier = Modifier,
                title = stringResource(StringIds.numberOfHours),
                value = it.toString(),
                tags = LabelTags("lblNumberOfHours", "lblNumberOfHoursAmount")
            )
        }

        // returnTime is turned into text with toString; the row and its leading spacer only appear
        // when it is non-null.
        tripDetails?.returnTime?.let {
            Spacer(modifier = Modifier.height(16.dp))
            LabelRow(
                modifier = Modifier,
                title = stringResource(StringIds.returnTime),
                value = it.toString(),
                tags = LabelTags("lblReturnTime", "lblReturnTimeAmount")
            )
        }
        // The planner takes the first and second location entries as from and to, each emptied
        // when null, with fixed test tags for both titles and icons.
        Spacer(modifier = Modifier.height(16.dp))
        CdgZigJourneyPlannerWithOutEdit(
            modifier = Modifier,
            fromLocation = tripDetails?.locations?.first.orEmpty(),
            toLocation = tripDetails?.locations?.second.orEmpty(),
            tags = TestIdCdgZigJourneyPlanner(
                idTagTitleFromLocation = "lblPickUpLocation",
                idTagTitleToFirstLocation = "lblDestinationLocation",
                idTagIconFromLocation = "imgPickUp",
                idTagIconToFirstLocation = "imgDestination"
            )
        )
    }
}
