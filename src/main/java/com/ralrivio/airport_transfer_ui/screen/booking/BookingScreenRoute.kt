package com.ralrivio.airport_transfer_ui.screen.booking

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.airport_transfer_ui.R
import com.ralrivio.airport_transfer_ui.screen.component.webview.ComposeWebView
import org.koin.androidx.compose.koinViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.java.KoinJavaComponent

// The process's Koin root scope: Compose's default one is kept from the first Koin the process met.
@OptIn(KoinInternalApi::class)
@Composable
fun BookingScreenRoute(
    bookingUrl: String,
    onBackPressed: () -> Unit,
    onNavigateToPayment: () -> Unit,
    onNavigateToBookingDetail: (referenceNo: String) -> Unit,
    requestCardRegRef: () -> String?
) {
    val viewModel: BookingViewModel = koinViewModel(scope = KoinJavaComponent.getKoin().scopeRegistry.rootScope)
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below started.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // A null registration reference leaves the view model untouched.
    val requestCardToPay: () -> Unit = {
        requestCardRegRef()?.let { cardRegRef -> viewModel.processCheckOut(cardRegRef) }
    }

    // navigate to payment or booking detail page
    if (uiState.isPayment) {
        // Navigation runs during composition, so state is cleared right after it to stop the next
        // recomposition from navigating again. The payment link wins over a booking id.
        onNavigateToPayment()
        viewModel.resetState()
    } else if (uiState.bookingId.isNotBlank()) {
        onNavigateToBookingDetail(uiState.bookingId)
        viewModel.resetState()
    }

    ComposeWebView(
        url = uiState.checkoutUrl ?: bookingUrl,
        title = stringResource(R.string.booking_title),
        enableNotch = true,
        onBackPressed = onBackPressed,
        allowLoadPage = { uri: Uri? ->
            if (uri == null) {
                // A null URI is never loaded.
                return@ComposeWebView false
            }

            // A link the view model handles (payment, booking detail) is not loaded.
            !viewModel.handleDeepLink(uri.toString())
        },
        requestCardToPay = requestCardToPay,
        onUrl = {
            it?.let { url ->
                UrlUtils.openUrl(
                    context,
                    url
                )
            }
        },
    )
}
