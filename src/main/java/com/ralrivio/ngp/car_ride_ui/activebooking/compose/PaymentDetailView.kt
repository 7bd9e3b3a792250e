/*
 * Renders the payment section of an active booking as one Compose column: an optional fare line
 * with a terms link, receipt rows for additional fees and a promo, the chosen payment card, the
 * trip type and purpose, the total fare, and an optional driver note. PaymentDetailView reads
 * everything from a PaymentDetailViewState and hands the fee and promo rows to getFareItems, which
 * turns them into EReceiptItemUiData for EReceiptBlock. The caller supplies the terms-link action
 * and a flag that can force the divider above the note area. The preview builds an
 * NgpBookingDetail and converts it with toPaymentDetailSate before rendering.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigDashedLine
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.toCapitalizeSentence
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.ifNullOrEmpty
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.ngp.car_ride_data.domain.AdditionalFee
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CardView
import com.ralrivio.ngp.car_ride_ui.base.compose.NoteView
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.LeftRightTwinText
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.EReceiptBlock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.EReceiptItemUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.EReceiptItemUiStyle
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TestIdEReceipt
import java.time.ZonedDateTime

/**
 * Draws the rows top to bottom in a fixed order, each driven only by fields of detail;
 * forceDivider only affects the dashed line after the total fare, and onTAndCClick is only
 * reachable when a fare amount is shown.
 */
@Composable
fun PaymentDetailView(
    detail: PaymentDetailViewState,
    forceDivider: Boolean,
    onTAndCClick: () -> Unit
) {
    // Spacing tokens are read once here and reused for the vertical padding of every row below, so
    // changing a token changes all row gaps together.
    val spacing = CdgZigThemeTokens.spacing

    Column {
        Column(modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)) {
            // The fare line and the terms link appear together, and only when fareAmount has
            // non-whitespace text; null, "" or "  " hide both, which also hides the only way to
            // trigger onTAndCClick.
            if (!detail.fareAmount.isNullOrBlank()) {
                LeftRightTwinText(
                    left = stringResource(
                        id = if (detail.fareType == "FLAT") {
                            // Chosen only when fareType equals "FLAT" exactly; the comparison is
                            // case-sensitive, so "flat", any other value or null falls through to
                            // the meter label.
                            R.string.active_booking_label_flat_fare_display
                        } else {
                            R.string.active_booking_label_meter_fare_display
                        }
                    ),
                    right = detail.fareAmount,
                    leftStyle = CdgZigTextStyle.bodyMedium,
                    rightStyle = CdgZigTextStyle.titleLarge,
                    receipt = TestIdEReceipt(
                        stringResource(R.string.test_id_lbl_active_booking_estimated_fare),
                        stringResource(R.string.test_id_lbl_active_booking_estimated_fare_amount)
                    ),
                    leftColor = CdgZigColor.color16,
                    rightColor = CdgZigColor.color10,
                    padding = PaddingValues()
                )
                // ClickableText passes the tapped character offset to onClick; it is ignored here,
                // so a tap anywhere on the text calls onTAndCClick.
                ClickableText(
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_btn_active_booking_t_and_c_apply))
                        .padding(top = spacing.top, bottom = spacing.bottomSpacing),
                    text = AnnotatedString(stringResource(R.string.active_booking_label_tnc_apply)),
                    style = TextStyle(color = CdgZigColor.color18).merge(CdgZigTextStyle.bodyMediumSemiBold),
                    onClick = { onTAndCClick() }
                )
            }

            // The receipt rows are rebuilt by getFareItems on every recomposition; with no fees
            // and no promo the list is empty.
            EReceiptBlock(
                list = getFareItems(detail),
                isMiddleTextWithSeparator = false,
            )

            // Both children have weight 1f, but the card uses fill = false, so it may be narrower
            // than its share while the label keeps its own half of the width.
            Row(
                modifier = Modifier
                    .padding(vertical = spacing.bottomSpacing)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(stringResource(R.string.test_id_lbl_active_booking_payment_mode)),
                    text = stringResource(R.string.active_booking_label_payment_mode),
                    style = CdgZigTextStyle.labelLarge,
                    color = CdgZigColor.color16
                )
                CardView(
                    modifier = Modifier.weight(1f, fill = false),
                    cardUiData = detail.cardUiData,
                    imageTestId = stringResource(R.string.test_id_receipt_img_card_logo),
                    textTestId = stringResource(R.string.test_id_lbl_active_booking_payment_mode_selected),
                )

            }
            // The right side depends only on isBusiness: true shows the business label, false the
            // personal one; there is no third state.
            LeftRightTwinText(
                left = stringResource(R.string.trip_details_label_trip_type),
                right = stringResource(
                    id =
                        if (detail.isBusiness) {
                            R.string.active_booking_label_trip_business
                        } else {
                            R.string.active_booking_label_trip_personal
                        }
                ),
                leftStyle = CdgZigTextStyle.labelLarge,
                rightStyle = CdgZigTextStyle.titleLarge,
                receipt = TestIdEReceipt(
                    stringResource(R.string.test_id_lbl_active_booking_trip_type),
                    stringResource(R.string.test_id_lbl_active_booking_trip_type_selected)
                ),
                leftColor = CdgZigColor.color16,
                rightColor = CdgZigColor.color10,
                padding = PaddingValues(vertical = spacing.bottomSpacing)
            )
            // Purpose is shown only for business trips; a null tripPurpose becomes an empty string
            // before toCapitalizeSentence, so the row still appears with an empty right side.
            if (detail.isBusiness) {
                LeftRightTwinText(
                    left = stringResource(R.string.active_booking_label_trip_purpose),
                    right = detail.tripPurpose.orEmpty().toCapitalizeSentence(),
                    leftStyle = CdgZigTextStyle.labelLarge,
                    rightStyle = CdgZigTextStyle.titleLarge,
                    receipt = TestIdEReceipt(
                        stringResource(R.string.test_id_lbl_active_booking_trip_purpose),
                        stringResource(R.string.test_id_lbl_active_booking_trip_purpose_selected)
                    ),
                    leftColor = CdgZigColor.color16,
                    rightColor = CdgZigColor.color10,
                    leftContentWeight = 0.4f,
                    rightContentWeight = 0.6f,
                    rightTextAlign = TextAlign.End,
                    padding = PaddingValues(vertical = spacing.bottomSpacing)
                )
            }
            // Separates the trip details above from the total fare below and is always drawn.
            CdgZigDashedLine(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = spacing.bottomSpacing)
            )
            // When totalFare is null or empty the right side falls back to the calculated-total
            // string, so the row is never empty.
            LeftRightTwinText(
                left = stringResource(R.string.active_booking_label_total_fare),
                right = detail.totalFare.ifNullOrEmpty(stringResource(R.string.active_booking_total_calculated)),
                leftStyle = CdgZigTextStyle.labelLarge,
                rightStyle = if (!detail.totalFare.isNullOrBlank()) {
                    // The larger headline style is used only when a real total is present; the
                    // fallback text gets the smaller titleLarge so it does not read as an amount.
                    CdgZigTextStyle.headlineSmall
                } else {
                    CdgZigTextStyle.titleLarge
                },
                receipt = TestIdEReceipt(
                    stringResource(R.string.test_id_lbl_active_booking_total_fare),
                    stringResource(R.string.test_id_lbl_active_booking_total_fare_amount)
                ),
                leftColor = CdgZigColor.color16,
                rightColor = CdgZigColor.color10,
                leftContentWeight = 0.4f,
                rightContentWeight = 0.6f,
                rightTextAlign = TextAlign.End,
                padding = PaddingValues(vertical = spacing.bottomSpacing)
            )

            // A second dashed line is drawn when a driver note is present or when the caller
            // forces it, for example to separate this view from content placed after it.
            if (detail.driverNote.isNotNullOrEmpty() || forceDivider) {
                CdgZigDashedLine(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = spacing.bottomSpacing)
                )
            }

            // The note block needs a non-null, non-blank note; takeIf yields null otherwise and
            // let skips the whole NoteView.
            detail.driverNote?.takeIf { it.isNotBlank() }?.let {
                NoteView(
                    modifier = Modifier.padding(top = spacing.bottomSpacing),
                    label = stringResource(R.string.active_booking_label_driver_notes),
                    note = it,
                    labelStyle = CdgZigTextStyle.bodyMedium.copy(
                        color = CdgZigColor.color16
                    ),
                    noteStyle = CdgZigTextStyle.bodyLargeSemiBold.copy(
                        color = CdgZigColor.color31
                    ),
                    labelTestId = stringResource(R.string.test_id_lbl_active_booking_notes_for_driver),
                    noteTestId = stringResource(R.string.test_id_lbl_active_booking_notes_for_driver_inputted)
                )
            }
        }
    }
}

/**
 * Preview rendered in both light and dark themes through the multi-preview annotation.
 */
@PreviewLightDark
@Composable
private fun PaymentDetailViewPreview() {
    // The background colour is set so the card and text colours can be judged against a surface in
    // both themes.
    Box(modifier = Modifier.background(CdgZigColor.color17)) {
        // Two fees make the preview show both branches of getFareItems: a no-show fee takes the
        // plain path, and a tip marked IN_PROGRESS takes the tip path.
        val additionalFees = listOf(
            AdditionalFee(
                feeId = "",
                feeType = FeeType.NO_SHOW,
                jobNo = "",
                remarks = "",
                createdDate = ZonedDateTime.now(),
                amount = 4.00,
                orgChargeAmt = 4.00
            ),
            AdditionalFee(
                feeId = "12",
                feeType = FeeType.TIP,
                jobNo = "",
                remarks = "",
                createdDate = ZonedDateTime.now(),
                amount = 14.00,
                orgChargeAmt = 14.00,
                paymentStatus = FeePaymentStatus.IN_PROGRESS
            )
        )
        // Arguments are positional, so they must follow the constructor's parameter order;
        // reordering that constructor would shift values of matching types without a compile
        // error. "FLAT" selects the flat fare label and "This is driver Note" makes the note block
        // and its divider appear.
        val state = NgpBookingDetail(
            null,
            null,
            false,
            0.0,
            0.0,
            "",
            "",
            "",
            "",
            "This is driver Note",
            5.0,
            10.0,
            "FLAT",
            0.0,
            0.0,
            "",
            "",
            false,
            "IMMEDIATE",
            "************1234",
            "",
            "",
            PaymentMode.CreditCard,
            "visa",
            "Description",
            null,
            "",
            0.0,
            0.0,
            "pickupAddrRef",
            "pickupAddrStr",
            3.0,
            "1234",
            "Des",
            "refId",
            "",
            0,
            7,
            "",
            "trackingUrl",
            "TRIP CODE",
            "tripDesc",
            "TRIP REASON trip reason reason",
            "vehCompany",
            "vehModel",
            "vehModelDesc",
            "H12345",
            0,
            "",
            "",
            "",
            false,
            "TRIP123",
            "cardRegRef",
            false,
            false,
            null,
            null,
            "",
            false,
            null,
            false,
            additionalFees,
            null,
            "2025-07-17T05:28:050Z",
            "2025-07-17T05:28:050Z",
            null,
            false,
            false,
            false
        ).toPaymentDetailSate(context = LocalContext.current)
        // forceDivider is false here, so the divider above the note comes only from the driver
        // note in the sample data.
        PaymentDetailView(
            detail = state,
            forceDivider = false,
            onTAndCClick = {}
        )
    }
}

/**
 * getFareItems is a composable only because it calls stringResource, so it must run during
 * composition and cannot be called from a view model or plain function.
 */
@SuppressLint("LocalContextGetResourceValueCall")
@Composable
fun getFareItems(detail: PaymentDetailViewState): List<EReceiptItemUiData> {
    // Rows are collected in a mutable list: fees first in their given order, then at most one
    // promo row last.
    val receiptList = mutableListOf<EReceiptItemUiData>()
    val activeBookingStyle = EReceiptItemUiStyle.ActiveBooking
    val activeBookingTippedItem = EReceiptItemUiStyle.ActiveBookingTippedItem
    val activeBookingTippingProcessingItem = EReceiptItemUiStyle.ActiveBookingTippingProcessingItem

    detail.additionalFees.takeIf { it.isNotEmpty() }?.forEach { item ->
        if (item.feeType?.isTip() == true) {
            // A fee counts as paid only when its status is non-null and reports paid; a null
            // status is treated as not paid and gets the processing look.
            val isPaid = item.feePaymentStatus?.isPaid() == true
            // Tip rows carry no subtitle; a paid tip gets the tipped style and no trailing text,
            // while an unpaid tip gets the processing style plus the processing label. The test
            // tags embed the fee title and amount, so each fee gets its own tags.
            receiptList.add(
                EReceiptItemUiData(
                    description = item.title,
                    amount = CurrencyHelper.format(item.amount),
                    idTag = TestIdEReceipt(
                        stringResource(R.string.test_id_receipt_lbl_charge, item.title),
                        stringResource(R.string.test_id_receipt_lbl_charge_amount, item.amount)
                    ),
                    trailingDescription = if (isPaid) {
                        null
                    } else {
                        stringResource(R.string.trip_details_lbl_processing)
                    },
                    uiStyle = if (isPaid) {
                        activeBookingTippedItem
                    } else {
                        activeBookingTippingProcessingItem
                    }
                )
            )
        } else {
            // Every fee that is not a tip, including one whose feeType is null, uses its subtitle
            // as sub-description and the default ActiveBooking style.
            receiptList.add(
                EReceiptItemUiData(
                    description = item.title,
                    amount = CurrencyHelper.format(item.amount),
                    subDescription = item.subtitle,
                    idTag = TestIdEReceipt(
                        stringResource(R.string.test_id_receipt_lbl_charge, item.title),
                        stringResource(R.string.test_id_receipt_lbl_charge_amount, item.amount)
                    ),
                    uiStyle = activeBookingStyle
                )
            )
        }
    }
    // The promo row needs non-blank promoDisplay; its amount is negated to show a deduction, so a
    // promoCodeAmount of 5.0 is formatted from -5.0, and a null amount becomes zero through orZero
    // before the sign flip.
    if (!detail.promoDisplay.isNullOrBlank()) {
        receiptList.add(
            EReceiptItemUiData(
                description = stringResource(R.string.active_booking_label_promo_code),
                amount = CurrencyHelper.format(detail.promoCodeAmount.orZero().unaryMinus()),
                subDescription = detail.promoDisplay,
                idTag = TestIdEReceipt(
                    stringResource(R.string.test_id_lbl_active_booking_promo_code),
                    stringResource(R.string.test_id_lbl_active_booking_promo_code_amount)
                ),
                uiStyle = activeBookingStyle
            )
        )
    }

    // toList hands back a read-only copy, so later changes to receiptList cannot reach the
    // caller's list.
    return receiptList.toList()
}
