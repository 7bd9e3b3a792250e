/*
 * Builds the app's Compose navigation host, maps each route to its screen with horizontal slide
 * transitions, and keeps the host's toolbar and screen tracking in step with navigation. NavGraph
 * collects the user flow and registers one destination-change listener on the navController. On
 * each destination change that listener works out a toolbar color and hide flag through
 * getToolbarColor and shouldHideToolbar, passes them to onChangeToolbar, and reports the screen to
 * ScreenTrackers. Nearly every screen receives the same remembered MainActions. The top-level
 * functions after NavGraph are navigation helpers: bundle-to-map conversion, route navigation that
 * prefers a matching destination id, popping the current entry, and a resumed-state check.
 */
package com.ralrivio.evcharging.navigation

import android.annotation.SuppressLint
import android.location.Location
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.DialogProperties
import androidx.core.net.toUri
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.compose.dialog
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.ralrivio.core.marketplace.data.model.User
import com.ralrivio.evcharging.ui.splash.SplashViewModel
import com.ralrivio.evcharging_data.model.StationUIModel
import com.google.accompanist.navigation.animation.AnimatedNavHost
import com.google.accompanist.navigation.animation.composable
import java.util.HashMap
import org.koin.androidx.compose.get
import org.koin.androidx.compose.getViewModel
import com.ralrivio.analytics.AnalyticsHelper
import unnamed.DefaultToolbarColor
import unnamed.DestinationChangeListener
import unnamed.DialogRoute
import unnamed.FullScreenToolbarColor
import unnamed.Screen
import unnamed.ScreenTrackers
import unnamed.SharedRoute
import unnamed.SignInSignUpToolbarColor
import kotlinx.coroutines.flow.StateFlow
import unnamed.e01
import unnamed.ff7
import unnamed.oa8
import com.ralrivio.accompanist.designsystem.component.switchv2.toColor

/**
 * startDestination defaults to the station map route. onChangeToolbar is called from the
 * destination listener, not during composition, so it can run each time the user navigates.
 */
@OptIn(ExperimentalAnimationApi::class)
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun NavGraph(
    modifier: Modifier = Modifier,
    userDataFlow: ff7<User?>,
    keyboardVisibilityEventFlow: StateFlow<Boolean>,
    locationDataFlow: StateFlow<Location?>,
    hasLocationPermission: Boolean?,
    isLoggedIn: Boolean,
    stationDetail: StationUIModel?,
    navController: NavHostController = rememberNavController(),
    startDestination: String = Screen.StationMap.route,
    onBackPressed: (isFinish: Boolean) -> Unit,
    onChangeToolbar: (color: Int?, isHideToolbar: Boolean) -> Unit
) {
    val analytics = rememberAnalytics()
    // Holds the last route recorded by the listener; the listener lambda captures and reassigns
    // this local and uses it in its log line and tracker name.
    var currentFragment = remember { "" }

    // Keyed on navController, so recompositions reuse one MainActions and a new controller gets a
    // fresh one bound to it.
    val mainActions = remember(navController) {
        MainActions(navController)
    }


    // Starts as null until userDataFlow emits, so every screen that takes user must handle a null
    // user.
    val user by userDataFlow.collectAsState(initial = null)
    val splashViewModel: SplashViewModel = getViewModel()


    // These log lines run on every recomposition of NavGraph, not only when the destination
    // changes.
    oa8.a.v("NavBackStack").k("backStackEntry :: " + navController.currentBackStackEntry)
    oa8.a.v("NavBackStack").s("backQueue :: " + navController.currentBackStack)
    oa8.a.v("NavBackStack").s("backQueue :: " + navController.backQueue)

    // Remembered per context and onChangeToolbar, so recompositions keep the one registered
    // listener instead of registering a new one that is called again for the current destination.
    val context = LocalContext.current
    // Keyed on context and onChangeToolbar, the same keys the DisposableEffect below uses, so a
    // replaced listener is always unregistered before its successor is added.
    val navStateListener = remember(context, onChangeToolbar) {
        DestinationChangeListener(context) { _, destination, argument ->
            oa8.a.v("NavBackStackName").s("${destination.displayName} || ${destination.route} || ${destination.parent} || ${destination.id} || ${destination.label} || ${destination.navigatorName} || $currentFragment || ${argument?.bundleToMap()}")

            // A destination without a route is looked up as an empty string, and the same string
            // is passed to shouldHideToolbar; the primary color from splashViewModel serves as the
            // preferred default.
            val toolbarColor = getToolbarColor(destination.route ?: "", splashViewModel.getPrimaryColor())
            onChangeToolbar(toolbarColor.toArgb(), shouldHideToolbar(destination.route ?: ""))


            // A route-less destination is recorded under the name EVChargingFragment.
            currentFragment = destination.route ?: "EVChargingFragment"

            ScreenTrackers.current().onStopFragment(
                "com.ralrivio.evcharging.navigation.$currentFragment"
            )

            // Both names passed here resolve to the same value: the package prefix plus the route,
            // or EVChargingFragment when the route is null. argument may be null, and bundleToMap
            // turns that into an empty map.
            ScreenTrackers.current().onStartFragment(
                if (destination.route == null) "EVChargingFragment" else "com.ralrivio.evcharging.navigation." + destination.route,
                if (destination.route != null) "com.ralrivio.evcharging.navigation." + destination.route else "EVChargingFragment",
                argument.bundleToMap()
            )
        }
    }
    // Runs on every recomposition, so it is applied again to the same remembered listener each
    // time.
    navStateListener.setLogTag("EVNavigationLog")
    navStateListener.setLoggingEnabled(true)
    // Without the onDispose removal, a listener replaced after a context or callback change would
    // stay attached and keep firing alongside the new one.
    DisposableEffect(navController, navStateListener) {
        navController.addOnDestinationChangedListener(navStateListener)
        onDispose { navController.removeOnDestinationChangedListener(navStateListener) }
    }

    // Forward navigation slides the new screen in from 1000 px to the right and slides the old one
    // out 1000 px to the left, whatever the screen width.
    AnimatedNavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        enterTransition = {
            slideInHorizontally(initialOffsetX = { 1000 })
        },
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { -1000 })
        },
        builder = {
            composable(Screen.Onboarding.route) {
                OnboardingScreen(onBackPressed, analytics, mainActions, user)
            }

            composable(Screen.StationList.route) {
                StationListScreen(analytics, mainActions)
            }

            // Sign up & Login
            composable(Screen.SignInSignUp.route) {
                SignInSignUpScreen(onBackPressed, splashViewModel, analytics, mainActions)
            }

            // Station
            composable(Screen.ChargerDetails.route) {
                ChargerDetailsScreen(analytics, mainActions)
            }
            composable(Screen.ChargerDetector.route) {
                ChargerDetectorScreen(mainActions, analytics)
            }
            composable(Screen.ConnectCharger.route) {
                ConnectChargerScreen(mainActions)
            }
            composable(Screen.ScreenSaver.route) {
                ScreenSaverScreen(mainActions)
            }
            composable(Screen.CarSelection.route) {
                CarSelectionScreen(mainActions)
            }
            composable(Screen.ActiveCharging.route) {
                ActiveChargingScreen(mainActions)
            }
            composable(Screen.Direction.route) {
                DirectionScreen(mainActions)
            }
            composable(
                Screen.Website.route + "?url={url}&title={title}",
                arguments = listOf(
                    navArgument("url") { type = NavType.StringType },
                    navArgument("title") { type = NavType.StringType }
                )
            ) {
                // The route pattern carries url and title as query arguments; the back stack entry
                // is handed over so WebsiteScreen can read them from it.
                WebsiteScreen(it, mainActions)
            }
            composable(Screen.MyAccount.route) {
                MyAccountScreen(
                    onBackPressed,
                    locationDataFlow,
                    analytics,
                    mainActions,
                    user
                )
            }
            composable(Screen.StationMap.route) {
                // Unlike the other screens, this one receives navController directly along with
                // the permission, login and station-detail inputs from the caller.
                StationMapScreen(
                    onBackPressed = onBackPressed,
                    hasLocationPermission = hasLocationPermission,
                    isLoggedIn = isLoggedIn,
                    stationDetail = stationDetail,
                    navController = navController,
                    mainActions = mainActions,
                    splashViewModel = splashViewModel,
                    analyticsHelper = analytics,
                )
            }
            composable(Screen.PinLocation.route) {
                PinLocationScreen(mainActions)
            }

            composable(
                Screen.CheckEmails.route + "/{mode}",
                arguments = listOf(navArgument("mode") { type = NavType.StringType })
            ) {
                // mode is a required path segment, so this destination is reached only with a
                // value after the slash.
                CheckEmailsScreen(it, analytics, mainActions)
            }
            composable(
                Screen.Register.route + "?email={email}&phone={phone}",
                arguments = listOf(
                    navArgument("email") { type = NavType.StringType },
                    navArgument("phone") { type = NavType.StringType }
                )
            ) {
                // email and phone arrive as query arguments and are read by RegisterScreen from
                // the back stack entry.
                RegisterScreen(it, mainActions)
            }

            // History
            composable(Screen.History.route) {
                HistoryScreen(analytics, mainActions)
            }

            composable(Screen.AddressAutocomplete.route) {
                AddressAutocompleteScreen(
                    onBackPressed,
                    keyboardVisibilityEventFlow,
                    analytics,
                    mainActions,
                    user
                )
            }

            dialog(
                DialogRoute.Popup.route,
                dialogProperties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
            ) {
                // Shown as a dialog destination over the current screen; it closes on back press
                // or on a tap outside it.
                PopupDialog(mainActions)
            }

            // Feedback
            composable(Screen.Feedback.route) {
                FeedbackScreen(onBackPressed, analytics, mainActions)
            }
        })

}

@Composable
@Suppress("ComposableNaming")
fun rememberAnalytics(useCaseExecutor: AnalyticsHelper = get()): AnalyticsHelper {
    // The first AnalyticsHelper is kept for the life of this composition, and any different
    // argument passed on a later recomposition is ignored.
    return remember { useCaseExecutor }
}

fun Bundle?.bundleToMap(): Map<String, Any?> {
    // A null bundle gives an empty map, which lets callers pass a destination's optional arguments
    // without checks.
    if (this == null) return emptyMap()
    val mapping = HashMap<String, Any?>()
    this.keySet().forEach {
        // Each key is copied with the value Bundle.get returns for it, so a bundle holding "url"
        // to "x" becomes a map with the single entry url to x.
        mapping[it] = this.get(it)
    }
    return mapping
}

/**
 * Matching is exact string equality against the destination's route pattern, placeholders
 * included, as the literal "check_emails/{mode}" shows. For the sign-in route and for any unlisted
 * route, a non-null preferredDefault parsed with toColor wins; otherwise that branch's fixed color
 * is used, so an unlisted route with a null preferredDefault yields DefaultToolbarColor.
 */
fun getToolbarColor(destination: String, preferredDefault: String?): Color = when (destination) {
    Screen.SignInSignUp.route -> preferredDefault?.toColor() ?: SignInSignUpToolbarColor
    Screen.ChargerDetails.route,
    Screen.ChargerDetector.route,
    Screen.AddressAutocomplete.route,
    Screen.Feedback.route,
    Screen.ConnectCharger.route,
    Screen.Direction.route,
    Screen.Onboarding.route,
    Screen.ActiveCharging.route,
    Screen.AddressAutocomplete.route,
    "check_emails/{mode}",
    "register?email={email}&phone={phone}",
    SharedRoute.Entry.route,
    Screen.Feedback.route -> e01.b.h()
    // The map, website and list routes always use FullScreenToolbarColor and ignore
    // preferredDefault.
    Screen.StationMap.route,
    Screen.Website.route,
    Screen.StationList.route -> FullScreenToolbarColor
    else -> preferredDefault?.toColor() ?: DefaultToolbarColor
}

/**
 * Both listed groups return true, so only routes outside them keep the toolbar; a route-less
 * destination, passed in as an empty string, returns false unless a listed route is itself empty.
 */
fun shouldHideToolbar(destination: String) = when (destination) {
    Screen.ChargerDetails.route,
    Screen.ChargerDetector.route,
    Screen.AddressAutocomplete.route,
    Screen.Feedback.route,
    Screen.ConnectCharger.route,
    Screen.Direction.route,
    Screen.ActiveCharging.route,
    Screen.Onboarding.route,
    Screen.AddressAutocomplete.route,
    "check_emails/{mode}",
    "register?email={email}&phone={phone}",
    SharedRoute.Entry.route,
    Screen.Feedback.route -> true
    Screen.StationMap.route,
    Screen.Website.route,
    Screen.StationList.route -> true
    else -> false
}

@SuppressLint("RestrictedApi")
fun NavController.navigateToRoute(route: String, args: Bundle, navOptions: NavOptions? = null, navigatorExtra: Navigator.Extras? = null) {
    // Turns the route into the internal deep-link URI that NavDestination builds, then asks the
    // graph for a destination matching it.
    val request = NavDeepLinkRequest.Builder.fromUri(NavDestination.createRoute(route).toUri()).build()
    val match = this.graph.matchDeepLink(request)
    // On a match it navigates by destination id, which passes args as given. The fallback
    // navigates by route string and does not pass args at all.
    if (match != null) {
        this.navigate(
            match.destination.id,
            args,
            navOptions,
            navigatorExtra
        )
    } else {
        this.navigate(route, navOptions, navigatorExtra)
    }
}

fun NavOptionsBuilder.popUpToTop(navController: NavController) {
    // Pops up to and including the current entry, so the navigation being built replaces it. With
    // no current entry or a null route, the function returns without setting popUpTo.
    popUpTo(navController.currentBackStackEntry?.destination?.route ?: return) { inclusive = true }
}

@Suppress("RestrictedApi")
fun NavBackStackEntry.isResumed(): Boolean = this.isEntryResumed()

private fun NavBackStackEntry.isEntryResumed(): Boolean {
    return this.lifecycle.currentState == Lifecycle.State.RESUMED
}
