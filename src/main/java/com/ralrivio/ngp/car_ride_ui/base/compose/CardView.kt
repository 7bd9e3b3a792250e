package com.ralrivio.ngp.car_ride_ui.base.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.util.isNotNullOrEmpty
import com.ralrivio.core.util.orEmpty
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.custom.compose.FitImage
import com.ralrivio.payment.domain.model.CardName

@Composable
fun CardView(
    modifier: Modifier = Modifier,
    cardUiData: CardUiData,
    style: TextStyle = CdgZigTextStyle.titleLarge.copy(color = CdgZigColor.color10),
    imageTestId: String? = null,
    textTestId: String? = null,
) {
    // White is applied after the caller's modifier, so it paints over any background the caller
    // passes unless that chain adds padding first.
    Row(modifier = modifier.background(Color.White), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The image and its padding are present only when an icon is set.
        cardUiData.iconRes?.let { icon ->
            FitImage(
                modifier = Modifier
                    .padding(MaterialTheme.spacing.small)
                    .size(MaterialTheme.spacing.extraLarge)
                    .clip(RoundedCornerShape(4.dp))
                    .testIdTag(imageTestId.orEmpty()),
                painter = painterResource(id = icon),
            )
        }
        Text(
            text = cardUiData.displayCardNo?.takeIf { it.isNotNullOrEmpty() } ?: stringResource(cardUiData.cardNameRes),
            modifier = Modifier.testIdTag(textTestId.orEmpty()),
            style = style,
        )
    }
}

@Preview
@Composable
private fun CardViewPayLahPreview() {
    // PayLah drops maskedCardNo, so this preview shows the PayLah label, not "Test card".
    CardView(modifier = Modifier.background(CdgZigColor.color17), cardUiData = convertToCardUiData(PaymentMode.PayLah, paymentType = "test", maskedCardNo = "Test card"))
}

@Preview
@Composable
private fun CardViewPreview() {
    CardView(modifier = Modifier.background(CdgZigColor.color17), cardUiData = CardUiData(cardNameRes = R.string.manage_payment_lbl_cabcharge, iconRes = R.drawable.cdg_logo_payment_cab_charge))
}

fun convertToCardUiData(paymentMode: PaymentMode, paymentType: String, maskedCardNo: String?): CardUiData {
    return when (paymentMode) {
        PaymentMode.CreditCard -> CardUiData(
            R.string.credit_card_lbl,
            when (CardName.getCardName(paymentType)) {
                CardName.MASTERCARD -> R.drawable.cdg_logo_payment_mastercard
                CardName.VISA -> com.ralrivio.core.R.drawable.ic_masterpass_visa_logo
                CardName.AMEX -> R.drawable.ic_logo_payment_amex
                CardName.JCB -> R.drawable.cdg_logo_payment_jbc
                CardName.DINERS -> R.drawable.cdg_logo_payment_diners
                CardName.DISCOVER -> R.drawable.cdg_logo_payment_discover
                CardName.UNION_PAY -> R.drawable.cdg_logo_payment_union_pay
                CardName.MAESTRO -> R.drawable.cdg_logo_payment_maestro
                else -> R.drawable.payment
            },
            maskedCardNo,
        )

        // PayLah, Cash, CorpBilling, Google Pay and Apple Pay always pass null here, so any masked
        // number is ignored and only the label shows.
        PaymentMode.PayLah -> CardUiData(R.string.selectable_payment_lbl_paylah, R.drawable.cdg_logo_payment_paylah, null)
        PaymentMode.Nets -> CardUiData(R.string.manage_payment_lbl_nets_click, R.drawable.cdg_logo_payment_nets, maskedCardNo)
        PaymentMode.CabCharge -> CardUiData(R.string.manage_payment_lbl_cabcharge, R.drawable.cdg_logo_payment_cab_charge, maskedCardNo)
        PaymentMode.Cash -> CardUiData(R.string.active_booking_label_payment_mode_cash, R.drawable.ic_cash_payment_method, null)
        PaymentMode.MasterPass -> CardUiData(R.string.manage_payment_lbl_masterpass, R.drawable.ic_masterpass_default, maskedCardNo)
        PaymentMode.CorpBilling -> CardUiData(R.string.manage_corp_billing_payment_method, R.drawable.cdg_logo_payment_cab_charge, null)
        // A null icon makes CardView skip the image entirely, so the text starts at the row's
        // leading edge.
        PaymentMode.AliPay -> CardUiData(R.string.active_booking_label_payment_mode_ali, null, null)
        PaymentMode.Invoice -> CardUiData(R.string.active_booking_label_payment_mode_invoice, null, null)
        PaymentMode.GooglePay -> CardUiData(R.string.active_booking_label_payment_mode_google_pay, R.drawable.ic_google_pay, null)
        PaymentMode.ApplePay -> CardUiData(R.string.active_booking_label_payment_mode_apple_pay, com.ralrivio.payment.R.drawable.ic_apple_pay, null)
        else -> CardUiData(R.string.active_booking_label_payment_mode_payonboard, null, null)
    }
}

/**
 * Null whenever maskedCardNo is null, which makes CardView fall back to the label.
 */
val CardUiData.displayCardNo: String?
    get() = maskedCardNo?.lastFour()
