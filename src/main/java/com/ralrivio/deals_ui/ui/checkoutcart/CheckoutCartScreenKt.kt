/*
 * Builds the checkout screen: a header, a scrollable body (the items, a price summary and the
 * payment method), and a pay bar fixed at the bottom. State comes from CheckoutCartViewModel
 * through four observables. The screen sends user actions back to the view model or to the
 * navigation callbacks it receives. PaymentNavigationHandler turns payment state into navigation
 * or an embedded web view. CheckoutDialogs turns the dialog state into a single dialog. Both
 * helpers clear their state through the view model once they have acted on it.
 */
package com.ralrivio.deals_ui.ui.checkoutcart

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader as CdgZigPageHeader
import com.ralrivio.accompanist.designsystem.theme.rectangleShadow as cdgZigShadow
import com.ralrivio.accompanist.designsystem.theme.CdgZigShadow as ShadowPosition
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.compose.NoInternetDialog
import com.ralrivio.core.extensions.roundOff
import com.ralrivio.deals_ui.R
import com.ralrivio.deals_ui.ui.common.CdgZigDealsWebViewScreen as CdgZigDealsWebView
import com.ralrivio.deals_ui.ui.common.cart.CdgZigCartType
import com.ralrivio.deals_ui.ui.common.cart.DealCard
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.deals_ui.ui.common.cart.CartItemModel
import com.ralrivio.deals_ui.ui.common.cart.toCartItemModel
import com.ralrivio.deals_ui.ui.common.CartUnavailableDialog as CartNotAvailable
import com.ralrivio.deals_ui.ui.common.CustomMyCartDialog
import com.ralrivio.deals_ui.ui.common.GenericDialog as ErrorMessage
import com.ralrivio.deals_ui.ui.common.ZigDealsData as WebViewParams

/**
 * Hosts the whole checkout flow. Navigation is done only through the callback parameters, so this
 * composable does not depend on any navigation host.
 */
@Composable
fun CheckoutCartScreen(
    onBackPressed: () -> Unit,
    viewModel: CheckoutCartViewModel,
    onPaymentPerformed: (String) -> Unit,
    onModifyPaymentMethod: () -> Unit,
    onBackToDealsLanding: () -> Unit,
    onPaymentFinished: (Boolean) -> Unit
) {
    // Each collectAsState subscribes to a view-model flow. A new value from any of the four flows
    // recomposes this function and the sections that read that value.
    val uiState by viewModel.uiStateObservable.collectAsState()
    val paymentState by viewModel.paymentStateObservable.collectAsState()
    val creditCards by viewModel.creditCardsObservable.collectAsState()
    val paymentSuccess by viewModel.paymentSuccessObservable.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        CdgZigPageHeader(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppColors.White, shape = RoundedCornerShape(0.dp)),
            title = stringResource(id = R.string.checkout),
            showBackButton = true,
            onBackClick = { onBackPressed() }
        )
        // weight with fill = false lets this scrolling column use the space left over without
        // being forced to fill it. The header and the payment bar keep their own size, and
        // SpaceBetween pushes the bar to the bottom even when there are only a few items.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .weight(1f, fill = false)
                .verticalScroll(rememberScrollState()),
        ) {
            // The domain items are mapped to CartItemModel on every recomposition, because
            // DealCard renders only that model.
            CheckoutItemsSection(
                items = uiState.items.map { it.toCartItemModel() }
            )
            // The second argument to PriceSummary is always passed as the literal 0.0 here, so
            // only uiState.total changes the summary.
            PriceSummarySection(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppColors.White)
                    .padding(
                        start = AppTheme.spacing.medium,
                        end = AppTheme.spacing.medium
                    ),
                PriceSummary(uiState.total, 0.0)
            )
            PaymentMethodSection(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(AppColors.White)
                    .padding(top = AppTheme.spacing.small),
                onModifyPaymentMethod,
                mapCreditCards(creditCards)
            )
        }
        // The label shows the rounded total. The button is enabled only while paymentSuccess is
        // true. Tapping it starts onVerifyCartCheckout, whose result comes back through
        // paymentState or dialogState.
        ShadowedPaymentSummary(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .cdgZigShadow(20.dp, ShadowPosition.TopShadow)
                .background(color = AppColors.White, shape = RoundedCornerShape(0.dp)),
            total = stringResource(id = R.string.pay_amount, uiState.total.roundOff()),
            onPayClicked = {
                viewModel.onVerifyCartCheckout()
            },
            enabled = paymentSuccess
        )
    }
    // Runs on every recomposition of the screen, so it reacts as soon as paymentState changes.
    PaymentNavigationHandler(
        navigateState = paymentState,
        navigateToPaymentResult = {
            onPaymentPerformed(it)
        },
        clearNavigateState = {
            viewModel.clearPaymentState()
        },
        onWebViewPaymentFail = { url ->
            viewModel.showOrderCreated(url)
        },
        onPaymentFinished = onPaymentFinished
    )
    // Runs on every recomposition of the screen, so it reacts as soon as uiState.dialogState
    // changes.
    CheckoutDialogs(
        dialogState = uiState.dialogState,
        navigateToPaymentResult = onPaymentPerformed,
        clearDialogState = {
            viewModel.resetState()
        },
        closeCartNotAvailableDialog = viewModel::refreshCart,
        onBackToDealsLanding = onBackToDealsLanding,
        onBackPressed = onBackPressed
    )
}

@SuppressLint("DesignSystem")
@Composable
fun CheckoutItemsSection(items: List<CartItemModel> = emptyList()) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = AppTheme.spacing.small
            )
    ) {
        Text(
            text = stringResource(id = R.string.items),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium
                ),
            color = AppColors.TextPrimary,
            style = AppTypography.SectionTitle
        )
        // The loop uses indices because the card's selected flag depends on position. With three
        // items, the flags are false, true, true.
        for (index in items.indices) {
            val item = items[index]
            DealCard(
                modifier = Modifier.background(color = AppColors.White),
                deal = item,
                isSelected = index != 0,
                cartType = CdgZigCartType.CHECKOUT
            )
        }
    }
}

/**
 * Acts on one PaymentState. Each handled branch calls clearNavigateState after the other
 * callbacks, so the same state is not handled again on the next recomposition. Any other state
 * draws nothing.
 */
@Composable
fun PaymentNavigationHandler(
    navigateState: PaymentState,
    navigateToPaymentResult: (String) -> Unit,
    clearNavigateState: () -> Unit,
    onWebViewPaymentFail: (String) -> Unit,
    onPaymentFinished: (Boolean) -> Unit
) {
    when (navigateState) {
        is PaymentState.Success -> {
            // This call runs during composition. If the clear on the next line were left out,
            // every recomposition would navigate again.
            navigateToPaymentResult(navigateState.url)
            clearNavigateState()
        }
        is PaymentState.WebView -> {
            // Copies the five values of the state into the params object the web view needs.
            val params = WebViewParams(
                navigateState.url,
                navigateState.cancelUrl,
                navigateState.successUrl,
                navigateState.failUrl,
                navigateState.transactionId
            )
            // Every outcome clears the state, which also removes the web view. Success reports
            // true and opens the result with the transaction id. Failure sends the transaction id
            // to onWebViewPaymentFail, which this screen wires to showOrderCreated, and reports
            // false. Close opens the result like success does, but reports false.
            CdgZigDealsWebView(
                data = params ,
                onSuccess = {
                    navigateToPaymentResult(navigateState.transactionId)
                    onPaymentFinished(true)
                    clearNavigateState()
                },
                onFailure = {
                    onWebViewPaymentFail(navigateState.transactionId)
                    onPaymentFinished(false)
                    clearNavigateState()
                },
                onClose = {
                    navigateToPaymentResult(navigateState.transactionId)
                    onPaymentFinished(false)
                    clearNavigateState()
                }
            )
        }

        else -> {}
    }
}

/**
 * Shows at most one dialog for the current DialogState. Each dismiss path decides whether the
 * state is cleared, the cart is refreshed, or the user leaves the screen.
 */
@Composable
fun CheckoutDialogs(
    dialogState: DialogState,
    navigateToPaymentResult: (String) -> Unit,
    clearDialogState: () -> Unit,
    closeCartNotAvailableDialog: () -> Unit,
    onBackToDealsLanding: () -> Unit,
    onBackPressed: () -> Unit
) {
    when (dialogState) {
        // No dialog is drawn.
        DialogState.None -> {

        }

        // Confirming and dismissing both reset the state, which hides the dialog.
        DialogState.NoInternet -> NoInternetDialog(
            confirmAction = { clearDialogState() },
            onDismissRequest = { clearDialogState() }
        )

        is DialogState.Error -> ErrorMessage(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.medium)
                .fillMaxWidth(),
            description = dialogState.message,
            title = stringResource(id = R.string.error_title),
            onDismiss = { onBackPressed() }
        )

        is DialogState.PaymentResult -> {
            // The lambda given to PaymentResultRedirect forwards the url of this state to the
            // payment-result callback. The dialog state is not cleared here.
            PaymentResultRedirect {
                navigateToPaymentResult(dialogState.url)
            }
        }

        is DialogState.Expired -> SessionExpired {
            clearDialogState()
        }

        is DialogState.CartNotAvailable -> {
            // Dismissing first asks the view model to refresh the cart, then navigates back to the
            // deals landing page.
            CartNotAvailable(
                modifier = Modifier
                    .padding(horizontal = AppTheme.spacing.medium)
                    .fillMaxWidth(),
                onDismiss = {
                    closeCartNotAvailableDialog()
                    onBackToDealsLanding()
                }
            )
        }

        is DialogState.ItemError -> CustomMyCartDialog(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacing.medium)
                .fillMaxWidth(),
            data = dialogState.error.toDealErrorData(),
            onDismiss = { clearDialogState() }
        )

        else -> {}
    }
}
