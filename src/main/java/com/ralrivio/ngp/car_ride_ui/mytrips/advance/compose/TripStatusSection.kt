/*
 * Builds the booking-detail section for an advance trip from Compose pieces. TripStatusSection is
 * the entry point: it draws a background image, a header and a white card, and picks the card's
 * content from TripStatusSectionData. A non-empty vehicle number switches the card to the driver
 * view, which is TripStatusDriverFoundInformation plus TripStatusSupportSection and its two
 * SupportButton entries. Otherwise the card shows TripStatusConfirmedNotice with the reservation
 * text, an optional payment-declined notice and TripStatusHotlineSection. TripStatusTitleRow heads
 * the card in both cases. Every tap is passed up through lambda parameters, and only interaction
 * sources are remembered, so each recomposition redraws from the arguments alone.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigTheme
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.theme.CdgDangerLight
import com.ralrivio.core.compose.theme.CdgYellowNoteBackground
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Tappable icon-over-label column used for the support actions. The whole column, both circle and
 * text, is the click target, so the ripple covers the label too. The caller's modifier is applied
 * before clickable, which lets a parent pass weight or padding without losing the tap area.
 */
@Composable
fun SupportButton(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    text: String,
    color: Color = Color.Unspecified,
    onClick: () -> Unit
) {
    val spacing = MaterialTheme.spacing
    // Remembered so the same interaction source survives recomposition; recreating it each time
    // would drop an in-progress press and its ripple state.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource, indication = ripple(), onClick = onClick
        ), horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Fixed 35dp circular backdrop. The icon is centred inside it at spacing.medium, so the
        // icon must stay smaller than 35dp to keep a visible ring of background.
        Box(
            modifier = Modifier
                .size(35.dp)
                .clip(CircleShape)
                .background(CdgZigColor.color03), contentAlignment = Alignment.Center
        ) {
            // The label text doubles as the content description, so the button needs no separate
            // accessibility string. With the default Color.Unspecified tint, Icon draws the
            // drawable's own colours instead of recolouring it.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = text,
                modifier = Modifier.size(spacing.medium),
                tint = color
            )
        }
        Spacer(modifier = Modifier.height(spacing.small))
        Text(
            text = text,
            modifier = Modifier.fillMaxWidth(),
            color = CdgZigColor.color27,
            style = CdgZigTextStyle.labelMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Rounded notice row with an icon, an optional title, a message and an optional edit pill. The
 * defaults give the advance-booking warning style; the payment-declined call overrides icon,
 * title, colour and the edit button.
 */
@Composable
fun TripStatusConfirmedNotice(
    warningMessage: String,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int = R.drawable.ic_warning_advance_booking,
    color: Color = CdgYellowNoteBackground,
    title: String? = null,
    showEditButton: Boolean = false,
    onEditClick: () -> Unit = {}
) {
    val spacing = MaterialTheme.spacing
    // Modifier order matters here: the first horizontal padding sits outside the clipped, coloured
    // shape as a margin. The trailing smallMedium padding is inside the background, so the content
    // gets inner spacing on the colour. Swapping them would either colour the margin or leave the
    // content touching the rounded edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.small)
            .clip(RoundedCornerShape(spacing.smallMedium))
            .background(color)
            .padding(spacing.smallMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Tint is Unspecified so the notice icon keeps its own artwork colours whatever background
        // colour is passed.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = warningMessage,
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified
        )
        // Weight 1f lets the text column take all width left after the 24dp icon and the optional
        // edit pill, so a long message wraps instead of pushing the pill off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = spacing.smallMedium),
            horizontalAlignment = Alignment.Start
        ) {
            // Both null and "" skip the title and its 4dp spacer together, so a notice without a
            // title has no empty gap above the message.
            if (!title.isNullOrEmpty()) {
                Text(
                    text = title,
                    color = CdgZigColor.color14,
                    style = CdgZigTextStyle.captionMedium
                )

                Spacer(modifier = Modifier.height(4.dp))
            }

            Text(
                text = warningMessage,
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium
            )
        }

        // The pill has its own remembered interaction source and its own click area. A tap on it
        // calls onEditClick only; the rest of the notice row is not clickable.
        if (showEditButton) {
            Box(
                modifier = Modifier
                    .padding(start = spacing.small)
                    .clip(RoundedCornerShape(20.dp))
                    .background(CdgZigColor.color10.copy(alpha = 0.1f))
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onEditClick
                    )
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.payment_declined_edit_button),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.labelMediumBold
                )
            }
        }
    }
}

/**
 * Renders the notice in its payment-declined form (danger colour, payment icon, title) with the
 * light theme; the edit pill is not shown because showEditButton keeps its false default.
 */
@Preview(showBackground = true)
@Composable
private fun TripStatusConfirmedNoticeRedErrorPreview() {
    CdgZigTheme(false) {
        TripStatusConfirmedNotice(
            icon = R.drawable.ic_cdg_notice_payment,
            title = stringResource(R.string.payment_declined_popup_title),
            warningMessage = stringResource(R.string.payment_declined_warning_message),
            color = CdgDangerLight
        )
    }
}

/**
 * Section displaying driver information
 */
@Composable
fun TripStatusDriverFoundInformation(
    data: TripStatusSectionData,
    modifier: Modifier = Modifier,
    enableCallDriver: Boolean = false,
    onCallDriverClick: () -> Unit
) {
    // The Android context is read here because Coil's ImageRequest.Builder needs one to build the
    // photo request below.
    val spacing = MaterialTheme.spacing
    val context = LocalContext.current

    // Same margin-then-clip-then-inner-padding order as the notice, so the driver card lines up
    // with the notices that replace it when no driver is assigned.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.small)
            .clip(RoundedCornerShape(spacing.smallMedium))
            .background(CdgZigColor.color03)
            .padding(spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Driver Avatar
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(CdgZigColor.color09)
                .padding(1.dp)
                .clip(CircleShape)
                .background(CdgZigColor.color03),
            contentAlignment = Alignment.Center
        ) {
            // The avatar box above clips to a 60dp circle in color09, pads 1dp, then clips again
            // in color03, which leaves a 1dp ring. If placeholderDrawable is null the whole image
            // is skipped and only that empty ring shows, even when driverPhoto is set. Otherwise
            // the same drawable serves as both the loading placeholder and the error image, so a
            // failed or missing photo looks like a still-loading one.
            data.placeholderDrawable?.let {
                val imageRequest = ImageRequest.Builder(context)
                    .data(data.driverPhoto)
                    .crossfade(true)
                    .build()

                // Crop scaling fills the 60dp circle without distortion; non-square photos lose
                // their edges rather than showing bands. The driver's name is the content
                // description.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = data.driverName,
                    modifier = Modifier
                        .size(60.dp)
                        .clip(CircleShape),
                    placeholder = painterResource(it),
                    error = painterResource(it),
                    contentScale = ContentScale.Crop
                )
            }
        }

        // Fixed gap between the avatar and the details column.
        Spacer(modifier = Modifier.width(spacing.smallMedium))

        // Driver Details
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Name ONLY if it is not empty
            if (data.driverName.isNotNullOrEmpty()) Text(
                text = data.driverName.toString(),
                color = CdgZigColor.color27,
                style = CdgZigTextStyle.labelMediumBold
            )

            //License plate ONLY if it is not empty
            if (data.vehNo.isNotNullOrEmpty()) Text(
                text = data.vehNo.toString(),
                color = CdgZigColor.color14,
                style = CdgZigTextStyle.titleSmall
            )

            //Vehicle info ONLY if it is not empty
            if (data.vehInfo.isNotNullOrEmpty()) {
                // Each of the three lines is checked on its own, so any mix can show. For example,
                // an empty name with a plate and vehicle info renders just those two lines, and
                // the column stays vertically centred against the avatar.
                Text(
                    text = data.vehInfo.toString(),
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium
                )
            }
        }

        // This gap is always added, even when the call button below is hidden, so the details
        // column then ends smallMedium short of the card edge.
        Spacer(modifier = Modifier.width(spacing.smallMedium))

        // Call driver action
        if (enableCallDriver) {
            // 40dp circular call button drawn only when enableCallDriver is true. Its remembered
            // interaction source is created only while it is in composition.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(CdgZigColor.color08)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(),
                        onClick = onCallDriverClick
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_phone),
                    contentDescription = stringResource(R.string.advance_trip_detail_action_call_driver),
                    modifier = Modifier.size(16.dp),
                    tint = CdgZigColor.color17
                )
            }
        }
    }
}

/**
 * Section displaying support information and action buttons
 */
@Composable
fun TripStatusSupportSection(
    modifier: Modifier = Modifier,
    onCallSupportClick: () -> Unit,
    onReportIncidentClick: () -> Unit
) {
    // Lays out the two support actions side by side at equal width.
    val spacing = MaterialTheme.spacing
    // Both buttons get weight 1f, so they split the row evenly after the fixed 24dp gap. Top
    // alignment keeps the icons level when one label wraps to more lines than the other.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(spacing.small),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        // Call support button
        SupportButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_phone,
            text = stringResource(R.string.advance_trip_detail_action_call_support),
            color = CdgZigColor.color14,
            onClick = onCallSupportClick
        )

        // Report incident button
        SupportButton(
            modifier = Modifier.weight(1f),
            icon = R.drawable.ic_warning_outline,
            text = stringResource(R.string.advance_trip_detail_action_report_incident),
            color = CdgZigColor.color20,
            onClick = onReportIncidentClick
        )
    }
}

/**
 * Section displaying hotline information
 */
@Composable
fun TripStatusHotlineSection(
    modifier: Modifier = Modifier, onHotlineCallClick: () -> Unit
) {
    // Row of support icon, two text lines and a round call button, used only in the no-driver
    // branch of TripStatusSection.
    val spacing = MaterialTheme.spacing
    // The large vertical padding separates this row from the notices above it inside the card.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.small, vertical = spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Support icon
        Icon(
            painter = painterResource(id = R.drawable.ic_call_center_support),
            contentDescription = stringResource(R.string.advance_trip_detail_hotline_available),
            modifier = Modifier.size(spacing.large),
            tint = Color.Unspecified
        )

        // Hotline text
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = spacing.smallMedium),
            horizontalAlignment = Alignment.Start
        ) {
            // The first line is a fixed string. The second line reuses the hotline string that
            // also serves as the icon descriptions, so changing it changes what screen readers
            // announce.
            Text(
                text = stringResource(R.string.advance_trip_detail_facing_issues),
                color = CdgZigColor.color22,
                style = CdgZigTextStyle.captionMedium
            )
            Text(
                text = stringResource(R.string.advance_trip_detail_hotline_available),
                modifier = Modifier.padding(top = 2.dp),
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.labelMedium
            )
        }

        // Call button
        Box(
            modifier = Modifier
                .size(36.dp)
                .clip(CircleShape)
                .background(CdgZigColor.color09)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    onClick = onHotlineCallClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // The same phone drawable as the call-driver button, shown on color09 rather than
            // color08 at spacing.medium size.
            Icon(
                painter = painterResource(id = R.drawable.ic_phone),
                contentDescription = stringResource(R.string.advance_trip_detail_hotline_available),
                modifier = Modifier.size(spacing.medium),
                tint = CdgZigColor.color17
            )
        }
    }
}

/**
 * Section displaying trip status, driver information when available, or driver reservation info when not
 */
@Composable
fun TripStatusSection(
    modifier: Modifier = Modifier,
    data: TripStatusSectionData,
    showPaymentWarning: Boolean = false,
    showEditButton: Boolean = false,
    isPromoApplied: Boolean = false,
    enableCallDriver: Boolean = false,
    onHotlineCallClick: () -> Unit,
    onCallDriverClick: () -> Unit = {},
    onReportIncidentClick: () -> Unit = {},
    onEditPaymentClick: () -> Unit = {}
) {
    // The driver branch depends on vehNo alone. For example, vehNo "SLY1234" with an empty
    // driverName still takes the driver branch and shows only the plate and vehicle info.
    val spacing = MaterialTheme.spacing
    // A driver counts as assigned once a vehicle number is known
    val driverAssigned: Boolean = !data.vehNo.isNullOrEmpty()

    // The Box stacks its children in order: the background image is drawn first, and the column is
    // laid on top of it. Both are aligned TopCenter, so the header text and card overlap the
    // image. The Box is as tall as its taller child, so a long card can extend past the image.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // FillWidth scales the image to the full width and lets its height follow the aspect
        // ratio, so how far the image reaches under the card depends on screen width.
        Image(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
            painter = painterResource(id = R.drawable.advance_booking_detail_background_img),
            contentDescription = stringResource(id = R.string.advance_trip_detail_booking_details),
            contentScale = ContentScale.FillWidth
        )
        // The 80dp spacer inside pushes the white header texts down onto the image before the card
        // starts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
        ) {
            //Spacing
            Spacer(modifier = Modifier.height(80.dp))

            Text(
                modifier = Modifier.padding(horizontal = spacing.medium),
                text = stringResource(id = R.string.advance_trip_detail_booking_details),
                color = Color.White,
                style = CdgZigTextStyle.titleSmall
            )
            // advanceBookingTime is shown exactly as given, with no formatting here; the previews
            // pass a ready-made string such as "06/04, 15:27".
            Text(
                modifier = Modifier.padding(
                    horizontal = spacing.medium, vertical = spacing.extraSmall
                ),
                text = data.advanceBookingTime,
                color = Color.White,
                style = CdgZigTextStyle.captionMedium
            )
            // The card's corner radius and elevation come from the spacing scale, so they follow
            // the theme's spacing values rather than fixed dp.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = spacing.medium, vertical = spacing.large),

                shape = RoundedCornerShape(spacing.smallMedium),
                colors = CardDefaults.cardColors(
                    containerColor = Color.White
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = spacing.extraSmall)
            ) {
                // TripStatusTitleRow gets the same driverAssigned flag, so the header text always
                // matches which branch renders below it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // Status header
                    TripStatusTitleRow(driverFound = driverAssigned)

                    // showPaymentWarning, showEditButton and isPromoApplied are read only in the
                    // else branch. Once a vehicle number exists, no payment notice is drawn even
                    // if the flag is true. The driver view's support call reuses
                    // onHotlineCallClick.
                    if (driverAssigned) {
                        // Driver information
                        TripStatusDriverFoundInformation(
                            data = data,
                            enableCallDriver = enableCallDriver,
                            onCallDriverClick = onCallDriverClick
                        )

                        // Support options
                        TripStatusSupportSection(
                            onCallSupportClick = onHotlineCallClick,
                            onReportIncidentClick = onReportIncidentClick
                        )
                    } else {
                        // Driver reservation info notice
                        TripStatusConfirmedNotice(warningMessage = data.driverReservedInfo)

                        // A second notice is stacked under the reservation notice with a
                        // smallMedium gap. isPromoApplied only chooses which declined message is
                        // shown; the title, icon and colour are the same either way. Edit taps go
                        // to onEditPaymentClick.
                        if (showPaymentWarning) {
                            Spacer(modifier = Modifier.height(spacing.smallMedium))
                            
                            TripStatusConfirmedNotice(
                                warningMessage = if (isPromoApplied) stringResource(R.string.payment_declined_with_promo_popup_message) else stringResource(R.string.payment_declined_warning_message),
                                icon = R.drawable.ic_cdg_notice_payment,
                                title = stringResource(R.string.payment_declined_popup_title),
                                color = CdgDangerLight,
                                showEditButton = showEditButton,
                                onEditClick = onEditPaymentClick
                            )
                        }
                        
                        // Hotline information
                        TripStatusHotlineSection(onHotlineCallClick = onHotlineCallClick)

                    }
                }
            }

        }
    }
}

/**
 * Driver-found preview: vehNo is set, so the driver card and support buttons render. The payment
 * warning does not appear despite showPaymentWarning = true, because that flag is ignored in this
 * branch.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 360,
    heightDp = 850,
    showSystemUi = false
)
@Composable
private fun TripStatusSectionDriverFoundPreview() {
    CdgZigTheme(false) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Enhanced version with driver information
            TripStatusSection(
                data = TripStatusSectionData(
                    driverName = "Alex Tan",
                    vehInfo = "Sample EV SOC 85%",
                    vehNo = "SLY1234",
                    driverPhoto = "https://images.unsplash.com/photo-1502220834820-29d95b69350b?q=80&w=3271&auto=format&fit=crop&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8fA%3D%3D",
                    advanceBookingTime = "06/04, 15:27",
                    driverReservedInfo = "",
                    tripStatus = null,
                    driverMobile = null,
                ), showPaymentWarning = true, onHotlineCallClick = {}

            )
        }
    }
}
/**
 * No-driver preview: the empty vehNo forces the reservation branch, so the payment-declined notice
 * and the hotline row appear. The empty driverReservedInfo leaves the first notice with no message
 * text.
 */
@Preview(
    showBackground = true,
    backgroundColor = 0xFFFFFFFF,
    widthDp = 360,
    heightDp = 850,
    showSystemUi = false
)
@Composable
private fun TripStatusSectionNoDriverPreview() {
    CdgZigTheme(false) {
        Box(modifier = Modifier.fillMaxSize()) {
            TripStatusSection(
                data = TripStatusSectionData(
                    driverName = "Alex Tan",
                    vehInfo = "Sample EV SOC 85%",
                    vehNo = "",
                    driverPhoto = "https://images.unsplash.com/photo-1502220834820-29d95b69350b?q=80&w=3271&auto=format&fit=crop&ixlib=rb-4.0.3&ixid=M3wxMjA3fDB8MHxwaG90by1wYWdlfHx8fGVufDB8fHx8fA%3D%3D",
                    advanceBookingTime = "06/04, 15:27",
                    driverReservedInfo = "",
                    tripStatus = null,
                    driverMobile = null,
                ), showPaymentWarning = true, onHotlineCallClick = {}

            )
        }
    }
}

/**
 * Header for the card. Only the text changes with driverFound; the check icon and its
 * confirmed-ride description stay the same in both states.
 */
@Composable
fun TripStatusTitleRow(
    modifier: Modifier = Modifier,
    driverFound: Boolean = false
) {
    val spacing = MaterialTheme.spacing
    // Arrangement.Center groups the icon and text in the middle of the row instead of spreading
    // them to the edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = spacing.small, vertical = spacing.large),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Status icon
        Icon(
            painter = painterResource(id = R.drawable.ic_check_16),
            contentDescription = stringResource(R.string.advance_trip_detail_ride_confirmed),
            modifier = Modifier.size(spacing.large),
            tint = Color.Unspecified
        )

        // Status text based on driver assignment state
        Text(
            text = if (driverFound) stringResource(R.string.advance_trip_detail_ride_driver_found)
            else stringResource(R.string.advance_trip_detail_ride_confirmed),
            modifier = Modifier.padding(start = spacing.smallMedium),
            color = CdgZigColor.color11,
            style = CdgZigTextStyle.titleLarge
        )
    }
}
