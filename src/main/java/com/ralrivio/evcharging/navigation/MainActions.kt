/*
 * Wraps a NavController in callbacks that screens invoke with their own back stack entry. Most
 * callbacks build a route string, sometimes with encoded query values or an argument bundle. They
 * pass it to one of two private guards, which navigate only when the target differs from the
 * current destination's route and the calling entry passes isNavEntryResumed. Home navigation
 * instead resets the back stack, and session expiry reuses the login callback.
 */
package com.ralrivio.evcharging.navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.ralrivio.evcharging_data.model.ChargingPointUIData
import com.ralrivio.evcharging_data.model.StationUIModel
import timber.log.Timber



class MainActions internal constructor(private val navController: NavController) {

    /**
     * Back navigation happens only when the caller's entry passes isNavEntryResumed; otherwise the
     * call does nothing.
     */
    val upPress: (NavBackStackEntry) -> Unit = {
        if (it.isNavEntryResumed()) {
            navController.navigateUp()
        }
    }

    val onPopBackStack: () -> Unit = {
        navController.popBackStack()
    }

    val onNavigateHome: () -> Unit = {
        navController.navigate(Routes.StationList.route()) {
            popUpToTop(navController)
            // Pop up to the start destination of the graph, including it
            popUpTo(navController.graph.findStartDestination().id) {
                inclusive = true
            }
            // Avoid multiple copies of the same destination when
            // reselecting the same item
            launchSingleTop = true
            // Restore state when reselecting a previously selected item
            restoreState = true
        }
    }

    val onNavigateToStationList: (NavBackStackEntry) -> Unit = {
        navigateWithArgsIfNotCurrent(Routes.StationList.route(), bundleOf(), it)
    }

    /**
     * The station goes into the bundle under station_data, the same key the charging screen and
     * maps dialog actions use.
     */
    val onNavigateToStationDetail: (StationUIModel, NavBackStackEntry) -> Unit = { station, from ->
        navigateWithArgsIfNotCurrent(Routes.StationDetail.route(), bundleOf("station_data" to station), from)
    }

    /**
     * Both data arguments may be null and are stored as null bundle entries; the flag travels
     * under redirected.
     */
    val onNavigateToChargingScreen: (StationUIModel?, ChargingPointUIData?, Boolean, NavBackStackEntry) -> Unit =
        {
                stationModel: StationUIModel?,
                chargingPointUIData: ChargingPointUIData?,
                isRedirected: Boolean,
                from,
            ->
            navigateWithArgsIfNotCurrent(
                Routes.ChargingScreen.route(),
                bundleOf(
                    "station_data" to stationModel,
                    "charging_point_data" to chargingPointUIData,
                    "redirected" to isRedirected
                ),
                from
            )
        }

    val onNavigateToMapsDialog: (StationUIModel, NavBackStackEntry) -> Unit = { station, from ->
        navigateWithArgsIfNotCurrent(Dialogs.Maps.route(), bundleOf("station_data" to station), from)
    }

    val onNavigateToOnBoardScreen: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.OnBoard.route(), it)
    }
    val onNavigateToSearchScreen: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.Search.route(), it)
    }

    val onNavigateToTermsAndConditions: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.TermsAndConditions.route(), it)
    }
    val onNavigateToFaq: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.Faq.route(), it)
    }
    val onNavigateToCheckEmail: (String, NavBackStackEntry) -> Unit = { mode, from ->
        navigateIfNotCurrent(Routes.CheckEmail.route() + "/" + mode, from)
    }
    private val navigateToStationDetailHelpScreen: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.StationDetailHelp.route(), it)
    }
    val onNavigateToChargingSummary: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.ChargingSummary.route(), it)
    }

    val onNavigateToStationDetailReportError: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.ReportError.route(), it)
    }

    val navigateToLoginScreen: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.Login.route(), it)
    }
    val onNavigateToFavorites: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.Favorites.route(), it)
    }

    /**
     * Email and phone are URL-encoded as UTF-8 query values, so a phone "+34 600" is sent as
     * "%2B34+600" and cannot break the query string.
     */
    val onNavigateToRegister: (String, String, NavBackStackEntry) -> Unit = { email, phone, from ->
        navigateIfNotCurrent(
            Routes.Register.route() + "?email=" + java.net.URLEncoder.encode(email, "utf-8") +
                    "&phone=" + java.net.URLEncoder.encode(phone, "utf-8"),
            from
        )
    }
    val onNavigateToTransactionalHistory: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.TransactionalHistory.route(), it)
    }
    /**
     * Only the link is encoded, so any ? or & inside it is not read as a parameter of this route;
     * the title is appended as given.
     */
    private val navigateToWebView: (String, String, NavBackStackEntry) -> Unit = { link, title, from ->
        navigateIfNotCurrent(
            Routes.WebView.route() + "?url=" + java.net.URLEncoder.encode(
                link,
                "utf-8"
            ) + "&title=" + title,
            from
        )
    }
    private val navigateToTransactionalHistoryWebView: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.TransactionalHistoryWebView.route(), it)
    }

    val onNavigateToRecoverPassword: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.RecoverPassword.route(), it)
    }

    val onNavigateToLogin: (NavBackStackEntry) -> Unit = {
        navigateIfNotCurrent(Routes.Login.route(), it)
    }

    /**
     * Null when the controller has no current destination; the guards then treat any route as
     * different and navigate.
     */
    val currentRoute: String?
        get() = navController.currentDestination?.route

    /**
     * Uses the same two conditions as navigateIfNotCurrent. A non-null bundle goes to
     * navigateToRoute; a null one falls back to navigateIfNotCurrent, which checks again and
     * navigates without arguments.
     */
    private fun navigateWithArgsIfNotCurrent(route: String, args: Bundle?, from: NavBackStackEntry) {
        if (route != currentRoute && from.isNavEntryResumed()) {
            args?.run { navController.navigateToRoute(route,args) } ?: navigateIfNotCurrent(route,from)
        }
    }

    private fun navigateIfNotCurrent(route: String, from: NavBackStackEntry) {
        // Logs the target route whether or not navigation then happens.
        Timber.d("currentRoute:$route")
        // Skipping a route that is already current keeps repeated calls from stacking a second
        // copy of the screen.
        if (route != currentRoute && from.isNavEntryResumed()) {
            navController.navigate(route)
        }
    }

    /**
     * The same guards apply through onNavigateToLogin: if login is already current or from is not
     * resumed, only the warning is logged.
     */
    fun handleSessionExpired(from: NavBackStackEntry) {
        Timber.w("EV Session Expired got called ")
        onNavigateToLogin(from)
    }
}
