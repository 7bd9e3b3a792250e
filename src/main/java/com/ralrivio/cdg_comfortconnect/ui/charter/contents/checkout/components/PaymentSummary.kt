/*
 * Lays out the checkout payment summary: a title, the bus and add-on lines, a dotted divider, the
 * promo code entry, a block of price rows, and the card component. PaymentSummary holds no state
 * of its own apart from collecting the card flow. The promo text, its status and every action come
 * from the caller through parameters and callbacks. LeftRightTwinText is a separate two-column row
 * that can be drawn bold and carries test tags.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.cdg_comfortconnect.ui.common.CCComponent
import com.ralrivio.cdg_comfortconnect.ui.common.LeftRightTwinTextWithStyle
import com.ralrivio.cdg_comfortconnect.ui.common.PromoCodeComponent
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import kotlinx.coroutines.flow.Flow
import com.ralrivio.cdg_comfortconnect.domain.model.PaymentInfo
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep as PromoCodeStatus
import com.ralrivio.cdg_comfortconnect.R.string as StringIds

/**
 * Places the two texts at opposite ends of a full-width row, both in the same style. Each text is
 * tagged with the matching id from testTags.
 */
@Composable
fun LeftRightTwinText(
    left: String,
    right: String,
    bold: Boolean = false,
    testTags: TwinTextTestTags = TwinTextTestTags(),
) {
    val textStyle: TextStyle =
        if (bold) {
            AppTheme.typography.emphasis
                .copy(fontWeight = FontWeight.Bold)
        } else {
            AppTheme.typography.regular
        }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = left,
            modifier = Modifier.testIdTag(testTags.left),
            style = textStyle,
        )
        Text(
            text = right,
            modifier = Modifier.testIdTag(testTags.right),
            style = textStyle,
        )
    }
}

/**
 * When paymentInfo is null, this still draws the title, the add-on field with empty lists, the
 * promo entry, and the subtotal, GST and total labels with blank amounts. The promo row is left
 * out. The caller must feed changes back through promoCode and promoCodeStatus for the promo entry
 * to update.
 */
@Composable
fun PaymentSummary(
    paymentInfo: PaymentInfo?,
    promoCode: String,
    onChangedPromoCode: (String) -> Unit,
    onApplyPromoCode: () -> Unit,
    onRemovePromoCode: () -> Unit,
    promoCodeStatus: PromoCodeStatus,
    card: Flow<CreditCardDomain?>,
    onClickPayment: () -> Unit,
) {
    // Puts 16dp between each top-level block only. The inner Column below stacks its price rows
    // with no spacing.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Payment Summary Title
        Text(
            text = stringResource(StringIds.payment_summary),
            modifier = Modifier.testIdTag("lblPaymentSummary"),
            color = AppColors.heading,
            style = AppTypography.heading,
        )

        // The empty-list fallbacks mean CheckOutAddOnField always receives non-null lists, even
        // before payment info is available.
        val buses = paymentInfo?.buses ?: emptyList()
        val addOns = paymentInfo?.addOns ?: emptyList()

        CheckOutAddOnField(
            buses,
            addOns,
            Modifier,
            CheckoutDefaults.itemSpec,
        )

        DottedDivider()

        PromoCodeComponent(
            modifier = Modifier.fillMaxWidth(),
            promoCode = promoCode,
            onChanged = onChangedPromoCode,
            onApply = onApplyPromoCode,
            onRemove = onRemovePromoCode,
            status = promoCodeStatus,
        )

        Column {
            // An amount gets a "$" prefix only when it is present. For example, if toPriceString
            // returns "12.50", the end text reads "$12.50"; a null subtotal gives an empty string.
            LeftRightTwinTextWithStyle(
                start = stringResource(StringIds.subtotal),
                end = paymentInfo?.subtotal?.toPriceString()?.let { "$$it" } ?: "",
                startStyle = AppTypography.body.copy(color = AppColors.body),
                twinStyle =
                    TwinTextTestTags(
                        "lblSubtotal",
                        "lblSubtotalAmount",
                    ).style,
            )

            // This row is shown only when a promo exists. Its amount is written as a deduction, so
            // an amount formatted as "5.00" reads "-$5.00".
            if (paymentInfo?.promo != null) {
                LeftRightTwinTextWithStyle(
                    start = stringResource(StringIds.promo_code),
                    end = "-$${paymentInfo.promo.amount.toPriceString()}",
                    startStyle = AppTypography.body.copy(color = AppColors.body),
                    twinStyle =
                        TwinTextTestTags(
                            "lblPromoCode",
                            "lblPromoCodeAmount",
                        ).style,
                )
            }

            // A missing percent leaves plain "GST", and a missing amount an empty end.
            LeftRightTwinTextWithStyle(
                start = paymentInfo?.gst?.percent?.let { "$it% GST" } ?: "GST",
                end = paymentInfo?.gst?.amount?.toPriceString()?.let { "$$it" } ?: "",
                startStyle = AppTypography.body.copy(color = AppColors.body),
                twinStyle =
                    TwinTextTestTags(
                        "lblGST",
                        "lblGSTAmount",
                    ).style,
            )

            // The total label uses the heading style, which sets it apart from the body-style rows
            // above.
            LeftRightTwinTextWithStyle(
                start = stringResource(StringIds.total),
                end = paymentInfo?.total?.toPriceString()?.let { "$$it" } ?: "",
                startStyle = AppTypography.heading.copy(color = AppColors.body),
                twinStyle =
                    TwinTextTestTags(
                        "lblTotal",
                        "lblTotalAmount",
                    ).style,
            )
        }

        // collectAsState(initial = null) hands the card component a null card until the flow first
        // emits. Collection lasts only while this composable stays in the composition.
        CCComponent(
            modifier = Modifier.fillMaxWidth(),
            onClickPayment = onClickPayment,
            cardState = card.collectAsState(initial = null),
        )
    }
}
