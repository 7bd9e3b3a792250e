/*
 * Draws the result screen shown after a payment, driven by two inputs held outside it: a load
 * state for the payment data and a dialog state. PaymentResultScreen picks what to show from the
 * load state. On success it shows a scrollable receipt, built by PaymentResultDetails and
 * PaymentResultSummary, with a summary bar pinned beneath it. It then stacks any dialog over that
 * content. The system back press and the header's back action both go to the deals landing or to
 * the previous screen, depending on isFromDealsLanding, and each item row becomes a card model
 * through toCartItemModel.
 */
package com.ralrivio.deals_ui.ui.paymentresult

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.state.UiState
import com.ralrivio.deals_data.model.PaymentResultData
import com.ralrivio.deals_ui.ui.common.cart.CdgZigCartType
import com.ralrivio.deals_ui.ui.common.cart.DealCard

import com.ralrivio.deals_ui.ui.common.dialog.AddToCartGenericErrorDialog
import com.ralrivio.deals_ui.ui.redemption.dialog.BannerDialog
import com.ralrivio.deals_ui.ui.common.cart.BuyAgainAction
import com.ralrivio.deals_ui.ui.common.cart.CartItemModel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.deals_ui.ui.common.PaymentInformation as HeaderBar
import com.ralrivio.deals_ui.ui.common.PaymentResultBottomButton as PaymentSummary
import com.ralrivio.deals_ui.ui.checkoutcart.PriceSummary as PriceInfo
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.deals_ui.ui.common.ReceiptInfo
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as ZigTheme
import com.ralrivio.deals_ui.ui.utils.formatDate
import com.ralrivio.core.util.orZero
import com.ralrivio.core.util.orZero as orZeroInt

/**
 * Routes all navigation and dialog clicks to the caller's lambdas and keeps no state of its own;
 * onAction1 to onAction3 default to no-ops, so dialogs whose lambdas are not passed do nothing
 * when clicked.
 */
@Composable
fun PaymentResultScreen(
    onGoToMyDealPage: () -> Unit,
    onCompletePayment: (param: CompletePaymentParam) -> Unit,
    onBackPreviousScreen: () -> Unit,
    onLandingZigReward: () -> Unit,
    onBuyAgain: (BuyAgainAction) -> Unit,
    paymentResultState: UiState<PaymentResultData>,
    dialogState: DialogState,
    isFromDealsLanding: Boolean,
    onBackToDealsLanding: () -> Unit,
    onAction1: () -> Unit = {},
    onAction2: () -> Unit = {},
    onAction3: () -> Unit = {},
) {
    // A Box stacks its children in order, so the dialog block composed after the page content is
    // drawn on top of it.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The Error branch wraps navigation in LaunchedEffect(Unit) so onBackPreviousScreen fires
        // once when the error state enters composition, not on every recomposition. It always goes
        // to the previous screen, even when isFromDealsLanding is true. NotLoading draws nothing.
        when (paymentResultState) {
            is UiState.Error -> { LaunchedEffect (Unit) { onBackPreviousScreen() } }
            is UiState.Loading -> { LoadingIndicator() }
            is UiState.NotLoading -> {}
            is UiState.Success -> {
                // The outer column splits the screen into a scrolling receipt and the optional
                // bottom bar.
                Column(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .background(ColorPalette.background),
                ) {
                    // weight(1f, fill = false) lets the scroll area take the space left above the
                    // bar but shrink to its content when short. This bounded height is what
                    // verticalScroll needs, and it keeps the bar on screen instead of scrolled
                    // away.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .fillMaxHeight()
                                .weight(1f, fill = false)
                                .verticalScroll(rememberScrollState()),
                    ) {
                        // The header back action follows the same rule as the system back press at
                        // the end of this function.
                        PaymentResultDetails(
                            modifier = Modifier.fillMaxSize(),
                            onBackActivity = if (isFromDealsLanding) onBackToDealsLanding else onBackPreviousScreen,
                            onLandingZigReward = onLandingZigReward,
                            data = paymentResultState.data,
                            onBuyAgain = onBuyAgain,
                        )
                    }
                    // Refunded orders get no payment summary bar
                    if (PaymentStatus.REFUNDED.value != paymentResultState.data.status &&
                        PaymentStatus.PARTIALLY_REFUNDED.value != paymentResultState.data.status
                    ) {
                        // The bar sits below the weighted scroll column, so it shows only when the
                        // status is neither fully nor partially refunded.
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight()
                                    .background(ColorPalette.background)
                        ) {
                            // A 1 dp divider aligned to the top edge of the bar's Box, drawn over
                            // the top of the summary that follows.
                            Spacer(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .height(1.dp)
                                        .background(ColorPalette.divider)
                                        .align(Alignment.TopCenter)
                            )
                            // A null status is passed as "", and the secondary action is offered
                            // only when the screen was opened from the deals landing.
                            PaymentSummary(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentHeight(),
                                paymentStatus = paymentResultState.data.status ?: "",
                                onClickCompletePayment = onCompletePayment,
                                onGoToMyDealPage = onGoToMyDealPage,
                                onGoToDealLanding = onBackToDealsLanding,
                                payment = paymentResultState.data,
                                showSecondary = isFromDealsLanding,
                            )
                        }
                    }
                }
            }
        }
        // Dialog states not listed fall to else and draw nothing. The alert closes itself after
        // 2000 ms and its button runs onAction1, then onAction3. Error and sheet states both show
        // the same generic add-to-cart error dialog with onAction1. The banner runs onAction2
        // before returning to the deals landing.
        when (dialogState) {
            is DialogState.DialogLoading -> LoadingIndicator()
            is DialogState.DialogAlert ->
                AlertDialog(
                    message = stringResource(R.string.dialog_alert_message),
                    icon = R.drawable.ic_dialog_success,
                    isSuccess = true,
                    autoDismissDurationMs = 2000L,
                    onButtonClick = {
                        onAction1()
                        onAction3()
                    },
                )
            is DialogState.DialogConfirm -> AlertDialog(
                title = stringResource(R.string.dialog_confirm_title),
                message = stringResource(R.string.dialog_confirm_message),
                isSuccess = true,
                onButtonClick = onAction1,
            )
            is DialogState.DialogError -> AddToCartGenericErrorDialog(onAction1)
            is DialogState.DialogSheet -> AddToCartGenericErrorDialog(onAction1)
            is DialogState.DialogBanner ->
                BannerDialog(
                    modifier =
                        Modifier
                            .padding(horizontal = ZigTheme.spacing.medium)
                            .fillMaxWidth(),
                    onAction = {
                        onAction2()
                        onBackToDealsLanding()
                    },
                )
            else -> {}
        }
    }
    // Enabled unconditionally, so it takes the system back press whenever this screen is composed,
    // including while loading or while a dialog is showing.
    BackHandler(
        enabled = true,
        onBack = {
            if (isFromDealsLanding) {
                onBackToDealsLanding()
            } else {
                onBackPreviousScreen()
            }
        },
    )
}

/**
 * Fills its whole parent with an overlay colour and centres a spinner. It serves both the
 * page-loading state and the dialog-loading state, covering the content beneath it.
 */
@Composable
fun LoadingIndicator() {
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(ColorTokens.overlay),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(modifier = Modifier.padding(20.dp))
    }
}

/**
 * Accepts null data: every receipt field falls back to "", and an absent creation time passes ""
 * to formatDate.
 */
@Composable
fun PaymentResultDetails(
    modifier: Modifier = Modifier,
    onBackActivity: () -> Unit,
    onLandingZigReward: () -> Unit,
    data: PaymentResultData?,
    onBuyAgain: (BuyAgainAction) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // The header gets the back action and a ReceiptInfo with status, transaction id and
        // formatted date.
        HeaderBar(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = ZigTheme.spacing.medium,
                    top = ZigTheme.spacing.small,
                    end = ZigTheme.spacing.medium,
                    bottom = ZigTheme.spacing.medium,
                ),
            onClickBackActivity = onBackActivity,
            data = ReceiptInfo(
                status = data?.status ?: "",
                transactionId = data?.transactionId ?: "",
                date = (data?.createdAt ?: "").formatDate()
            )
        )

        // The clip comes before the background, so the surface colour takes the rounded top
        // corners. The padding comes after it, so the spacing sits inside the coloured card.
        PaymentResultSummary(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .wrapContentHeight()
                .clip(
                    RoundedCornerShape(
                        topStart = ZigTheme.spacing.medium,
                        topEnd = ZigTheme.spacing.medium,
                        bottomEnd = 0.dp,
                        bottomStart = 0.dp,
                    )
                )
                .background(ColorPalette.surface)
                .padding(top = ZigTheme.spacing.large, bottom = ZigTheme.spacing.medium),
            data = data,
            onLandingZigReward = onLandingZigReward,
            onBuyAgain = onBuyAgain
        )
    }
}

/**
 * Lays out the item cards, a divider, the payment information and, for some statuses, a rewards
 * button. Null data yields no cards, empty strings and a zero total.
 */
@SuppressLint("DesignSystem")
@Composable
fun PaymentResultSummary(
    modifier: Modifier = Modifier,
    data: PaymentResultData?,
    onLandingZigReward: () -> Unit,
    onBuyAgain: (BuyAgainAction) -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        Column {
            // Null data or a null item list both give an empty list, so no cards are drawn.
            val items = data?.items.orEmpty()
            // Only completed or cancelled payments give cards the PAYMENT_RESULT type. Every other
            // status, including a null one, gives NONE.
            val type =
                if (PaymentStatus.COMPLETED.value == data?.status ||
                    PaymentStatus.CANCELLED.value == data?.status
                )
                    CdgZigCartType.PAYMENT_RESULT
                else CdgZigCartType.NONE

            // isSelected is false only for the first card. For three items the flags are false,
            // true, true.
            items.forEachIndexed { index, item ->
                DealCard(
                    modifier = Modifier.background(ColorPalette.surface),
                    deal = toCartItemModel(item),
                    isSelected = index != 0,
                    cartType = type,
                    onBuyAgain = onBuyAgain,
                )
            }
        }

        // Padding is applied before the background, so the 1 dp divider line is inset by the
        // medium spacing on both sides.
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .padding(
                        start = ZigTheme.spacing.medium,
                        end = ZigTheme.spacing.medium,
                    )
                    .background(ColorPalette.divider),
        )

        // Arguments are positional: status (null becomes ""), a price built from the total amount
        // or zero with 0.0 as its second value, and the payment method resolved from its string
        // plus its detail text.
        PaymentInfoSection(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = ZigTheme.spacing.medium,
                    top = 24.dp,
                    end = ZigTheme.spacing.medium,
                    bottom = 24.dp,
                )
                .background(ColorPalette.surface),
            data?.status ?: "",
            PriceInfo(data?.totalAmount.orZero(), 0.0),
            PaymentMethodInfo(
                paymentMethodOf(data?.paymentMethod ?: ""),
                data?.paymentMethodDetail ?: "",
            ),
        )

        // The rewards entry appears only for completed or awaiting-fulfilment payments. Null data
        // matches neither status and hides it. Points pass through the orZeroInt alias of orZero.
        if (PaymentStatus.COMPLETED.value == data?.status ||
            PaymentStatus.AWAITING_FULFILMENT.value == data?.status
        ) {
            ZigRewardButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(ColorPalette.background),
                info = ZigRewardInfo(data?.rewardPoints.orZeroInt()),
                onClick = onLandingZigReward
            )
        }
    }
}

/**
 * This maps a result item to the cart card model. Null text fields become "" and a missing deal id
 * an empty id.
 */
fun toCartItemModel(item: PaymentResultData.Item): CartItemModel {
    // Quantity and price are copied through as they are, without a default.
    return CartItemModel(
        title = item.name ?: "",
        imageUrl = item.imageUrl ?: "",
        quantity = item.quantity,
        price = item.price,
        id = item.dealId ?: ""
    )
}
