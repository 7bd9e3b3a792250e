/*
 * Hosts the Compose navigation for this flow: it chooses a start route with decideNavStartPoint,
 * builds a NavHost of composable destinations, and sends screen callbacks either to MainActions
 * and CCNavigationActions or out to the host through the lambda parameters. A NavTracker
 * registered on the controller recolors the status bar on every route change, using
 * shouldUseDarkIcons and getStatusBarColor. Booking and CheckOutFailed share state through the
 * "from_failed" key in the Booking entry's savedStateHandle. The onExit flag blanks the prefilled
 * addresses once a booking is placed or the user leaves. Destinations that carry JSON arguments
 * decode them with Moshi and render nothing if decoding yields null.
 */
package com.ralrivio.cdg_comfortconnect.navigation

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import com.ralrivio.cdg_comfortconnect.ui.acknowledge.AcknowledgeScreen
import com.ralrivio.cdg_comfortconnect.ui.acknowledge.AcknowledgeViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterViewModel
import com.ralrivio.cdg_comfortconnect.ui.charter.busdetails.BusDetailInfo
import com.ralrivio.cdg_comfortconnect.ui.charter.poc.PocScreenData
import com.ralrivio.cdg_comfortconnect.ui.charter.result.CheckOutFailedScreen
import com.ralrivio.cdg_comfortconnect.ui.history.HistoryScreen
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.compose.LocalActivity
import com.ralrivio.core.compose.theme.CdgGreyBackground
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.utils.NavTracker
import com.ralrivio.core.utils.getMoshi
import com.ralrivio.taxi_data.local.entities.FavouriteEntity
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel
import com.ralrivio.cdg_comfortconnect.CCConnectFragmentAction
import com.ralrivio.cdg_comfortconnect.ui.charter.BookingRoute as BookingScreen
import com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail.BookingDetailScreen
import com.ralrivio.cdg_comfortconnect.ui.charter.busdetails.BusDetailScreen as BusDetailsScreen
import com.ralrivio.cdg_comfortconnect.ui.charter.result.BookingConfirmedScreen as BookingPlacedScreen
import com.ralrivio.cdg_comfortconnect.ui.home.HomeScreen as HomeComposeScreen
import timber.log.Timber
import com.ralrivio.cdg_comfortconnect.ui.charter.poc.PocScreen
import androidx.navigation.compose.composable

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ComfortConnectNavGraph(
    userDataFlow: kotlinx.coroutines.flow.Flow<User>,
    navController: NavHostController = rememberNavController(),
    startRoute: String = NavRoutes.Home.route,
    onBackPressed: (fromBooking: Boolean) -> Unit,
    setShouldGoBackToTaxi: (isGoBackToTaxi: Boolean) -> Unit,
    onInvokeCCConnectFragmentAction: (CCConnectFragmentAction) -> Unit,
    data: CCDataWrapper,
    favourites: List<FavouriteEntity>,
    fromNotification: Boolean = false,
    bookingId: Int = -1,
    comeStraightForHome: Boolean = false,
    onClickZigPointsViewMore: () -> Unit,
) {
    // Keyed on navController, so recompositions reuse one helper and a new controller gets a fresh
    // one.
    val actions = remember(navController) { MainActions(navController) }
    val systemUiController = rememberSystemUiController()

    // The tracker callback overwrites this with the latest route, using "ComfortConnectFragment"
    // when the destination has no route.
    var previousScreen = remember {
        ""
    }

    // Resolved through Koin and handed to decideNavStartPoint when the start route is chosen.
    val homeViewModel: AcknowledgeViewModel = koinViewModel()

    val analytics: RalriVioAnalytics = rememberAnalytics()
    // The callback gets the controller, the new destination and its arguments. A null route is
    // treated as "", which getStatusBarColor maps to the grey background.
    val navigationTracker = NavTracker(
        LocalContext.current,
        onDestinationChanged = { _, destination, bundle ->
            Timber.i("destination : $destination -> $bundle")
            systemUiController.statusBarDarkContentEnabled = shouldUseDarkIcons(destination.route ?: "")
            val statusBarColor = getStatusBarColor(destination.route ?: "", null)
            systemUiController.setStatusBarColor(
                statusBarColor,
                shouldUseDarkIcons(destination.route ?: "")
            )
            previousScreen = destination.route ?: "ComfortConnectFragment"
        }
    )
    navigationTracker.tag = "CCNavigationLog"
    navigationTracker.shouldAdaptForCompose = true

    // The listener is added when the effect starts and removed on dispose, so a replaced or
    // departed controller stops calling the tracker.
    DisposableEffect(navController) {
        navController.addOnDestinationChangedListener(navigationTracker)
        onDispose { navController.removeOnDestinationChangedListener(navigationTracker) }
    }

    // Used only for the Home screen's jump to History.
    val ccNavigationActions = remember(navController) { CCNavigationActions(navController) }

    // Once true, the Booking destination passes null pickup and drop-off instead of the values in
    // data. It is set on exit to Home and on a successful booking.
    val onExit = remember { mutableStateOf(false) }

    // Evaluated on every recomposition. The result is only the NavHost's startDestination, so it
    // decides where the flow opens.
    val destination = navController.decideNavStartPoint(
        data = data,
        startRoute = startRoute,
        viewModel = homeViewModel,
        bookingId = bookingId,
        fromNotification = fromNotification,
        comeStraightForHome = comeStraightForHome,
    )

    NavHost(
        navController = navController,
        startDestination = destination,
        modifier = Modifier,
    ) {
        // LaunchedEffect(Unit) runs once each time this destination enters composition, so the
        // event is logged per visit, not per recomposition.
        composable(NavRoutes.Home.route) {
            LaunchedEffect(Unit) {
                analytics.trackEvent(AppEvent.Coordinate.BookingTaxiCoordinate.BOOKINGTAXICOORDINATESHOMETAXI)
            }
            // Inside these lambdas, it is this destination's NavBackStackEntry, which the action
            // helpers take as the origin of the navigation.
            HomeComposeScreen(
                onRedirectToHistory = {
                    ccNavigationActions.navigateToHistory()
                },
                makeBooking = {
                    analytics.trackEvent(AppEvent.Coordinate.BookingTaxiCoordinate.BOOKINGTAXICOORDINATESADDBOOKING)
                    actions.navigateToBooking(it)
                },
                onClickBookingDetail = { id ->
                    actions.navigateToBookingDetail(it, id)
                },
                onBackPressed = { onBackPressed(false) },
                onClickFavItem = { favItem ->
                    actions.navigateToBookingWithAddress(it, favItem)
                },
                favourites = favourites,
                userData = userDataFlow,
                openBookingDetail = fromNotification,
                bookingIndex = bookingId
            )
        }
        // Back pops one entry; choosing a booking goes to its detail through the same helper Home
        // uses.
        composable(NavRoutes.History.route) {
            HistoryScreen(
                onBack = { navController.popBackStack() },
                navigateToBookingDetail = { id ->
                    actions.navigateToBookingDetail(it, id)
                },
            )
        }
        composable(NavRoutes.Booking.route) {
            LaunchedEffect(Unit) {
                analytics.trackEvent(AppEvent.Coordinate.BookingTaxiCoordinate.BOOKINGTAXICOORDINATESBOOKINGPAGE)
            }
            // CheckOutFailed writes this key into this entry: "yes" after Try again, null after
            // Change payment. On a first visit the key is absent and the value is null.
            val fromFailed = navController.currentBackStackEntry?.savedStateHandle
                ?.getLiveData<String>("from_failed")?.value
            Timber.d("Booking Result: $fromFailed")
            // View models of this screen are scoped to the hosting activity
            val activity = LocalActivity.current
            // compositionLocalOf creates a local with no provider, so .current returns its
            // default, the activity. CharterViewModel is therefore scoped to the activity and
            // outlives this back-stack entry.
            CompositionLocalProvider(
                LocalViewModelStoreOwner provides compositionLocalOf<ViewModelStoreOwner> { activity }.current
            ) {
                val charterViewModel: CharterViewModel = koinViewModel()

                // System back skips any intermediate entries and returns straight to Home.
                BackHandler {
                    actions.popUpToHome()
                }
                // With onExit still false, the host-supplied locations prefill the form.
                val charterStartPoint: AddressDomain? = if (onExit.value) {
                    null
                } else {
                    data.pickUpLocation
                }
                val charterEndPoint: AddressDomain? = if (onExit.value) {
                    null
                } else {
                    data.dropOffLocation
                }
                val creditCard = data.creditCard
                // A missing argument becomes "", so the screen always receives a non-null string.
                val selectedFavouriteItem: String =
                    it.arguments?.getString("favourite-item") ?: ""

                // For example, "yes" after Try again gives true, while a first visit or Change
                // payment gives false.
                val allowLoadData = fromFailed != null

                BookingScreen(
                    onRedirectToHome = {
                        onExit.value = true
                        actions.popUpToHome()
                    },
                    onClickPickUpDropOff = { pickUpLocation, dropOffLocation, isBookForOneWay ->
                        onInvokeCCConnectFragmentAction(
                            CCConnectFragmentAction.OnClickBookTaxiAndPay(
                                pickUp = pickUpLocation?.emptyOrNull(),
                                dropOff = dropOffLocation?.emptyOrNull(),
                                isOneWay = isBookForOneWay
                            )
                        )
                    },
                    pickUp = charterStartPoint,
                    dropOff = charterEndPoint,
                    onClickPayment = {
                        onInvokeCCConnectFragmentAction.invoke(CCConnectFragmentAction.OnAbort(""))
                    },
                    creditCard = creditCard,
                    viewModel = charterViewModel,
                    navigateToSuccess = {
                        onExit.value = true
                        navController.navigate(NavRoutes.BookingPlaced.route)
                    },
                    navigateToCheckOutFailed = {
                        navController.navigate(NavRoutes.CheckOutFailed.route)
                    },
                    favItem = selectedFavouriteItem,
                    isEnabled = allowLoadData,
                    analytics = analytics,
                )
            }
        }
        // When a positive bookingId came from the host, this screen is the flow's entry, so back
        // hands control to the host. Otherwise it pops to the previous screen.
        composable(
            route = NavRoutes.BookingDetail.route,
        ) {
            BackHandler {
                if (bookingId != -1) {
                    onBackPressed(false)
                } else {
                    actions.popBackStack()
                }
            }
            // The host's bookingId wins. Otherwise the "booking-id" argument is read, falling back
            // to 0 if absent.
            val id = if (bookingId == -1) {
                it.arguments?.getInt("booking-id") ?: 0
            } else {
                bookingId
            }
            BookingDetailScreen(
                onRedirectToListing = {
                    if (bookingId != -1) {
                        onBackPressed(false)
                    } else {
                        actions.popBackStack()
                    }
                },
                bookingId = id,
                onClickBusDetail = { bookingDetail ->
                    actions.navigateToBusDetail(it, bookingDetail)
                },
                onClickPoc = { type ->
                    actions.navigateToPoc(it, type)
                },
                onClickZigPointsViewMore = onClickZigPointsViewMore,
            )
        }
        // Try again and Change payment write to the previous entry, the Booking screen, before
        // popping back to it. This lets Booking read "from_failed" and decide whether to reload.
        composable(NavRoutes.CheckOutFailed.route) {
            CheckOutFailedScreen(
                onBack = {
                    onInvokeCCConnectFragmentAction.invoke(
                        CCConnectFragmentAction.OnAbort("")
                    )
                },
                onTryAgain = {
                    val taxiCharterIsFromBack =
                        navController.previousBackStackEntry
                    taxiCharterIsFromBack?.savedStateHandle?.set("from_failed", "yes")
                    navController.popBackStack()
                },
                onChangePayment = {
                    val taxiCharterIsFromBack =
                        navController.previousBackStackEntry
                    taxiCharterIsFromBack?.savedStateHandle?.set<String>("from_failed", null)
                    navController.popBackStack()
                }
            )
        }
        // The "poc" argument holds JSON for PocScreenData. A missing argument or a null decode
        // result leaves this destination empty.
        composable(
            route = NavRoutes.Poc.route,
        ) {
            it.arguments?.getString("poc")?.let { data ->
                getMoshi().adapter(PocScreenData::class.java).fromJson(data)?.let {
                    PocScreen(
                        data = it,
                        onBack = {
                            navController.popBackStack()
                        }
                    )
                }
            }
        }
        // Same pattern as Poc: "booking-detail" is decoded as BusDetailInfo, and nothing is shown
        // if it is absent or decodes to null.
        composable(NavRoutes.BusDetails.route) {
            it.arguments?.getString("booking-detail")?.let { data ->
                getMoshi().adapter(BusDetailInfo::class.java).fromJson(data)?.let {
                    BusDetailsScreen(busDetailInfo = it, onRedirectToBookingDetail = {
                        navController.popBackStack()
                    })
                }
            }
        }
        // Back and Done both return to Home, so the confirmation screen is never revisited by
        // popping. Done logs its event after the navigation call.
        composable(NavRoutes.BookingPlaced.route) {
            BackHandler {
                actions.popUpToHome()
            }
            BookingPlacedScreen(
                onDone = {
                    actions.popUpToHome()
                    analytics.trackEvent(AppEvent.Coordinate.BookingTaxiCoordinate.BOOKINGTAXICOORDINATESTRACKINGORDER)
                },
            )
        }
        // Back does not pop here. It asks the host to go back to the taxi flow.
        composable(NavRoutes.Acknowledge.route) {
            AcknowledgeScreen(
                onBack = {
                    setShouldGoBackToTaxi(true)
                },
                navigateToHome = {
                    actions.popUpToHome()
                }
            )
        }
    }
}

/**
 * Returns true for every destination, so the status bar always uses dark icons.
 */
fun shouldUseDarkIcons(destination: String): Boolean {
    return true
}

/**
 * Booking and History get white, and any other route, including "", gets CdgGreyBackground.
 * preferredDefault is not consulted.
 */
fun getStatusBarColor(destination: String, preferredDefault: String? = null): Color {
    return when (destination) {
        NavRoutes.Booking.route -> Color.White
        NavRoutes.History.route -> Color.White
        else -> CdgGreyBackground
    }
}

/**
 * The default is resolved through Koin when the function is called. remember keeps the first
 * instance for the life of the composition, even if a different argument is passed later.
 */
@Composable
fun rememberAnalytics(analytics: RalriVioAnalytics = get()): RalriVioAnalytics {
    return remember { analytics }
}

/**
 * Priority order is comeStraightForHome first, then a booking id not from a notification, then
 * prefilled data, then startRoute. For example, bookingId = 42 with fromNotification = false gives
 * BookingDetail. The same id with fromNotification = true falls through to the data checks, and
 * Home gets the id through bookingIndex.
 */
private fun NavController.decideNavStartPoint(
    data: CCDataWrapper,
    startRoute: String,
    viewModel: AcknowledgeViewModel,
    bookingId: Int = -1,
    fromNotification: Boolean = false,
    comeStraightForHome: Boolean = false,
): String {
    // Logs the inputs of the Booking branch: the wrapper, the card value and the back-stack
    // comparison.
    Timber.d(
        "data: $data  ${data.creditCard.value} && ${
            currentBackStackEntry?.id != NavRoutes.Booking.route
        }"
    )
    var destination = startRoute
    if (comeStraightForHome) {
        return destination
    }
    // -1 is the default meaning no booking was requested.
    if (bookingId != -1 && !fromNotification) {
        destination = NavRoutes.BookingDetail.route
    } else if (
        (data.pickUpLocation?.addressString?.isNotEmpty() == true &&
            currentBackStackEntry?.id != NavRoutes.Booking.route)
        ||
        (currentBackStackEntry?.id != NavRoutes.Booking.route &&
            data.creditCard.value != null)
    ) {
        // Reached when a non-empty pickup address or a non-null card value is present, each
        // combined with the current-entry check.
        destination = NavRoutes.Booking.route
    }
    return destination
}

/**
 * findNode can return null when no node matches startDestinationId.
 */
private val NavGraph.startDestination: NavDestination?
    get() = findNode(startDestinationId)

/**
 * Descends through nested graphs, each step taking the graph's start node, until a non-graph
 * destination is reached. The !! throws if a graph's start node cannot be found.
 */
private tailrec fun findStartDestination(graph: NavDestination): NavDestination {
    return when (graph) {
        is NavGraph -> findStartDestination(graph.startDestination!!)
        else -> graph
    }
}
