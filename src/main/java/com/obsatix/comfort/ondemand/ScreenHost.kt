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
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import com.ralrivio.on_demand_ui.navigation.Actions
import com.ralrivio.on_demand_ui.navigation.BOOKING_DETAIL_GRAPH_ROUTE
import com.ralrivio.on_demand_ui.navigation.BOOKING_GRAPH_ROUTE
import com.ralrivio.on_demand_ui.navigation.IOnDemandNavigator
import com.ralrivio.on_demand_ui.navigation.ROOT_GRAPH_ROUTE
import com.ralrivio.on_demand_ui.navigation.Screens
import com.ralrivio.on_demand_ui.screen.booking.BookingViewModel
import com.ralrivio.on_demand_ui.screen.bookingdetail.BookingDetailScreenRoute
import com.ralrivio.shared.bus.ui.common.webview.ComposeWebView
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent
import org.koin.core.annotation.KoinInternalApi
import androidx.compose.runtime.remember

/**
 * The on-demand bus booking: the on-demand web app in the shared bus web view, its links into the app handled by
 * [BookingViewModel]: "payment" opens the payment choice ([IOnDemandNavigator.toChoosePayment]), "shopfront" leaves
 * to the shop front; a card chosen there ([takePaymentCardRegRef], read each time the host resumes) loads the
 * web app's checkout with it; "on-demand/bookingDetail?id=" opens the booking's detail ([Actions.navigateToBookingDetail],
 * back returns to the web app). [getSystemBar] gets the screen (its status bar colour), whether its status bar is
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
    val navController = rememberNavController()
    val actions = remember(navController) { Actions(navController) }
    val entry by navController.currentBackStackEntryAsState()
    val screen = if (entry?.destination?.route == Screens.BookingDetail.route) Screens.BookingDetail else Screens.Booking

    LaunchedEffect(screen) { getSystemBar(screen, !screen.isDarkTheme, screen.screenTitle) }
    LaunchedEffect(Unit) {
        navigation.trackEvent(AnalyticsEvent("OnDemand_booking_view", BookingEventDetail.VIEW, Screens.Booking.route))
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

    NavHost(navController, startDestination = BOOKING_GRAPH_ROUTE, route = ROOT_GRAPH_ROUTE) {
        navigation(startDestination = Screens.Booking.route, route = BOOKING_GRAPH_ROUTE) {
            composable(Screens.Booking.route) { from ->
                LaunchedEffect(state.bookingId) {
                    if (state.bookingId.isNotEmpty()) {
                        actions.navigateToBookingDetail(from, state.bookingId)
                        viewModel.clearBookingId()
                    }
                }
                ComposeWebView(
                    url = state.checkoutUrl ?: urlProvider.getOnDemandH5WebUrl(),
                    title = Screens.Booking.screenTitle,
                    showBackButton = !fullScreen,
                    onBackPressed = navigator::toShopFront,
                    onUrlClick = { uri -> uri != null && viewModel.handleDeepLink(uri.toString()) },
                )
            }
        }
        navigation(startDestination = Screens.BookingDetail.route, route = BOOKING_DETAIL_GRAPH_ROUTE) {
            composable(Screens.BookingDetail.route) { detail ->
                BookingDetailScreenRoute(
                    onBackPressed = { navController.popBackStack() },
                    bookingId = detail.arguments?.getString("arg_booking_id").orEmpty(),
                    analyticsEvent = navigation,
                )
            }
        }
    }
}

/** The on-demand events' kinds as the analytics send them. */
private enum class BookingEventDetail(val detail: EventDetail) : AnalyticsEvent.Detail {
    VIEW(EventDetail.VIEW);

    override val value: String get() = detail.getValue()
}
