/*
 * Renders the outstanding-fee payment screen as a full-height Compose column with three parts: a
 * header chosen by the checkout status, a scrolling list of fee items, and a bottom panel with one
 * or two buttons. OutstandingFeeCheckoutScreen reads OutstandingFeeCheckoutStatus to pick the
 * header icon, title, back arrow, button labels and which payment summary to show, then passes its
 * callbacks down to OutstandingFeeCheckoutHeader and BottomSection. In CHECKOUT the payment comes
 * from the payment parameter and sits in the bottom panel above the pay button. In every other
 * status the payment stored in uiData is shown at the top of the list together with paymentDate.
 * The private preview functions at the end render each status with sample data.
 */
package com.ralrivio.ngp.car_ride_ui.outstandingfee.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButton
import com.ralrivio.accompanist.designsystem.component.filledButtonWithPadding
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.theme.CdgGreyBackground as cdgGreyBackground
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain
import com.ralrivio.core.model.taxi.payment.isPayOnboard
import com.ralrivio.core.model.taxi.payment.paymentMode
import com.ralrivio.core.model.taxi.payment.maskedCardNumber
import com.ralrivio.core.model.taxi.payment.getCardType
import com.ralrivio.ngp.car_ride_data.domain.FeePaymentStatus
import com.ralrivio.ngp.car_ride_data.domain.FeeType
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeCheckout
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeeItem
import com.ralrivio.ngp.car_ride_data.domain.OutstandingFeePaymentType
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.base.compose.convertToCardUiData
import com.ralrivio.ngp.car_ride_ui.util.OutstandingFeeCheckoutStatus

/**
 * Stateless: everything shown comes from the parameters, and user actions only go out through the
 * callbacks. onPaymentSelected receives true when the status is FAILED, so the caller can tell a
 * retry from a first payment. onConfirm is wired to the second button, which exists only in
 * FAILED. onReportIssueCButtonClicked is forwarded unchanged to each fee row as its onJobNoClick.
 */
@Composable
fun OutstandingFeeCheckoutScreen(
    modifier: Modifier = Modifier,
    uiData: OutstandingFeeCheckout = OutstandingFeeCheckout(),
    status: OutstandingFeeCheckoutStatus = OutstandingFeeCheckoutStatus.CHECKOUT,
    payment: PaymentDomain? = null,
    paymentDate: String? = null,
    message: String = "",
    onBack: () -> Unit = {},
    onPaymentSelected: (Boolean) -> Unit = {},
    onConfirm: () -> Unit = {},
    onSelectPaymentClicked: () -> Unit = {},
    onReportIssueCButtonClicked: (String) -> Unit = {}
) {
    val spacing = MaterialTheme.spacing
    // The list below takes weight(1f), so it fills whatever height the header and bottom section
    // leave and scrolls inside it. This keeps the bottom section pinned to the bottom however many
    // fees there are.
    Column(
        modifier = modifier
            .background(cdgGreyBackground)
            .fillMaxSize(),
    ) {
        // Header
        OutstandingFeeCheckoutHeader(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            iconRes = status.iconRes,
            titleRes = status.titleRes,
            showBack = status.shouldShowBack,
            onBack = onBack
        )

        // Content
        LazyColumn(
            Modifier
                .weight(1f)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(spacing.small),
        ) {
            // For every status except CHECKOUT (FAILED, PENDING, SUCCESS), the list opens with a
            // summary of the payment already attempted. That summary comes from uiData, not from
            // the payment parameter, and it carries paymentDate but no price.
            if (status != OutstandingFeeCheckoutStatus.CHECKOUT) {
                item {
                    // If uiData.paymentMode is null, convertToCardUiData is skipped and cardData
                    // stays null. PaymentDetails then gets no card data.
                    val cardData = uiData.paymentMode?.let {
                        convertToCardUiData(
                            paymentMode = it,
                            paymentType = uiData.paymentType,
                            maskedCardNo = uiData.maskedCardNo
                        )
                    }
                    PaymentDetails(
                        modifier = Modifier.padding(
                            start = spacing.medium,
                            end = spacing.medium,
                            bottom = spacing.medium,
                        ),
                        price = null,
                        paymentDate = paymentDate,
                        data = cardData
                    )
                }
            }
            // Each fee gets one full-width row with showBadge always true. An empty
            // outstandingFees list adds no rows, so in CHECKOUT the list is then empty.
            items(
                items = uiData.outstandingFees,
            ) { item ->
                OutstandingFeeItemView(
                    modifier = Modifier.fillMaxWidth(),
                    outstandingFee = item,
                    showBadge = true,
                    onJobNoClick = onReportIssueCButtonClicked,
                )
            }
        }

        // Bottom section always sticks to the bottom
        val buttonText = when (status) {
            // The label of the positive button depends on the status.
            OutstandingFeeCheckoutStatus.CHECKOUT -> stringResource(R.string.outstanding_fee_pay_button)
            // FAILED shows the retry label. For any other status the label depends on message:
            // "shopfront", "active_booking" and "advance_booking_detail" all give the
            // back-to-shopfront text, and any other value, including the default empty string,
            // gives back-to-activities. For example, SUCCESS with message "shopfront" shows
            // back-to-shopfront, while PENDING with no message shows back-to-activities.
            OutstandingFeeCheckoutStatus.FAILED -> stringResource(R.string.outstanding_fee_retry_pay_button)
            else -> when (message) {
                "shopfront" -> stringResource(R.string.button_text_back_to_shopfront)
                "active_booking" -> stringResource(R.string.button_text_back_to_shopfront)
                "advance_booking_detail" -> stringResource(R.string.button_text_back_to_shopfront)
                else -> stringResource(R.string.outstanding_fee_back_to_activities_button)
            }
        }
        // A second button label exists only in FAILED. BottomSection draws the second button only
        // when its label is non-null, so every other status shows a single button.
        val secondButtonText = if (status == OutstandingFeeCheckoutStatus.FAILED) {
            stringResource(R.string.outstanding_fee_pay_later_button)
        } else null
        // Outside CHECKOUT the positive button is always enabled. In CHECKOUT it is enabled only
        // if payment or uiData.paymentMode is non-null. For example, CHECKOUT with payment null
        // and uiData.paymentMode null gives a disabled pay button. Content is passed only in
        // CHECKOUT, which also makes BottomSection use the smaller top padding there.
        BottomSection(
            onPositiveClick = { onPaymentSelected(status == OutstandingFeeCheckoutStatus.FAILED) },
            onNegativeClick = onConfirm,
            positiveButtonText = buttonText,
            negativeButtonText = secondButtonText,
            enabled = payment != null || uiData.paymentMode != null || status != OutstandingFeeCheckoutStatus.CHECKOUT,
            content = if (status == OutstandingFeeCheckoutStatus.CHECKOUT) {
                {
                    // A pay-onboard payment fails the takeIf check, so cardData becomes null and
                    // no card is converted. Any other non-null payment is converted from its mode,
                    // card type name and masked number.
                    val cardData = payment?.takeIf {
                        it.isPayOnboard().not()
                    }?.let {
                        convertToCardUiData(
                            paymentMode = it.paymentMode,
                            paymentType = it.getCardType.name,
                            maskedCardNo = it.maskedCardNumber
                        )
                    }
                    // In checkout the bottom panel shows the total from uiData.totalAmount,
                    // expanded. Tapping it calls onSelectPaymentClicked so the user can pick a
                    // payment method.
                    PaymentDetails(
                        price = uiData.totalAmount,
                        data = cardData,
                        expanded = true,
                        onClick = onSelectPaymentClicked
                    )
                }
            } else null
        )
    }
}

/**
 * Draws the back button and the centred icon and title as siblings in one Box. The back button,
 * when shown, sits at the Box's default top-start position and overlaps the full-width column.
 */
@Composable
internal fun OutstandingFeeCheckoutHeader(
    modifier: Modifier = Modifier,
    iconRes: Int,
    titleRes: Int,
    showBack: Boolean = false,
    onBack: () -> Unit = {},
) {
    val spacing = MaterialTheme.spacing
    Box(
        modifier = modifier.wrapContentHeight(),
    ) {
        // When showBack is false no back button is composed at all, and the column alone sets the
        // header's height.
        if (showBack) {
            IconButton(
                modifier = Modifier.wrapContentSize(),
                onClick = onBack,
            ) {
                // This 18dp arrow is purely decorative: contentDescription is null and taps are
                // handled by the IconButton around it.
                Icon(
                    painter = painterResource(id = R.drawable.cdg_ic_left),
                    modifier = Modifier
                        .size(18.dp)
                        .align(Alignment.Center),
                    contentDescription = null
                )
            }
        }
        // The column fills the header width and is centred in the Box. Its medium padding keeps
        // the icon and title clear of the back button's area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = spacing.medium, vertical = spacing.medium)
                .align(Alignment.Center),
        ) {
            // Color.Unspecified turns off tinting, so the status drawable is drawn in its own
            // colours at 48dp.
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .align(Alignment.CenterHorizontally),
                tint = Color.Unspecified
            )

            // The title is centred across the full width and sits a medium gap below the icon.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.medium),
                text = stringResource(titleRes),
                color = CdgZigColor.color10,
                style = CdgZigTextStyle.headlineSmall,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Draws a panel with a top shadow. It holds optional content first and then a row of buttons. The
 * positive button is always drawn and is the only one affected by enabled. The negative button
 * appears to its left only when negativeButtonText is non-null. The default positiveButtonText is
 * resolved through stringResource when the composable runs, so callers can omit it.
 */
@Composable
internal fun BottomSection(
    modifier: Modifier = Modifier,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    enabled: Boolean = true,
    positiveButtonText: String = stringResource(R.string.outstanding_fee_pay_button),
    negativeButtonText: String? = null,
    content: (@Composable ColumnScope.() -> Unit)? = null
) {
    val spacing = MaterialTheme.spacing
    Column(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .rectangleShadow(spacing.extraSmall, CdgZigShadow.TopShadow)
            .background(CdgZigColor.color17)
    ) {

        // The content lambda runs with this Column as its ColumnScope receiver, so it stacks above
        // the button row and can use column modifiers.
        content?.invoke(this)

        // The bottom padding is medium plus small, and the top padding drops to small when content
        // is present.
        Row(
            modifier = Modifier.padding(
                start = spacing.medium,
                // less top spacing when payment details are shown above the buttons
                top = if (content != null) spacing.small else spacing.medium,
                end = spacing.medium,
                bottom = spacing.medium + spacing.small
            )
        ) {
            // When both buttons are shown, each has weight(1f), so they split the row width
            // equally around the spacer.
            if (negativeButtonText != null) {
                // The container and content colours are both color17, so the label sets its own
                // colour, color08, to stay visible. The 1dp color08 border with 8dp corners
                // outlines the button.
                filledButton(
                    modifier = Modifier
                        .border(1.dp, CdgZigColor.color08, RoundedCornerShape(8.dp))
                        .fillMaxWidth()
                        .weight(1f)
                        .testIdTag(stringResource(R.string.test_id_outstanding_fee_btn_bottom_negative)),
                    onClick = onNegativeClick,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = CdgZigColor.color17,
                        contentColor = CdgZigColor.color17,
                        disabledContainerColor = CdgZigColor.color13,
                        disabledContentColor = CdgZigColor.color15
                    ),
                    text = {
                        Text(
                            text = negativeButtonText,
                            color = CdgZigColor.color08,
                            fontWeight = FontWeight.Bold,
                            style = CdgZigTextStyle.subtitleLarge,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    },
                )
                // The spacer is added only together with the negative button, so a lone positive
                // button fills the whole row.
                Spacer(modifier = Modifier.width(spacing.medium))
            }
            // The positive button's test tag is fixed, whatever label it shows. Its text is
            // limited to one line.
            filledButtonWithPadding(
                onClick = onPositiveClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .testIdTag(stringResource(R.string.test_id_outstanding_fee_btn_bottom_positive)),
                enabled = enabled,
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text = positiveButtonText,
                        color = CdgZigColor.color17,
                        fontWeight = FontWeight.Bold,
                        style = CdgZigTextStyle.subtitleLarge,
                        maxLines = 1
                    )
                },
            )
        }

    }
}


@Composable
private fun PreviewOutstandingFeeCheckoutScreen_Checkout() {
    // CHECKOUT with a non-null payment, so the pay button is enabled and the card appears in the
    // bottom panel.
    OutstandingFeeCheckoutScreen(
        uiData = outstandingFeesData,
        status = OutstandingFeeCheckoutStatus.CHECKOUT,
        payment = cardDomainData
    )
}

@Composable
private fun PreviewOutstandingFeeCheckoutScreen_Fail() {
    // FAILED shows the retry and pay-later buttons, plus the payment summary with a date at the
    // top of the list.
    OutstandingFeeCheckoutScreen(
        uiData = outstandingFeesData.copy(
            outstandingFees = outstandingFeesData.outstandingFees.map {
                // copy changes only paymentStatus, so every other sample field of each fee is
                // kept.
                it.copy(paymentStatus = FeePaymentStatus.FAILED)
            }.toMutableList()
        ),
        status = OutstandingFeeCheckoutStatus.FAILED,
        payment = cardDomainData,
        paymentDate = "2023-01-15T08:30:00.000Z",
    )
}

@Composable
private fun PreviewOutstandingFeeCheckoutScreen_Pending() {
    // PENDING with the default empty message, so the single button reads back-to-activities.
    OutstandingFeeCheckoutScreen(
        uiData = outstandingFeesData,
        status = OutstandingFeeCheckoutStatus.PENDING,
        payment = cardDomainData,
        paymentDate = "2023-01-15T08:30:00.000Z",
    )
}

@Composable
private fun PreviewOutstandingFeeCheckoutScreen_Success() {
    // SUCCESS with message "shopfront", so the single button reads back-to-shopfront. Every fee is
    // marked PAID.
    OutstandingFeeCheckoutScreen(
        uiData = outstandingFeesData.copy(
            outstandingFees = outstandingFeesData.outstandingFees.map {
                it.copy(paymentStatus = FeePaymentStatus.PAID)
            }.toMutableList()
        ),
        status = OutstandingFeeCheckoutStatus.SUCCESS,
        payment = cardDomainData,
        paymentDate = "2023-01-15T08:30:00.000Z",
        message = "shopfront"
    )
}

/**
 * Sample card used as the payment parameter in all four previews.
 */
private val cardDomainData = CreditCardDomain(
    maskedCardNo = "************1234",
    cardType = "Visa"
)

/**
 * Sample checkout with four fees, two of which are identical NO_SHOW entries. The screen shows
 * totalAmount exactly as given and does not add up the fees' chargeAmount values. Its paymentMode,
 * paymentType and maskedCardNo feed the payment summary in the statuses other than CHECKOUT.
 */
private val outstandingFeesData = OutstandingFeeCheckout(
    outstandingFees = mutableListOf(
        OutstandingFeeItem(
            feeId = "string",
            feeType = FeeType.CANCELLATION,
            paymentStatus = FeePaymentStatus.PAID,
            paymentType = OutstandingFeePaymentType.PERSONAL,
            createdDate = "2023-01-15T08:30:00.000Z",
            reason = "Passenger’s items can’t fit into the boot.",
            chargeAmount = 4.00,
            jobNo = "2023001234",
            pickupPoint = "87 Singapore",
            dropoffPoint = "87 Singapore"
        ),
        OutstandingFeeItem(
            feeId = "string",
            feeType = FeeType.WAITING_FEE,
            paymentStatus = FeePaymentStatus.UNPAID,
            paymentType = OutstandingFeePaymentType.PERSONAL,
            createdDate = "2023-01-15T08:30:00.000Z",
            reason = "Passenger’s items can’t fit into the boot.",
            chargeAmount = 4.00,
            jobNo = "2023001234",
            pickupPoint = "87 Singapore",
            dropoffPoint = "87 Singapore"
        ),
        OutstandingFeeItem(
            feeId = "string",
            feeType = FeeType.NO_SHOW,
            paymentStatus = FeePaymentStatus.IN_PROGRESS,
            paymentType = OutstandingFeePaymentType.BUSINESS,
            createdDate = "2023-01-15T08:30:00.000Z",
            reason = "Pax luggage doesn't fit in the boot",
            chargeAmount = 4.00,
            jobNo = "2023001234",
            pickupPoint = "87 Singapore",
            dropoffPoint = "87 Singapore",
            intermediateDropOffPoint = "87 Singapore",

            ),
        OutstandingFeeItem(
            feeId = "string",
            feeType = FeeType.NO_SHOW,
            paymentStatus = FeePaymentStatus.IN_PROGRESS,
            paymentType = OutstandingFeePaymentType.BUSINESS,
            createdDate = "2023-01-15T08:30:00.000Z",
            reason = "Pax luggage doesn't fit in the boot",
            chargeAmount = 4.00,
            jobNo = "2023001234",
            pickupPoint = "87 Singapore",
            dropoffPoint = "87 Singapore",
            intermediateDropOffPoint = "87 Singapore"
        )
    ),
    totalAmount = 8.00,
    paymentMode = PaymentMode.CreditCard,
    paymentType = "mc",
    maskedCardNo = "************4000"
)
