package com.obsatix.comfort.ondemand

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ralrivio.core.CdgUrlProvider
import com.ralrivio.core.analytics.base.AnalyticsEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.on_demand_ui.analyticevents.EventDetail
import com.ralrivio.on_demand_ui.navigation.IOnDemandNavigator
import com.ralrivio.on_demand_ui.navigation.Screens
import com.ralrivio.on_demand_ui.screen.booking.BookingViewModel
import com.ralrivio.shared.bus.ui.common.webview.ComposeWebView
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent
import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.remember

/**
 * The on-demand bus booking: the on-demand web app in the shared bus web view, its links into the app handled by
 * [BookingViewModel]: "payment" opens the payment choice ([IOnDemandNavigator.toChoosePayment]), "shopfront" leaves
 * to the shop front; a card chosen there ([takePaymentCardRegRef], read each time the host resumes) loads the
 * web app's checkout with it. [getSystemBar] gets the screen (its status bar colour), whether its status bar is
 * light and its title; [fullScreen] hides the page's header; [navigation] tracks the page's views.
 */
// The process's Koin root scope: Compose's default one is kept from the first Koin the process met.
@OptIn(KoinInternalApi::class)
@Composable
fun ScreenHost(
    fullScreen: Boolean,
    navigator: IOnDemandNavigator,
    getSystemBar: (systemBars: Screens?, isEnableStatusBar: Boolean?, title: String?) -> Unit,
    takePaymentCardRegRef: () -> String?,
    navigation: RalriVioAnalytics,
    viewModel: BookingViewModel = koinViewModel(scope = KoinJavaComponent.getKoin().scopeRegistry.rootScope),
) {
    val urlProvider = remember { KoinJavaComponent.get<CdgUrlProvider>(CdgUrlProvider::class.java) }
    val state by viewModel.state.collectAsState()
    val screen = Screens.Booking

    LaunchedEffect(Unit) {
        getSystemBar(screen, !screen.isDarkTheme, screen.screenTitle)
        navigation.trackEvent(AnalyticsEvent("OnDemand_booking_view", BookingEventDetail.VIEW, screen.route))
    }
    LaunchedEffect(state.isPaymentShown) {
        if (state.isPaymentShown) {
            navigator.toChoosePayment(null, true)
            viewModel.clearBookingId()
        }
    }
    LaunchedEffect(state.isShopFrontShown) {
        if (state.isShopFrontShown) navigator.toShopFront()
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) takePaymentCardRegRef()?.let(viewModel::processCheckOut)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    ComposeWebView(
        url = state.checkoutUrl ?: urlProvider.getOnDemandH5WebUrl(),
        title = screen.screenTitle,
        showBackButton = !fullScreen,
        onBackPressed = navigator::toShopFront,
        onUrlClick = { uri -> uri != null && viewModel.handleDeepLink(uri.toString()) },
    )
}

/** The on-demand events' kinds as the analytics send them. */
private enum class BookingEventDetail(val detail: EventDetail) : AnalyticsEvent.Detail {
    VIEW(EventDetail.VIEW);

    override val value: String get() = detail.getValue()
}
