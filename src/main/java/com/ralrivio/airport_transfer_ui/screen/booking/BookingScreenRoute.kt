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
import unnamed.UrlUtils

@Composable
fun BookingScreenRoute(
    bookingUrl: String,
    onBackPressed: () -> Unit,
    onNavigateToPayment: () -> Unit,
    onNavigateToBookingDetail: (referenceNo: String) -> Unit,
    requestCardRegRef: () -> String?
) {
    val viewModel: BookingViewModel = koinViewModel()
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below started.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // A null registration reference leaves the view model untouched.
    val requestCardToPay: () -> Unit = {
        requestCardRegRef()?.let { cardRegRef -> viewModel.enableCardRegRef(cardRegRef) }
    }

    // navigate to payment or booking detail page
    if (uiState.shouldCreateMock) {
        // Navigation runs during composition, so state is cleared right after it to stop the next
        // recomposition from navigating again. The mock flag wins over a reference number.
        onNavigateToPayment()
        viewModel.clearUiState()
    } else if (uiState.bookingReferenceNumber.isNotBlank()) {
        onNavigateToBookingDetail(uiState.bookingReferenceNumber)
        viewModel.clearUiState()
    }

    ComposeWebView(
        url = bookingUrl,
        title = stringResource(R.string.booking_title),
        enableNotch = true,
        enableConfig = uiState.webConfig,
        onBackPressed = onBackPressed,
        allowLoadPage = { uri: Uri? ->
            if (uri == null) {
                // A null URI is never loaded.
                return@ComposeWebView false
            }

            viewModel.allowLoadPage(uri.toString())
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
