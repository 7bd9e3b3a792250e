/*
 * Renders a trip's payment summary as a full-width column of label/value rows built from a
 * PaidAmountCardUiData. The amount-paid and trip-type rows are always shown. The booking fee,
 * payment method, payment date, trip purpose and trip description rows appear only when their
 * fields carry data. Most rows go through LeftRightTwinText with a TestIdEReceipt that pairs a tag
 * for the label with a tag for the value. The preview maps a mock business trip through
 * toPaidAmountCardUiData and stacks three variants so the optional rows, the personal trip type
 * and the rounded-corner path can be compared.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.util.CurrencyHelper
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.CardView
import com.ralrivio.ngp.car_ride_ui.base.compose.NoteView
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.TripDetailMock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components.TestIdEReceipt
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.PaidAmountCardUiData
import com.ralrivio.ngp.car_ride_ui.util.extensions.toPaidAmountCardUiData

/**
 * Leaving cornerRadius null skips clipping, so the card keeps square corners. textColor colours
 * only the labels of the secondary rows, while their values stay fixed at color15. titleRes
 * replaces only the label of the first row.
 */
@Composable
fun PaidAmountCard(
    data: PaidAmountCardUiData,
    cornerRadius: Dp? = null,
    backgroundColor: Color = CdgZigColor.color17,
    textColor: Color = CdgZigColor.color15,
    noteColor: Color = CdgZigColor.color17,
    @StringRes titleRes: Int = R.string.trip_details_lbl_amount_paid
) {
    // Modifier order matters here: clip comes before background so the fill follows the rounded
    // shape, and padding comes after background so the coloured area includes the inner spacing.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .conditional(cornerRadius != null) {
                // The elvis fallback is needed only for typing, because the null check happens
                // outside this lambda and is not smart-cast into it.
                clip(RoundedCornerShape(cornerRadius ?: 0.dp))
            }
            .background(backgroundColor)
            .padding(localSpacing.current.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This headline row always renders. A null amountPaid is formatted as zero through orZero.
        // It uses titleLarge with color10 on both sides whatever textColor is passed, and its
        // empty PaddingValues keeps it flush with the card's own padding.
        LeftRightTwinText(
            left = stringResource(id = titleRes),
            right = CurrencyHelper.format(data.amountPaid.orZero()),
            receipt = TestIdEReceipt(
                idTagLeft = stringResource(id = R.string.test_id_receipt_lbl_amount_paid),
                idTagRight = stringResource(
                    id = R.string.test_id_receipt_lbl_amount_paid_amount
                )
            ),
            leftColor = CdgZigColor.color10,
            rightColor = CdgZigColor.color10,
            leftStyle = CdgZigTextStyle.titleLarge,
            rightStyle = CdgZigTextStyle.titleLarge,
            padding = PaddingValues(),
        )

        // The booking fee row appears only when bookingFee is non-null. Its label comes from the
        // data itself rather than from a string resource.
        data.bookingFee?.let {
            LeftRightTwinText(
                left = it.title,
                right = CurrencyHelper.format(it.amount),
                receipt = TestIdEReceipt(
                    idTagLeft = stringResource(R.string.test_id_receipt_lbl_booking_fee),
                    idTagRight = stringResource(
                        id = R.string.test_id_receipt_lbl_booking_fee_amount
                    )
                ),
                leftColor = textColor,
                rightColor = CdgZigColor.color15,
                leftStyle = CdgZigTextStyle.labelMediumBold,
                rightStyle = CdgZigTextStyle.labelMediumBold,
                padding = PaddingValues(
                    top = localSpacing.current.small
                ),
            )
        }
        // The payment method row needs both a positive amount and card data. For example, a null
        // amountPaid becomes 0 through orZero, so the row stays hidden even when cardUiData is
        // set, and the same happens for a zero-amount trip.
        if (data.amountPaid.orZero() > 0 && data.cardUiData != null) {
            Row(
                modifier = Modifier
                    .padding(top = localSpacing.current.small)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label and CardView share the width; CardView takes no more than it needs
                // and sits at the right end of the row.
                Text(
                    text = stringResource(id = R.string.trip_details_lbl_payment),
                    style = CdgZigTextStyle.labelMediumBold,
                    color = textColor,
                    modifier = Modifier
                        .weight(1f)
                        .testIdTag(stringResource(id = R.string.test_id_receipt_lbl_payment))
                )
                // The test ids for the card logo image and the card text are passed separately, so
                // tests can target each one.
                CardView(
                    modifier = Modifier.weight(1f, fill = false),
                    cardUiData = data.cardUiData,
                    style = CdgZigTextStyle.labelMediumBold.copy(color = CdgZigColor.color15),
                    imageTestId = stringResource(
                        id = R.string.test_id_receipt_img_card_logo
                    ),
                    textTestId = stringResource(
                        id = R.string.test_id_receipt_lbl_payment_value
                    )
                )
            }
        }
        // A null, empty or whitespace-only paymentDate hides this row. The orEmpty below exists
        // only to turn the nullable type into a String after that check.
        if (data.paymentDate.isNullOrBlank().not()) {
            LeftRightTwinText(
                left = stringResource(id = R.string.trip_details_lbl_payment_date),
                right = data.paymentDate.orEmpty(),
                receipt = TestIdEReceipt(
                    idTagLeft = stringResource(R.string.test_id_receipt_lbl_payment_date),
                    idTagRight = stringResource(
                        id = R.string.test_id_receipt_lbl_payment_date_value
                    )
                ),
                leftColor = textColor,
                rightColor = CdgZigColor.color15,
                leftStyle = CdgZigTextStyle.labelMediumBold,
                rightStyle = CdgZigTextStyle.labelMediumBold,
                padding = PaddingValues(top = localSpacing.current.small),
            )
        }
        // The trip type row always renders. It reads business whenever tripPurpose is non-null and
        // non-empty, and personal otherwise. Because the check is isNullOrEmpty rather than blank,
        // a purpose of only spaces still counts as business.
        LeftRightTwinText(
            left = stringResource(id = R.string.trip_details_lbl_trip_type),
            right = if (data.tripPurpose.isNullOrEmpty().not()) {
                stringResource(
                    id = R.string.trip_details_lbl_trip_type_business
                )
            } else {
                stringResource(
                    id = R.string.trip_details_lbl_trip_type_personal
                )
            },
            receipt = TestIdEReceipt(
                idTagLeft = stringResource(R.string.test_id_receipt_lbl_trip_type),
                idTagRight = stringResource(
                    id = R.string.test_id_receipt_lbl_trip_type_description
                )
            ),
            leftColor = textColor,
            rightColor = CdgZigColor.color15,
            leftStyle = CdgZigTextStyle.labelMediumBold,
            rightStyle = CdgZigTextStyle.labelMediumBold,
            padding = PaddingValues(
                top = localSpacing.current.small
            ),
        )
        // The purpose row has a 0.4/0.6 weight split and start-aligned values. This gives a long
        // purpose more width than the label and lets it wrap from the left, unlike the other rows.
        if (data.tripPurpose.isNotNullOrEmpty()) {
            LeftRightTwinText(
                left = stringResource(id = R.string.trip_details_lbl_trip_purpose),
                right = run {
                    // Without a trip code the purpose text is shown alone. With a code, the format
                    // resource receives the code first and the purpose second, so their order on
                    // screen follows that resource's format string.
                    if (data.tripCode.isNullOrEmpty()) {
                        "${data.tripPurpose ?: ""}"
                    } else {
                        stringResource(
                            id = R.string.trip_details_lbl_trip_purpose_format,
                            data.tripCode.orEmpty(),
                            data.tripPurpose ?: ""
                        )
                    }
                },
                receipt = TestIdEReceipt(
                    idTagLeft = stringResource(R.string.test_id_receipt_lbl_trip_purpose),
                    idTagRight = stringResource(
                        id = R.string.test_id_receipt_lbl_trip_purpose_value
                    )
                ),
                leftColor = textColor,
                rightColor = CdgZigColor.color15,
                leftStyle = CdgZigTextStyle.labelMediumBold,
                rightStyle = CdgZigTextStyle.labelMediumBold,
                leftContentWeight = 0.4f,
                rightContentWeight = 0.6f,
                rightTextAlign = TextAlign.Start,
                padding = PaddingValues(
                    top = localSpacing.current.small
                ),
            )
        }
        // The description is shown as a NoteView block below the rows rather than as a twin-text
        // row. Its background is noteColor and its text uses color16, while its label follows
        // textColor.
        if (data.tripDesc.isNotNullOrEmpty()) {
            NoteView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = localSpacing.current.small),
                label = stringResource(id = R.string.trip_details_lbl_trip_description),
                note = "${data.tripDesc ?: ""}",
                backgroundColor = noteColor,
                labelStyle = CdgZigTextStyle.labelMediumBold.copy(color = textColor),
                noteStyle = CdgZigTextStyle.labelMediumBold.copy(
                    color = CdgZigColor.color16
                ),
            )
        }
    }
}

/**
 * Light and dark previews render the same three stacked cards so theme differences can be checked
 * side by side.
 */
@PreviewLightDark
@Composable
private fun PaidAmountCardPreview() {
    // The mock business trip is converted with the current Context, which the mapping function
    // requires.
    val data = TripDetailMock.getTripStateBusiness().toPaidAmountCardUiData(
        LocalContext.current
    )
    // The Column and Spacers only stack the variants, and they add no styling of their own to the
    // cards.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PaidAmountCard(
            data = data,
            backgroundColor = CdgZigColor.color17,
            textColor = CdgZigColor.color16,
            noteColor = CdgZigColor.color26,
        )
        Spacer(modifier = Modifier.size(16.dp))
        // This variant replaces the card with a pay-onboard entry and clears paymentDate,
        // tripPurpose and tripCode. As a result, the payment date and purpose rows disappear and
        // the trip type switches to personal. The payment row still shows if the mock amount is
        // positive.
        PaidAmountCard(
            data = data.copy(
                cardUiData = convertToCardUiData(PaymentMode.PayOnboard, "Pay Onboard", ""),
                paymentDate = null,
                tripPurpose = null,
                tripCode = null
            ),
            backgroundColor = CdgZigColor.color17,
            textColor = CdgZigColor.color16,
            noteColor = CdgZigColor.color26,
        )
        Spacer(modifier = Modifier.size(16.dp))
        // This variant relies on the default colours and passes a 16.dp radius, which exercises
        // the clipping branch that the other two variants skip.
        PaidAmountCard(
            data = data,
            cornerRadius = 16.dp,
        )
    }
}
