/*
 * Draws the bottom action buttons for deal screens. It offers one generic full-width button and a
 * set of payment-result buttons chosen by comparing a status string with `PaymentStatus` values.
 * The status picks which buttons appear and which callback each one runs. For retryable statuses,
 * the primary button turns the nullable payment result into a `CompletePaymentParam` before
 * handing it on. `PrimaryButton` and `SecondaryButton` are both aliases of `CdgZigButton`, so they
 * differ here only in padding, label and action.
 */
package com.ralrivio.deals_ui.ui.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as PrimaryButton
import com.ralrivio.accompanist.designsystem.component.CdgZigButton as SecondaryButton
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_data.model.CheckoutInfo
import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam
import com.ralrivio.deals_ui.ui.paymentresult.PaymentStatus
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.deals_data.model.PaymentResultData as PaymentOrder

/**
 * Full-width light blue button placed in a box
 * @param modifier: Modifier applied to the box
 * @param text: Button text
 * @param onClick: Action run when the button is clicked
 * @param enabled: Whether the button is enabled
 */
@Composable
fun DealOneBottomButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {

    Box(modifier = modifier) {
        // The lambda calls `onClick` only when clicked, and the button fills the box width.
        PrimaryButton(
            { onClick() },
            Modifier.fillMaxWidth().padding(CdgTheme.zigCorners.small),
            enabled,
            ButtonTypes.LIGHT_BLUE
        ) {
            Text(text = text)
        }
    }
}

/**
 * Picks buttons by exact string match of `paymentStatus` against each `PaymentStatus.value`. A
 * status that matches no branch draws nothing. `showSecondary` adds the deal-landing button and
 * also shrinks the primary button's bottom padding.
 */
@Composable
fun PaymentResultBottomButton(
    modifier: Modifier,
    paymentStatus: String,
    onClickCompletePayment: (payment: CompletePaymentParam) -> Unit,
    onGoToMyDealPage: () -> Unit,
    onGoToDealLanding: (() -> Unit),
    payment: PaymentOrder?,
    showSecondary: Boolean
) {
    // Pending, awaiting-payment, rejected and declined are grouped as states where the user can
    // still complete payment.
    if (paymentStatus == PaymentStatus.PENDING.value
        || paymentStatus == PaymentStatus.AWAITING_PAYMENT.value
        || paymentStatus == PaymentStatus.REJECTED.value
        || paymentStatus == PaymentStatus.DECLINED.value
    ) {
        Column(modifier = modifier) {
            PrimaryButton(
                {
                    // A null payment or null item list leaves this list empty. A null `dealId`,
                    // `name` or `imageUrl` becomes "". `name` and `quantity` are each passed
                    // twice, and the last two arguments are always `true` and `null`.
                    var listItems = arrayListOf<CheckoutInfo.Item>()
                    payment?.items?.forEach { value ->
                        listItems.add(
                            CheckoutInfo.Item(
                                value.dealId ?: "",
                                value.quantity,
                                value.total,
                                value.name ?: "",
                                value.imageUrl ?: "",
                                value.name ?: "",
                                value.price,
                                value.quantity,
                                true,
                                null,
                            )
                        )
                    }
                    // A null payment gives an order ID of "" and amounts of 0.0. For example, null
                    // yields `CompletePaymentParam("", 0.0, 0.0, [])`.
                    val completePaymentParam = CompletePaymentParam(
                        payment?.orderId ?: "",
                        payment?.subTotal ?: 0.0,
                        payment?.totalAmount ?: 0.0,
                        listItems
                    )
                    // The parameter is rebuilt from `payment` on every click, so it reflects the
                    // payment value captured at the last recomposition.
                    onClickCompletePayment(completePaymentParam)
                },
                Modifier.fillMaxWidth().padding(
                    top = CdgTheme.zigSpacing.getSpacingXl(),
                    start = CdgTheme.zigSpacing.getSpacingXl(),
                    end = CdgTheme.zigSpacing.getSpacingXl(),
                    bottom = if (showSecondary) {
                        // With a secondary button below, the gap between the two is the small
                        // spacing plus the secondary's extra-large top padding. Without one, the
                        // primary keeps an extra-large bottom margin.
                        CdgTheme.zigSpacing.getSpacingS()
                    } else CdgTheme.zigSpacing.getSpacingXl()
                ),
                true,
                ButtonTypes.LIGHT_BLUE
            ) {
                Text(text = stringResource(R.string.sbl_ok))
            }
            // In this branch the second button leads to the deal landing page and uses the
            // go-to-deal-page label.
            if (showSecondary) {
                SecondaryButton(
                    { onGoToDealLanding() },
                    Modifier.fillMaxWidth().padding(
                        top = CdgTheme.zigSpacing.getSpacingXl(),
                        start = CdgTheme.zigSpacing.getSpacingL(),
                        end = CdgTheme.zigSpacing.getSpacingL(),
                        bottom = CdgTheme.zigSpacing.getSpacingL()
                    ),
                    true,
                    ButtonTypes.LIGHT_BLUE
                ) {
                    Text(text = stringResource(R.string.sbl_goto_deal_page))
                }
            }
        }
    } else if (paymentStatus == PaymentStatus.COMPLETED.value
        || paymentStatus == PaymentStatus.AWAITING_FULFILMENT.value
    ) {
        // Completed and awaiting-fulfilment payments need no further payment, so the primary
        // action opens the user's deals page.
        Column(modifier = modifier) {
            PrimaryButton(
                { onGoToMyDealPage() },
                Modifier.fillMaxWidth().padding(
                    top = CdgTheme.zigSpacing.getSpacingL(),
                    start = CdgTheme.zigSpacing.getSpacingL(),
                    end = CdgTheme.zigSpacing.getSpacingL(),
                    bottom = if (showSecondary) {
                        CdgTheme.zigSpacing.getSpacingS()
                    } else CdgTheme.zigSpacing.getSpacingXl()
                ),
                true,
                ButtonTypes.LIGHT_BLUE
            ) {
                Text(text = stringResource(R.string.button_my_deal_page))
            }
            // The secondary button here has the same padding and action as in the retry branch,
            // but uses the deal-landing label.
            if (showSecondary) {
                SecondaryButton(
                    { onGoToDealLanding() },
                    Modifier.fillMaxWidth().padding(
                        top = CdgTheme.zigSpacing.getSpacingXl(),
                        start = CdgTheme.zigSpacing.getSpacingL(),
                        end = CdgTheme.zigSpacing.getSpacingL(),
                        bottom = CdgTheme.zigSpacing.getSpacingL()
                    ),
                    true,
                    ButtonTypes.LIGHT_BLUE
                ) {
                    Text(text = stringResource(R.string.button_goto_deal_landing))
                }
            }
        }
    } else if (paymentStatus == PaymentStatus.CANCELLED.value) {
        // A cancelled payment shows a button only when `showSecondary` is true. The button carries
        // the OK label but navigates to the deal landing page, and it uses uniform large padding
        // with no `Column` around it.
        if (showSecondary) {
            PrimaryButton(
                { onGoToDealLanding() },
                Modifier.fillMaxWidth().padding(CdgTheme.zigSpacing.getSpacingL()),
                true,
                ButtonTypes.LIGHT_BLUE
            ) {
                Text(text = stringResource(R.string.sbl_ok))
            }
        }
    }
}
