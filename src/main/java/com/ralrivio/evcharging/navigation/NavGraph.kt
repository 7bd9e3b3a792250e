/*
 * Builds the EV charging navigation host, starting at the splash, and registers a composable for
 * each route plus one dialog. It creates one MainActions for the controller, one SplashViewModel
 * that both the splash and charging-screen destinations receive, and a user state mirrored from
 * userDataFlow. Most destinations are factories that are called with their inputs and then invoked
 * at once with the composable scope and back-stack entry. Routes that take arguments append their
 * placeholders here, so the strings MainActions navigates to must follow the same shapes.
 */
package com.ralrivio.evcharging.navigation

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.ralrivio.analytics.evcharging.screen.LocalAnalytics
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.evcharging.ui.splash.SplashViewModel
import com.ralrivio.evcharging_data.model.StationUIModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.koin.androidx.compose.koinViewModel

/**
 * The EV charging graph EvChargingApp hosts: it starts on the splash, which sends the user on to
 * the on-boarding, the station list or, when [notiPayload] names a station (a charging
 * notification), to its charging screen. Every destination gets the same [MainActions].
 * [onBack] (true) asks the host to leave the EV charging feature.
 */
@Composable
fun NavGraph(
    userDataFlow: Flow<User>,
    userLocationStateFlow: StateFlow<Location?>,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    fromSideMenu: Boolean?,
    fromNotification: Boolean,
    onChangeToolbar: (title: Int, backArrow: Boolean) -> Unit,
    onBack: (Boolean) -> Unit,
    notiPayload: StationUIModel?,
    navController: NavHostController = rememberNavController(),
) {
    // The value is read once at graph level and passed down to each destination that needs it.
    val analytics = LocalAnalytics.current
    // The key is navController, so recompositions reuse the same MainActions and a new controller
    // gets new actions.
    val actions = remember(navController) { MainActions(navController) }
    // It is obtained once here and handed to both the splash and the charging-screen destinations,
    // so they work on the same instance.
    val splashViewModel: SplashViewModel = koinViewModel()
    // The user as a StateFlow (read at tap time by the login screen) and as State (screens).
    val userStateFlow = remember(userDataFlow) { MutableStateFlow<User?>(null) }
    // This restarts if userDataFlow changes. Until the first emission the value stays null, so
    // readers of userStateFlow and userState must accept a null user.
    LaunchedEffect(userDataFlow) { userDataFlow.collect { userStateFlow.value = it } }
    // A new user value recomposes the graph's readers of userState, such as the station list and
    // on-boarding destinations.
    val userState = userStateFlow.collectAsState()

    // Every launch enters at the splash, which picks the next destination.
    NavHost(navController = navController, startDestination = Routes.Splash.route()) {
        composable(Routes.Splash.route()) {
            SplashDestination(
                onBack, 0, splashViewModel, fromNotification, null, notiPayload,
                navController, actions, analytics
            )(this, it)
        }
        composable(Routes.StationList.route()) {
            @Suppress("UNCHECKED_CAST")
            HomeDestination(onBack, 0, userLocationStateFlow, analytics, actions, userState as androidx.compose.runtime.State<User>)(this, it)
        }
        composable(Routes.OnBoard.route()) {
            OnBoardRouteLambda(onBack, analytics, actions, userState)(this, it)
        }
        composable(Routes.Login.route()) {
            LoginComposable(onBack, 0, keyboardVisibilityEventFlow, analytics, actions, userStateFlow)(this, it)
        }
        // The email and phone are query arguments, read under the names "email" and "phone" with
        // the settings of the two argument configs.
        composable(
            Routes.Register.route() + "?email={email}&phone={phone}",
            arguments = listOf(navArgument("email", NavGraphStringArgument17), navArgument("phone", NavGraphStringArgument19))
        ) {
            NavGraphRegisterRoute(actions)(this, it)
        }
        // The mode is a path segment, so only routes of the form "check_email/<mode>" match this
        // destination.
        composable(
            Routes.CheckEmail.route() + "/{mode}",
            arguments = listOf(navArgument("mode", NavGraphStringArgument20))
        ) {
            NavGraphCheckEmailRoute(analytics, actions)(this, it)
        }
        // Unlike its neighbours, this screen is called directly with the back-stack entry rather
        // than through a factory.
        composable(Routes.RecoverPassword.route()) {
            RecoverPasswordScreen(onBack, analytics, 0, actions, it)
        }
        composable(Routes.Search.route()) {
            SearchComposable(analytics, actions)(this, it)
        }
        composable(Routes.StationDetail.route()) {
            StationDetailComposable(analytics, actions)(this, it)
        }
        // This destination gets the same splashViewModel instance as the splash destination.
        composable(Routes.ChargingScreen.route()) {
            ChargingDetailComposable(onBack, 0, splashViewModel, analytics, actions)(this, it)
        }
        composable(Routes.ChargingSummary.route()) {
            NavGraphChargingSummaryRoute(analytics, actions)(this, it)
        }
        composable(Routes.Favorites.route()) {
            FavouritesDestination(actions)(this, it)
        }
        composable(Routes.TransactionalHistory.route()) {
            TransactionalHistoryComposable(actions, analytics)(this, it)
        }
        composable(Routes.TransactionalHistoryWebView.route()) {
            TransactionalHistoryRoute(actions)(this, it)
        }
        composable(Routes.TermsAndConditions.route()) {
            TermsRoute(actions)(this, it)
        }
        composable(Routes.Faq.route()) {
            FaqRoute(actions)(this, it)
        }
        composable(Routes.StationDetailHelp.route()) {
            HelpRoute(actions)(this, it)
        }
        composable(Routes.ReportError.route()) {
            ReportErrorRouteLambda(actions)(this, it)
        }
        // The url is a query argument, so a url that contains "&" or "?" must be URI-encoded when
        // the route is built, or it is split into other arguments.
        composable(
            Routes.WebView.route() + "?url={url}&title={title}",
            arguments = listOf(navArgument("url", NavArgumentConfig11), navArgument("title", NavArgumentConfig12))
        ) {
            CustomWebLinkRouteLambda(actions)(this, it)
        }
        // A dialog destination is drawn over the previous destination, which stays on the back
        // stack beneath it.
        dialog(Dialogs.Maps.route()) {
            StationDetailMapDialogContent(actions, it)
        }
    }
}
