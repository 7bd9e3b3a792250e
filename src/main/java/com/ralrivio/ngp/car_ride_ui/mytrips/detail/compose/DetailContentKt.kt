/*
 * Renders the car-ride trip detail screen: a header with trip number, date and status badge, then
 * the route, the driver with rating and tip prompts, any outstanding fee, a payment summary and a
 * footer. DetailContent takes a TripDetailViewState and click callbacks and shows or hides each
 * section based on isCompleted, cancellationFee, the driver fields, the rating and the tipping
 * state. TripHeader, TripDetail, DriverProfileContent and TripPayment each draw one section, and
 * RowItemWithArrow draws the clickable rows. getPaidAmountCardUiData merges fee and payment fields
 * into the card data that the fee and payment sections share, and the previews pass mock states
 * through DetailContent.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.ralrivio.accompanist.designsystem.component.badges
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.compose.theme.CdgStrokeColor as cdgStrokeColor
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.core.extensions.toDurationTime
import com.ralrivio.core.util.extension.formatTwoDecimals
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.AddressUIData
import com.ralrivio.ngp.car_ride_ui.base.compose.RideDetailView
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData
import com.ralrivio.ngp.car_ride_ui.booking.outstandingfee.toCancellationFeeUI
import com.ralrivio.ngp.car_ride_ui.custom.compose.RatingBar
import com.ralrivio.ngp.car_ride_ui.delegate.RateTipCtaState
import com.ralrivio.ngp.car_ride_ui.mytrips.TripDetailMock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.TripDetailViewState
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.OutstandingFeeAndPayment
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TestIdEReceipt
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TripDetailsFooter
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.PaidAmountCardUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.toOutstandingFeeCardUiData
import com.ralrivio.ngp.car_ride_ui.rate_driver.TipSuccessfullyPaidBanner
import com.ralrivio.ngp.car_ride_ui.util.extensions.defaultDriverPhoto
import com.ralrivio.ngp.car_ride_ui.util.extensions.isCompleted
import com.ralrivio.ngp.car_ride_ui.util.extensions.shouldDisplayPayment
import com.ralrivio.ngp.car_ride_ui.util.extensions.toPaidAmountCardUiData

/**
 * Stateless apart from one remembered value: every branch reads detail directly, so the screen
 * redraws from whatever state the caller passes in. The four callbacks are only forwarded to child
 * rows and buttons and are never invoked here.
 */
@Composable
fun DetailContent(
    detail: TripDetailViewState,
    createAt:String?,
    onRateDriver: () -> Unit,
    onRebookClick: () -> Unit,
    onPaymentDetailsClick: () -> Unit,
    onPayClick: () -> Unit,
) {
    // Recomputed only when the cancellation fee or the completion flag changes. The result yields
    // the header's fee title and is null when there is no fee or the trip is completed. The fee
    // card further down runs the same chain again rather than reading this value, so both
    // conditions must be changed together.
    val outstandingFeeUiData = remember(detail.cancellationFee, detail.isCompleted()) {
        if (detail.cancellationFee != null) {
            // A cancellation fee on a completed trip is ignored, so a completed trip never shows
            // an outstanding fee title even if a fee object is present.
            val bookingFee = detail.cancellationFee?.takeIf { detail.isCompleted().not() }
            bookingFee?.toOutstandingFeeCardUiData()
        } else {
            null
        }
    }
    // Sections stack top to bottom in a fixed order: header, route, driver, outstanding fee,
    // payment summary and footer. Only the header, route and footer are always drawn; the others
    // depend on the trip state.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(CdgZigColor.color24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subtitle uses endTime when it is non-empty. Otherwise it uses createAt, passed
        // through formatTo with a day-month-year display pattern and two timestamp patterns, one
        // with and one without milliseconds. If both are missing it falls back to an empty string.
        // A null status gives no badge, and whether a cancellation fee exists is passed into the
        // status mapping.
        TripHeader(
            tripNo = detail.tripNo.orEmpty(),
            title = stringResource(id = R.string.trip_details_label_car_ride),
            subTitle = detail.endTime?.takeIf { it.isNotNullOrEmpty() } ?: (createAt?.formatTo(
                "dd MMM yyyy, HH:mm",
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
            )).orEmpty(),
            status = detail.status?.let { BookingStatus.toActivityStatus(it, detail.cancellationFee != null) },
            outstandingFeeTitle = outstandingFeeUiData?.title,
        )
        //trip detail
        Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
        // The route card also holds the distance row and the rebook button, so the rebook callback
        // is threaded through here.
        TripDetail(detail, onRebookClick)
        //driver
        if (detail.taxiNumber.isNotNullOrEmpty() && detail.driverName.isNotNullOrEmpty()) {
            // This block is drawn only when both the taxi number and the driver name are
            // non-empty. When either is missing, the rating and tipping prompts below disappear as
            // well, even for a completed trip.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = MaterialTheme.spacing.small)
                    .background(Color.LightGray)
                    .padding(vertical = MaterialTheme.spacing.smallMedium)
            ) {
                // The horizontal padding goes on the profile row itself, so the grey band behind
                // it still fills the full width.
                DriverProfileContent(
                    tripDetail = detail,
                    modifier = Modifier.padding(
                        horizontal = MaterialTheme.spacing.medium
                    )
                )
                // Rating and tipping prompts exist only for completed trips; for any other status
                // the driver section shows just the profile row.
                if (detail.isCompleted()) { //Complete status
                    // A tip counts as paid only when the amount is above zero and the payment
                    // status reports paid. For example, a null tippedFee gives 0.0 and false, and
                    // an amount of 5.0 that is still processing also gives false.
                    val isTipSuccessfullyPaid =
                        (detail.tippedFee?.amount ?: 0.0) > 0 && (detail.tippedFee?.paymentStatus?.isPaid() == true)
                    // With rating null, tipping available and no paid tip, both flags are true and
                    // the prompt asks to rate or tip. With rating 4 and no tipping, canRate is
                    // false because 4 is not at most 0 and canTip is false, so neither prompt is
                    // offered.
                    val rateTipCtaState = RateTipCtaState.of(
                        canRate = detail.rating.orZero() <= 0,
                        canTip = detail.isTippingAvailable && isTipSuccessfullyPaid.not(),
                    )
                    // When of yields null, the divider and the clickable row are both skipped, so
                    // no empty separator is left behind.
                    if (rateTipCtaState != null) {
                        HorizontalDivider(
                            modifier = Modifier.padding(
                                start = MaterialTheme.spacing.medium,
                                top = 10.dp,
                                end = MaterialTheme.spacing.medium
                            ),
                            color = CdgZigColor.color28
                        )
                        // Both the rate and the tip variants call onRateDriver; only the title
                        // text changes, chosen through titleRes. The subtitle and testIdSubtitle
                        // values are test tags, not visible text.
                        RowItemWithArrow(
                            onClick = onRateDriver,
                            title = stringResource(rateTipCtaState.titleRes()),
                            modifier = Modifier.padding(
                                horizontal = MaterialTheme.spacing.medium,
                                vertical = MaterialTheme.spacing.medium
                            ),
                            subtitle = stringResource(R.string.test_id_receipt_lbl_rate_this_driver),
                            testIdSubtitle = stringResource(R.string.test_id_receipt_btn_rate_driver)
                        )
                    }
                    // The banner replaces the tip prompt: the same paid condition sets canTip to
                    // false above, so a paid tip leaves only the rating option, or nothing if the
                    // trip is already rated.
                    if (isTipSuccessfullyPaid) {
                        // The amount uses the same zero fallback as the check above and is
                        // formatted by formatTwoDecimals. The currency symbol becomes empty when
                        // it is absent.
                        TipSuccessfullyPaidBanner(
                            tippedAmount = (detail.tippedFee?.amount ?: 0.0).formatTwoDecimals(),
                            currencySymbol = detail.currencySymbol.orEmpty(),
                            modifier = Modifier.padding(
                                start = MaterialTheme.spacing.medium,
                                top = MaterialTheme.spacing.medium,
                                end = MaterialTheme.spacing.medium
                            )
                        )
                    }
                }
            }
        }
        //outstanding fee
        detail.cancellationFee
            ?.takeIf { detail.isCompleted().not() }
            ?.toOutstandingFeeCardUiData()
            ?.let { outstandingFee ->
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.small))
                // Shown only for a trip that is not completed and has a cancellation fee. The card
                // data from getPaidAmountCardUiData then takes its amount from the booking fee
                // instead of the trip's amountPaid.
                OutstandingFeeAndPayment(
                    fee = outstandingFee,
                    paidAmountCardUiData = detail.getPaidAmountCardUiData(),
                    onClickPayOrPayAgain = onPayClick
                )
            }
        //payment summary
        if (detail.isCompleted()) {
            // The payment summary and the outstanding fee card are mutually exclusive: one needs
            // isCompleted and the other needs it to be false. The footer after this always
            // renders, and it receives paymentMode only when shouldDisplayPayment is true,
            // otherwise null.
            TripPayment(
                state = detail,
                modifier = Modifier
                    .padding(top = MaterialTheme.spacing.small)
                    .background(CdgZigColor.color17),

                onPaymentDetailsClick = onPaymentDetailsClick
            )
        }
        //footer
        TripDetailsFooter(
            notes = detail.notesForDriver,
            fareText = detail.platformFee,
            amount = detail.gst,
            purpose = detail.gstCompanyName,
            purposeCode = detail.gstRegistration,
            paymentMode = detail.paymentMode.takeIf { detail.shouldDisplayPayment },
        )
    }
}

@Composable
@Preview
private fun DetailContentNoShowPreview() {
    // Preview with status code 5, a cancellation fee and rebooking disabled, so the header badge,
    // the fee title and the fee card can be checked together.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            status = 5,
            cancellationFee = TripDetailMock.cancellationFeeUnFailed,
            isRebookEnable = false,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

@Composable
@Preview(name = "Both_Tipping_And_Ratting_Available")
private fun DetailContentBothTippingAndRattingAvailablePreview() {
    // With a null rating and tipping available, the rate-or-tip prompt is shown, provided the mock
    // state is completed and has driver details.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            rating = null,
            isTippingAvailable = true,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}


@Composable
@Preview(name = "Rated_And_Tipping_Unavailable")
private fun DetailContentRatedAndTippingUnavailablePreview() {
    // Already rated and tipping unavailable, so no prompt row should appear; only the stars beside
    // the driver are shown.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            rating = 5,
            isTippingAvailable = false,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

@Composable
@Preview(name = "Tipping_Unavailable")
private fun DetailContentTippingUnavailablePreview() {
    // Unrated with tipping unavailable, which selects the rate-only title.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            rating = null,
            isTippingAvailable = false,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {},
    )
}

@Composable
@Preview(name = "Rated_And_Tipping_Available")
private fun DetailContentRatedAndTippingAvailablePreview() {
    // Rated but tipping available, which selects the tip-only title.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            rating = 4,
            isTippingAvailable = true,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

@Composable
@Preview(name = "Tipped_And_Rated")
private fun DetailContentTippedAndRatedPreview() {
    // A paid tip with a rating: both flags are false, so the banner appears without any prompt
    // row.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            rating = 5,
            isTippingAvailable = true,
            tippedFee = TripDetailMock.tippingFeePaid,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

@Composable
@Preview(name = "Tipped_And_Rating_Available")
private fun DetailContentTippedAndRatingAvailablePreview() {
    // A tip that is still processing does not count as paid, so the banner is hidden and both
    // rating and tipping stay offered.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness().copy(
            rating = null,
            isTippingAvailable = true,
            tippedFee = TripDetailMock.tippingFeeProcessing,
        ),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {},
    )
}

@Composable
@Preview(name = "Normal")
private fun DetailContentPreview() {
    // The unmodified business mock, as a baseline for the other previews.
    DetailContent(
        detail = TripDetailMock.getTripStateBusiness(),
        createAt = "2025-07-17T05:28:05Z",
        onRateDriver = {},
        onRebookClick = {},
        onPaymentDetailsClick = {},
        onPayClick = {}
    )
}

/**
 * Public and usable outside DetailContent; it reads only the driver photo URL, name, taxi number
 * and rating from the state.
 */
@Composable
fun DriverProfileContent(
    tripDetail: TripDetailViewState,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Loads the photo asynchronously with Coil. The same default photo is both the placeholder and
    // the error image, so a slow, missing or failed URL still shows an avatar.
    val avatarDriver = rememberAsyncImagePainter(
        model = ImageRequest.Builder(context).data(tripDetail.driverUrl)
            .placeholder(defaultDriverPhoto)
            .error(defaultDriverPhoto).build()
    )
    // The outer row has two children weighted 1f each. When a rating exists, name and stars split
    // the width equally; when it does not, the name block is the only weighted child and takes the
    // full width.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight keeps long driver names inside their share of the row, where they wrap to two
        // lines and then ellipsize instead of pushing out the stars.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Crop scaling together with the circle clip fills the 42dp circle without
            // letterboxing, whatever the photo's aspect ratio.
            Image(
                painter = avatarDriver,
                contentDescription = "avatar",
                modifier = Modifier
                    .size(42.dp)
                    .clip(CircleShape)
                    .testIdTag(stringResource(R.string.test_id_receipt_img_car_type)),
                contentScale = ContentScale.Crop
            )
            // Name and taxi number stack beside the avatar with a small gap, and both use orEmpty
            // so a null value renders as blank text rather than failing.
            Column(
                modifier = Modifier.padding(horizontal = 6.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Limited to two lines with an ellipsis, which caps the row height for long names.
                Text(
                    text = tripDetail.driverName.orEmpty(),
                    style = CdgZigTextStyle.titleSmall,
                    color = CdgZigColor.color22,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_receipt_lbl_driver_name)),
                )
                Text(
                    text = tripDetail.taxiNumber.orEmpty(),
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color18,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_receipt_lbl_vehicle_number)),
                )
            }
        }
        // Stars appear only for a positive rating, so null and zero are treated the same as not
        // yet rated, matching canRate in DetailContent.
        if (tripDetail.rating.orZero() > 0) {
            // The weighted Box gives the rating bar half the row, and CenterEnd alignment pins the
            // stars to the right edge.
            Box(modifier = Modifier.weight(1f)) {
                // The integer rating is converted to Float for the bar, for example 4 becomes 4.0.
                // Gray and yellow star drawables mark the unselected and selected states.
                RatingBar(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterEnd),
                    normalPainter = painterResource(R.drawable.ic_taxi_star_gray),
                    selectedPainter = painterResource(R.drawable.ic_taxi_star_yellow),
                    size = DpSize(26.dp, 26.dp),
                    itemSpacing = 4.dp,
                    currentRate = tripDetail.rating.orZero().toFloat(),
                )
            }
        }
    }
}

/**
 * Generic tappable row with a title on the left and a tinted arrow on the right, used for the
 * rating prompt and for payment details.
 */
@Composable
private fun RowItemWithArrow(
    onClick: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    subtitle:String? = null,
    testIdSubtitle:String? = null,
    backgroundColor: Color = CdgZigColor.color17,
) {
    // The caller's modifier is applied after background and clickable, so any padding it carries
    // sits inside the coloured, tappable area and the whole padded row responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { onClick() }
            .then(modifier),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The subtitle parameter is used only as this text's test tag; the visible text is title.
        Text(
            modifier = Modifier.testIdTag(subtitle ?: ""),
            text = title,
            style = CdgZigTextStyle.labelLarge,
            color = CdgZigColor.color33,
        )
        // The tint recolours the arrow drawable to match the title colour, whatever colours the
        // drawable itself uses.
        Image(
            modifier = Modifier.testIdTag(testIdSubtitle ?: ""),
            painter = painterResource(id = R.drawable.ic_rating_right),
            contentDescription = "Forward",
            colorFilter = ColorFilter.tint(CdgZigColor.color33)
        )
    }
}

//2. TripDetail
@Composable
private fun TripDetail(
    state: TripDetailViewState,
    onRebookClick: () -> Unit,
) {
    // RideDetailView draws the route from up to three addresses. The pickup carries startTime and
    // the destination carries endTime, each only when non-empty. The middle stop is included only
    // when intermediateAddress is non-empty and is null otherwise, which leaves a single-leg
    // route.
    RideDetailView(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.LightGray)
            .padding(MaterialTheme.spacing.medium),
        title = stringResource(R.string.trip_details_title),
        pickUpAddress = AddressUIData(
            address = state.displayPickupAddress,
            pickupPoint = state.pickupPoint,
            time = state.startTime?.takeIf { it.isNotNullOrEmpty() }),
        firstDropOffAddress = state.intermediateAddress
            ?.takeIf { it.isNotNullOrEmpty() }?.let {
                AddressUIData(address = it)
            },
        secondDropOffAddress = AddressUIData(address = state.displayDestinationAddress,
            time = state.endTime?.takeIf { it.isNotNullOrEmpty() })
    ) {
        //rebook and distance ran
        if (state.isCompleted() || state.isRebookEnable) {
            // The divider appears when there is content below it, namely the distance row or the
            // rebook button, so a trip with neither ends without a stray line.
            HorizontalDivider(
                modifier = Modifier.padding(
                    top = MaterialTheme.spacing.medium
                ),
                color = CdgZigColor.color28
            )
        }
        // Distance and duration are shown only for completed trips.
        if (state.isCompleted()) {
            // The right-hand text joins distance and duration, with ifNullOrEmpty supplying
            // fallbacks. For example, distanceRun of 12.3 with a null durationRun gives 12.3km |
            // -, and a null distanceRun gives 0km followed by the formatted duration.
            LeftRightTwinText(
                modifier = Modifier.padding(top = 10.dp),
                left = stringResource(R.string.trip_details_label_distance_run),
                right = "${state.distanceRun.ifNullOrEmpty("0")}km | ${(state.durationRun?.toDurationTime()).ifNullOrEmpty("-")}",
                leftColor = CdgZigColor.color18,
                rightColor = CdgZigColor.color18,
                receipt = TestIdEReceipt(
                    idTagLeft = stringResource(R.string.test_id_receipt_lbl_distance_run),
                    idTagRight = stringResource(R.string.test_id_receipt_lbl_distance_run_amount),
                ),
                padding = PaddingValues()
            )
        }
        // Rebooking depends only on isRebookEnable, so it can appear for trips that are not
        // completed.
        if (state.isRebookEnable) {
            // The 100dp corner radius is larger than half of the 48dp height, so the border draws
            // as a full pill shape. The disabled colours are set, but this call does not pass an
            // enabled flag.
            filledButton(
                onClick = onRebookClick,
                modifier = Modifier
                    .padding(top = 10.dp)
                    .height(48.dp)
                    .border(
                        width = 1.dp,
                        color = cdgStrokeColor,
                        shape = RoundedCornerShape(100.dp)
                    )
                    .fillMaxWidth()
                    .testIdTag(stringResource(R.string.test_id_receipt_btn_rebook)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = CdgZigColor.color17,
                    contentColor = CdgZigColor.color33,
                    disabledContainerColor = CdgZigColor.color12,
                    disabledContentColor = CdgZigColor.color28
                ),
                text = { Text(text = stringResource(id = R.string.rebook_lbl_btn_rebook)) }
            )
        }
    }
}

//1. TripHeader
@Composable
fun TripHeader(
    tripNo: String,
    title: String,
    subTitle: String,
    status: CdgZigActivityItemStatus?,
    outstandingFeeTitle: String?,
) {
    // Header layout: a band with the trip number, then the title, date and optional badge row,
    // then the outstanding fee title when one is given.
    Column(
        modifier = Modifier.background(CdgZigColor.color17),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //trip No
        Box(
            modifier = Modifier
                .background(CdgZigColor.color09)
                .padding(
                    vertical = LocalCdgZigSpacing.current.large
                )
        ) {
            // The right text is left empty on purpose: the trip number is drawn through
            // additionalContent so that it can be a copyable component instead of plain text.
            LeftRightTwinText(
                left = stringResource(R.string.trip_details_label_trip_no),
                right = "",
                leftColor = CdgZigColor.color17,
                leftStyle = CdgZigTextStyle.labelLargeBold,
                additionalContent = {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // A full-width Box with CenterEnd alignment pushes the copyable trip
                        // number to the right edge.
                        CopyableTripNoComponent(
                            modifier = Modifier.align(Alignment.CenterEnd),
                            tripNo = tripNo
                        )
                    }
                },
                receipt = TestIdEReceipt(
                    idTagLeft = stringResource(R.string.test_id_receipt_lbl_trip_number),
                    idTagRight = stringResource(R.string.test_id_receipt_lbl_trip_number_reference),
                )
            )
        }

        // SpaceBetween keeps the title and date on the left and the status badge on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(CdgZigColor.color17)
                .padding(
                    horizontal = MaterialTheme.spacing.medium,
                    vertical = MaterialTheme.spacing.smallMedium
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = title,
                    style = CdgZigTextStyle.titleLarge,
                    color = CdgZigColor.color20,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_receipt_lbl_job_type)),
                )
                Text(
                    text = subTitle,
                    style = CdgZigTextStyle.labelMedium,
                    color = CdgZigColor.color18,
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_receipt_lbl_job_date)),
                )
            }
            // With no status, the badge is omitted and the title column takes the row alone.
            status?.let {
                // The badge type is the ordinal of badgeType, so the badge style depends on the
                // declaration order of that enum, and reordering its entries changes which style
                // is shown.
                badges(
                    modifier = Modifier.testIdTag(stringResource(R.string.test_id_lbl_status)),
                    type = it.badgeType.ordinal,
                    text = it.label
                )
            }
        }
        // This line appears only when DetailContent passes a fee title, which happens for trips
        // that are not completed and have a cancellation fee.
        outstandingFeeTitle?.let {
            // The test tag is applied before the padding, so the tagged node wraps the padded
            // bounds.
            Text(
                text = it,
                style = CdgZigTextStyle.labelMedium,
                color = CdgZigColor.color20,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_outstanding_fee_card_lbl_title))
                    .padding(
                        start = MaterialTheme.spacing.medium,
                        end = MaterialTheme.spacing.medium,
                        bottom = MaterialTheme.spacing.smallMedium
                    ),
            )
        }
    }
}

//3. TripPayment
@Composable
private fun TripPayment(
    state: TripDetailViewState,
    modifier: Modifier = Modifier,
    onPaymentDetailsClick: () -> Unit,
) {
    // DetailContent adds the top padding before the background in the modifier it passes, so a
    // strip of the parent colour shows above this section.
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Reached only for completed trips, so the booking fee inside the result is null and the
        // amount comes from the trip's amountPaid.
        val item = state.getPaidAmountCardUiData()
        PaidAmountCard(
            data = item,
            backgroundColor = CdgZigColor.color17,
            textColor = CdgZigColor.color16,
            noteColor = CdgZigColor.color26
        )
        // When called from DetailContent this check always passes, because that call is already
        // inside an isCompleted branch; the payment details row is therefore always shown there.
        if (state.isCompleted()) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = MaterialTheme.spacing.medium),
                color = CdgZigColor.color28
            )
            // The padding arrives through the row's modifier and is applied inside its clickable
            // background, so the whole padded area opens the payment details.
            RowItemWithArrow(
                onClick = onPaymentDetailsClick,
                title = stringResource(R.string.trip_details_btn_payment_detail),
                modifier = Modifier.padding(MaterialTheme.spacing.medium),
                subtitle = stringResource(R.string.test_id_receipt_lbl_payment_details),
                testIdSubtitle = stringResource(R.string.test_id_receipt_btn_payment_details)
            )
        }
    }
}

/**
 * This is a Composable because it reads LocalContext to build the fee and summary text. It returns
 * the base card data from toPaidAmountCardUiData with four fields overridden, and the same
 * function feeds both the fee card and the payment summary.
 */
@Composable
private fun TripDetailViewState.getPaidAmountCardUiData(): PaidAmountCardUiData {
    // Follows the same not-completed condition as the outstanding fee card, so a booking fee
    // exists here only when that card can be shown.
    val bookingFee = cancellationFee
        ?.takeIf { isCompleted().not() }
        ?.toCancellationFeeUI(LocalContext.current)
    // Base values for every field that is not overridden below.
    val summaryUiData = toPaidAmountCardUiData(LocalContext.current)
    val bookingFeeAmount = bookingFee?.amount
    // Card details need shouldDisplayPayment and a non-null paymentMode; a null paymentType is
    // passed as empty, and cardNumber is passed as it is.
    val cardUiData =
        if (shouldDisplayPayment) {
            paymentMode?.let { convertToCardUiData(it, paymentType.orEmpty(), cardNumber) }
        } else {
            null
        }
    // The paymentDate field is overloaded: it takes the booking fee's subtitle when that is
    // non-empty, then the trip's paymentDate when that is non-empty, and otherwise null. It is
    // also null whenever payment display is off.
    val subtitle = if (shouldDisplayPayment) {
        bookingFee?.subtitle?.takeIf { it.isNotNullOrEmpty() } ?: paymentDate?.takeIf { it.isNotNullOrEmpty() }
    } else {
        null
    }
    // amountPaid prefers the booking fee amount. For example, an unpaid cancellation fee shows the
    // fee amount, while a completed trip, which has no booking fee here, shows the trip's
    // amountPaid.
    return summaryUiData.copy(
        amountPaid = bookingFeeAmount ?: amountPaid,
        cardUiData = cardUiData,
        paymentDate = subtitle,
        bookingFee = bookingFee,
    )
}

/**
 * The when has no else branch, so adding a new RateTipCtaState value stops compilation until a
 * title is mapped for it here.
 */
private fun RateTipCtaState.titleRes(): Int = when (this) {
    RateTipCtaState.RateOrTip -> R.string.trip_details_btn_rate_or_tip_your_driver
    RateTipCtaState.RateOnly -> R.string.trip_details_btn_rate_your_driver
    RateTipCtaState.TipOnly -> R.string.trip_details_btn_tip_your_driver
}
