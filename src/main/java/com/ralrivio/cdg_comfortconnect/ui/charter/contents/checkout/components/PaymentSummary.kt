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
import com.ralrivio.cdg_comfortconnect.ui.common.CreditCardComponent
import com.ralrivio.cdg_comfortconnect.ui.common.LeftRightTwinTextWithStyle
import com.ralrivio.cdg_comfortconnect.ui.common.promoCodeComponent
import com.ralrivio.core.model.taxi.payment.CreditCardDomain
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.CheckoutDefaults
import unnamed.ObservableFlow
import com.ralrivio.cdg_comfortconnect.data.model.misc.tax.PaymentInfo
import unnamed.PromoCodeStatus
import com.ralrivio.cdg_comfortconnect.R.string as StringIds
import unnamed.TwinTextTestTags
import unnamed.toPriceString

/**
 * Both texts share one style and sit at opposite ends of the row. Bold switches from the regular
 * style to the emphasis style with weight b.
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
                .copy(fontWeight = FontWeight.b)
        } else {
            AppTheme.typography.regular
        }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.e,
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
 * Stateless: the promo code text, its status and the card come from the caller, and every user
 * action goes back through the callbacks.
 */
@Composable
fun PaymentSummary(
    paymentInfo: PaymentInfo?,
    promoCode: String,
    onChangedPromoCode: (String) -> Unit,
    onApplyPromoCode: () -> Unit,
    onRemovePromoCode: () -> Unit,
    promoCodeStatus: PromoCodeStatus,
    card: ObservableFlow<CreditCardDomain>,
    onClickPayment: () -> Unit,
) {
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

        // A null paymentInfo still renders the add-on field, just with empty lists.
        val addOns = paymentInfo?.addOns ?: emptyList()
        val tolls = paymentInfo?.tolls ?: emptyList()

        CheckOutAddOnField(
            addOns,
            tolls,
            Modifier,
            CheckoutDefaults.itemSpec,
        )

        DottedDivider()

        promoCodeComponent(
            modifier = Modifier.fillMaxWidth(),
            inputValue = promoCode,
            onInputValueChange = onChangedPromoCode,
            onApply = onApplyPromoCode,
            onRemove = onRemovePromoCode,
            promoCodeStatus = promoCodeStatus,
        )

        // No spacing here, so the amount rows stack tightly inside the outer 16dp gaps.
        Column {
            LeftRightTwinTextWithStyle(
                left = stringResource(StringIds.subtotal),
                right = "$${paymentInfo?.subtotal?.toPriceString()}",
                textStyle = AppTypography.body.copy(color = AppColors.body),
                testTags =
                    TwinTextTestTags(
                        "lblSubtotal",
                        "lblSubtotalAmount",
                    ),
            )

            // The check smart-casts paymentInfo and promo, so the row below reads them without
            // safe calls. The row shows only when a promo exists.
            if (paymentInfo?.promo != null) {
                LeftRightTwinTextWithStyle(
                    left = stringResource(StringIds.promo_code),
                    right = "-$${paymentInfo.promo.amount.toPriceString()}",
                    textStyle = AppTypography.body.copy(color = AppColors.body),
                    testTags =
                        TwinTextTestTags(
                            "lblPromoCode",
                            "lblPromoCodeAmount",
                        ),
                )
            }

            // A null gst prints as "null% GST" and "$null", since these templates also keep nulls.
            LeftRightTwinTextWithStyle(
                left = "${paymentInfo?.gst?.percent?.toString()}% GST",
                right = "$${paymentInfo?.gst?.amount?.toPriceString()}",
                textStyle = AppTypography.body.copy(color = AppColors.body),
                testTags =
                    TwinTextTestTags(
                        "lblGST",
                        "lblGSTAmount",
                    ),
            )

            // Total uses the heading style so it stands out from the body-styled rows above.
            LeftRightTwinTextWithStyle(
                left = stringResource(StringIds.total),
                right = "$${paymentInfo?.total?.toPriceString()}",
                textStyle = AppTypography.heading.copy(color = AppColors.body),
                testTags =
                    TwinTextTestTags(
                        "lblTotal",
                        "lblTotalAmount",
                    ),
            )
        }

        // The card state stays null until the flow first emits.
        CreditCardComponent(
            modifier = Modifier.fillMaxWidth(),
            onClickPayment = onClickPayment,
            creditCard = card.collectAsState(initial = null),
        )
    }
}
