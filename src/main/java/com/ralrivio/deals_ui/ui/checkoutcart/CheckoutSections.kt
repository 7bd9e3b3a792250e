package com.ralrivio.deals_ui.ui.checkoutcart

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.core.model.taxi.payment.isDefault
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_ui.ui.common.DealOneBottomButton
import com.ralrivio.deals_ui.ui.common.GenericDialog
import java.util.Optional
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography

/** The card payments go to: the first card marked default, if any. */
fun List<CreditCardDomain>.findDefault(): Optional<CreditCardDomain> = Optional.ofNullable(firstOrNull { it.isDefault() })

/** A saved card as the payment method row shows it. */
data class PaymentCardItem(val name: String, val isDefault: Boolean)

fun mapCreditCards(cards: List<CreditCardDomain>): List<PaymentCardItem> =
    cards.map { PaymentCardItem("${it.cardType} ${it.maskedCardNo.takeLast(4).let { n -> if (n.isEmpty()) "" else "•••• $n" }}".trim(), it.isDefault()) }

/** What an order comes to: its [total] and the [discount] taken off it. */
data class PriceSummary(val total: Double, val discount: Double)

@Composable
fun PriceSummarySection(modifier: Modifier, summary: PriceSummary) {
    Column(modifier = modifier.padding(vertical = 12.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.subtotal), color = AppColors.TextPrimary, style = AppTypography.body)
            Text("$" + (summary.total + summary.discount).roundOff(), color = AppColors.TextPrimary, style = AppTypography.body)
        }
        Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringResource(R.string.total), color = AppColors.TextPrimary, style = AppTypography.bodyBold)
            Text("$" + summary.total.roundOff(), color = AppColors.TextPrimary, style = AppTypography.bodyBold)
        }
    }
}

/** The card the order is paid with (the default one), and "change" to pick or add one. */
@Composable
fun PaymentMethodSection(modifier: Modifier, onModifyPaymentMethod: () -> Unit, cards: List<PaymentCardItem>) {
    val card = cards.firstOrNull { it.isDefault }
    Row(modifier = modifier.padding(horizontal = 16.dp, vertical = 12.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Column(Modifier.weight(1f)) {
            Text(stringResource(R.string.payment_method), color = AppColors.TextPrimary, style = AppTypography.bodyBold)
            Text(card?.name ?: "—", color = AppColors.TextPrimary, style = AppTypography.body)
        }
        Text(
            stringResource(R.string.change), color = AppColors.accent, style = AppTypography.bodyBold,
            modifier = Modifier.clickable { onModifyPaymentMethod() },
        )
    }
}

/** The checkout's footer: pay [total]; enabled once there is a card to pay with. */
@Composable
fun ShadowedPaymentSummary(modifier: Modifier, total: String, onPayClicked: () -> Unit, enabled: Boolean) {
    DealOneBottomButton(modifier = modifier.padding(16.dp), text = total, onClick = onPayClicked, enabled = enabled)
}

/** The order stands but is not paid: straight on to its payment result. */
@Composable
fun PaymentResultRedirect(onRedirect: () -> Unit) {
    androidx.compose.runtime.LaunchedEffect(Unit) { onRedirect() }
}

/** The checkout's session has run out. */
@Composable
fun SessionExpired(onDismiss: () -> Unit) {
    GenericDialog(
        title = stringResource(R.string.error_title),
        description = stringResource(R.string.session_expired),
        onDismiss = onDismiss,
    )
}
