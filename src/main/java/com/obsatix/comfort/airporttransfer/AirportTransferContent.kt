package com.obsatix.comfort.airporttransfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ralrivio.airport_transfer_ui.analyticevents.EventDetail
import com.ralrivio.airport_transfer_ui.navigation.Screens
import com.ralrivio.airport_transfer_ui.screen.booking.BookingViewModel
import com.ralrivio.airport_transfer_ui.screen.bookingdetail.BookingDetailScreenRoute
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.navigation.keys.AirportTransferKey
import com.ralrivio.shared.bus.ui.common.webview.ComposeWebView
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent
import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.remember

/**
 * The airport transfer booking: the transfer web app (the key's booking page, else its start) in the shared bus
 * web view, its links into the app handled by [BookingViewModel]: the payment link opens the payment methods
 * ([AirportTransferActions.openPaymentManager]); a card chosen there ([getCardRegRef], read each time the host
 * resumes) loads the web app's checkout with it. [changeStatusBarColor] gets the page's status bar colour, whether
 * its status bar is light and its title. The web app's booking-detail link (and a key from the activities with its
 * booking id) opens the booking's detail ([BookingDetailScreenRoute]); leaving it goes back to the web app (or out of
 * the host), its chat support and rewards go through [onActions]. The first-time guideline ([hasShownGuideline]) has
 * no screen in the build.
 */
// The process's Koin root scope: Compose's default one is kept from the first Koin the process met.
@OptIn(KoinInternalApi::class)
@Composable
fun AirportTransferContent(
    key: AirportTransferKey?,
    onActions: AirportTransferActions,
    changeStatusBarColor: (textColor: Color?, isNightModeTextColor: Boolean?, title: String?) -> Unit,
    getCardRegRef: () -> String?,
    analytics: RalriVioAnalytics,
    @Suppress("UNUSED_PARAMETER") hasShownGuideline: Boolean,
    viewModel: BookingViewModel = koinViewModel(scope = KoinJavaComponent.getKoin().scopeRegistry.rootScope),
) {
    val urlProvider = remember { KoinJavaComponent.get<CdgUrlProvider>(CdgUrlProvider::class.java) }
    val state by viewModel.state.collectAsState()
    val screen = Screens.Booking

    LaunchedEffect(Unit) {
        changeStatusBarColor(screen.statusBarColor, !screen.isDarkTheme, screen.screenTitle)
        analytics.trackEvent(AnalyticsEvent("AirportTransfer_booking_view", EventDetail.VIEW, screen.route))
    }
    LaunchedEffect(state.isPayment) {
        if (state.isPayment) {
            onActions.openPaymentManager(showPaymentList = true, domain = null, isSelectable = true, isCancellable = true)
            viewModel.resetState()
        }
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) getCardRegRef()?.let(viewModel::processCheckOut)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    val detailId = state.bookingId.ifBlank { key?.bookingId?.takeIf { key.whereFrom == "activities_airport_transfer" } }
    if (!detailId.isNullOrBlank()) {
        BookingDetailScreenRoute(
            onBackPressed = { if (state.bookingId.isNotBlank()) viewModel.resetState() else onActions.onBackClicked() },
            openChatSupport = onActions::openChatSupport,
            bookingId = detailId,
            analyticsEvent = analytics,
            navigateToLandingReward = onActions::toRewards,
        )
        return
    }
    ComposeWebView(
        url = state.checkoutUrl ?: key?.bookingUrl ?: urlProvider.airportTransferBaseWebUrl,
        title = screen.screenTitle,
        showBackButton = true,
        onBackPressed = onActions::onBackClicked,
        onUrlClick = { uri -> uri != null && viewModel.handleDeepLink(uri.toString()) },
    )
}
