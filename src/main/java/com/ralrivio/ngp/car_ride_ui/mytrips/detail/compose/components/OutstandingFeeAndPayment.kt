/*
 * Renders a trip's fee section as a vertical stack of up to three independent parts: a paid-amount
 * card, a payment-status banner and a full-width pay button. The inputs arrive already mapped to
 * OutstandingFeeUiData and PaidAmountCardUiData, and the composable only branches on their null
 * state and flags. A tap on the button goes back through the caller's lambda. Two previews build
 * their inputs from TripDetailMock with the same mapping extensions.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonWithPadding
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.InformationView
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.mytrips.TripDetailMock
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.PaidAmountCard
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.getCustomButtonPadding
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.OutstandingFeeUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.PaidAmountCardUiData
import com.ralrivio.ngp.car_ride_ui.mytrips.detail.compose.model.toOutstandingFeeCardUiData
import com.ralrivio.ngp.car_ride_ui.util.extensions.toPaidAmountCardUiData

/**
 * If the card is null and both shouldShowPaymentInfo and isPayNeeded are false, only the empty
 * background column with its bottom padding is drawn. The default onClickPayOrPayAgain does
 * nothing, so a caller that omits it gets a button with no effect.
 */
@Composable
fun OutstandingFeeAndPayment(
    modifier: Modifier = Modifier,
    fee: OutstandingFeeUiData,
    paidAmountCardUiData: PaidAmountCardUiData?,
    onClickPayOrPayAgain: () -> Unit = {}
) {
    // The caller's modifier comes first, and the background and bottom padding are chained after
    // it, so the padding falls inside any size the caller sets.
    Column(
        modifier = modifier
            .background(CdgZigColor.color17)
            .padding(bottom = localSpacing.current.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The card is given the column's own background color, so it blends into the section.
        paidAmountCardUiData?.let {
            PaidAmountCard(data = it, backgroundColor = CdgZigColor.color17, textColor = CdgZigColor.color26)
        }

        // The banner's text, icon, tint and colors all come from fee.paymentDisplay. The message
        // is a string resource id that is resolved here.
        if (fee.shouldShowPaymentInfo) {
            InformationView(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .testIdTag(stringResource(R.string.test_id_outstanding_fee_lbl_subtitle)),
                message = stringResource(fee.paymentDisplay.statusRes),
                icon = fee.paymentDisplay.iconRes,
                iconTint = fee.paymentDisplay.iconTint,
                iconSize = 16.dp,
                backgroundColor = fee.paymentDisplay.backgroundColor,
                textColor = fee.paymentDisplay.statusColor,
                values = PaddingValues(
                    horizontal = MaterialTheme.spacing.smallMedium,
                    vertical = MaterialTheme.spacing.small
                )
            )
        }

        if (fee.isPayNeeded) {

            // The gap above the button depends on the banner. A large gap follows a visible
            // banner, and an extra-small gap is used when the button comes right after the card or
            // the top of the column.
            if (fee.shouldShowPaymentInfo) {
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.large))
            } else {
                Spacer(modifier = Modifier.height(MaterialTheme.spacing.extraSmall))
            }

            // The label is a literal rather than a resource. The click is passed straight to
            // onClickPayOrPayAgain, and the fee state is not checked again.
            filledButtonWithPadding(
                text = {
                    Text(
                        "Pay",
                        color = Color.White,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center
                    )
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = MaterialTheme.spacing.medium)
                    .testIdTag(stringResource(R.string.test_id_receipt_cancellation_btn_pay)),
                onClick = onClickPayOrPayAgain,
                buttonType = ButtonTypes.LIGHT_BLUE,
                contentPadding = CdgZigButtonDefaults.getCustomButtonPadding()
            )
        }
    }
}

/**
 * Renders two fee states with the same paid-amount card, so their banners and buttons can be
 * compared side by side.
 */
@Preview(showBackground = true)
@Composable
private fun OutstandingFeePreview() {
    val context = LocalContext.current
    // The card data is built once and shared by both instances below.
    val paidAmountUi = TripDetailMock
        .getTripStatePersonal()
        .toPaidAmountCardUiData(context)
    // The same background and vertical padding are applied to each instance. They are added on top
    // of the composable's own bottom padding.
    val modifier = Modifier
        .background(CdgZigColor.color17)
        .padding(vertical = MaterialTheme.spacing.smallMedium)

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        OutstandingFeeAndPayment(
            modifier = modifier,
            fee = TripDetailMock
                .cancellationFeeUnFailed
                .toOutstandingFeeCardUiData(),
            paidAmountCardUiData = paidAmountUi
        )

        OutstandingFeeAndPayment(
            modifier = modifier,
            fee = TripDetailMock
                .cancellationFeeInProgress
                .toOutstandingFeeCardUiData(),
            paidAmountCardUiData = paidAmountUi
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun OutstandingFeeGroup2Preview() {
    val context = LocalContext.current
    val modifier = Modifier
        .background(CdgZigColor.color17)
        .padding(vertical = MaterialTheme.spacing.smallMedium)

    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {

        // This fee's mapped data is reused below as the card's amount source.
        val noShowPaid = TripDetailMock
            .noShowFeePaid
            .toOutstandingFeeCardUiData()

        // The business trip is copied with its cancellation fee replaced by the no-show fee.
        // Passing amountPaid explicitly makes the card show that fee's amount.
        OutstandingFeeAndPayment(
            modifier = modifier,
            fee = noShowPaid,
            paidAmountCardUiData = TripDetailMock
                .getTripStateBusiness()
                .copy(cancellationFee = TripDetailMock.noShowFeePaid)
                .toPaidAmountCardUiData(context, amountPaid = TripDetailMock.noShowFeePaid.amount)
        )

        // The second instance pairs this fee with the personal trip's default card mapping.
        val cancelUnPaid = TripDetailMock
            .cancellationFeeUnPaid
            .toOutstandingFeeCardUiData()

        OutstandingFeeAndPayment(
            modifier = modifier,
            fee = cancelUnPaid,
            paidAmountCardUiData = TripDetailMock
                .getTripStatePersonal()
                .toPaidAmountCardUiData(context)
        )
    }
}
