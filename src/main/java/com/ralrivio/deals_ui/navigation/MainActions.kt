/*
 * Holds the deals feature's navigation actions as function-typed properties that screens call with
 * their current back stack entry, all acting on the one NavController passed in. Most entry-taking
 * actions go through navigateIfNotCurrent or navigateWithArgs, which navigate only when the target
 * differs from currentRoute and the calling entry is resumed. Routes that need arguments are
 * resolved to graph nodes by navigateToRoute and given a Bundle. The Bundle keys written here are
 * the keys the destinations read back, such as param_id and navigate_from_checkout for the payment
 * result screen.
 */
package com.ralrivio.deals_ui.navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import androidx.lifecycle.Lifecycle

import com.ralrivio.deals_ui.ui.paymentresult.CompletePaymentParam
import androidx.arch.core.executor.ArchTaskExecutor
import timber.log.Timber

internal class MainActions(
    private val navController: NavController,
) {

    /**
     * Navigates up only when the given entry is resumed, so a repeated tap from a screen that is
     * already leaving does nothing.
     */
    private val upPress: Function1<NavBackStackEntry, Unit> =
        { from ->
            if (isEntryResumed(from)) {
                navController.navigateUp()
            }
        }

    /**
     * Runs the pop through ArchTaskExecutor rather than on the calling thread.
     */
    val popBackStack: Function0<Unit> =
        {
            ArchTaskExecutor.getInstance().executeOnMainThread {
                navController.popBackStack()
            }
        }

    /**
     * Pops to the start destination, saving its state, and then opens the landing screen;
     * launchSingleTop keeps a second landing copy from stacking, and restoreState brings back any
     * state saved earlier for it.
     */
    val navigateToDealsLanding: Function0<Unit> =
        {
            navController.navigate(
                DealsScreen.DealsLanding.route,
            ) {
                popUpToTop(this, navController)
                popUpTo(
                    navController.graph.findStartDestination().id,
                ) { saveState = true }
                launchSingleTop = true
                restoreState = true
            }
        }

    /**
     * If the landing screen is on the stack, everything above it is popped and it stays on top.
     * Otherwise the stack is popped down to and including the start destination, the landing route
     * becomes the graph's start and is navigated to, so a stack of start then payment result ends
     * as just the landing screen.
     */
    val backToDealsLanding: Function0<Unit> =
        {
            val route = DealsScreen.DealsLanding.route
            if (isRouteInBackStack(navController, route)) {
                navController.popBackStack(route, inclusive = false, saveState = false)
            } else {
                navController.popBackStack(
                    navController.graph.startDestinationId,
                    inclusive = true,
                )
                navController.graph.setStartDestination(route)
                navController.navigate(route)
            }
        }

    /**
     * The entry is ignored, so unlike the navigateIfNotCurrent actions there is no resumed or
     * current-route check; category is put only when non-null, so a missing category leaves the
     * key absent rather than holding null.
     */
    val navigateToDealDetail: Function3<NavBackStackEntry, String, String?, Unit> =
        { _, id, category ->
            navigateToRoute(
                navController,
                DealsScreen.DealDetail.route,
                Bundle().apply {
                    putString("id", id)
                    category?.let { putString("category", it) }
                },
            )
        }

    val navigateToCheckOut: Function1<NavBackStackEntry, Unit> =
        { from ->
            navigateIfNotCurrent(DealsScreen.CheckoutCart.route, from)
        }

    /**
     * For navigating to Checkout with order data.
     */
    val navigateToCheckOutWithObject: Function2<NavBackStackEntry, CompletePaymentParam, Unit> =
        { _, completePaymentParam ->
            navigateToRoute(
                navController = navController,
                route = DealsScreen.CheckoutCart.route,
                bundle =
                    Bundle().apply {
                        // Stored under order_object_param, the key the checkout destination has to
                        // read it back by.
                        putParcelable("order_object_param", completePaymentParam)
                    },
            )
        }

    val navigateToDealSearch: Function1<NavBackStackEntry, Unit> =
        { from ->
            navigateIfNotCurrent(DealsScreen.DealsSearch.route, from)
        }

    val navigateToRecommendedDeals: Function1<NavBackStackEntry, Unit> =
        { from ->
            navigateIfNotCurrent(DealsScreen.DealsRecommended.route, from)
        }

    val navigateToNewDeals: Function1<NavBackStackEntry, Unit> =
        { from ->
            navigateIfNotCurrent(DealsScreen.DealsNew.route, from)
        }

    /**
     * The bundle is non-null, so after its checks navigateWithArgs always takes its
     * navigateToRoute branch.
     */
    val navigateToDealsByCategory: Function2<NavBackStackEntry, Bundle, Unit> =
        { from, bundle ->
            navigateWithArgs(
                DealsScreen.DealsByCategory.route,
                args = bundle,
                from,
            )
        }

    val navigateToMyCart: Function1<NavBackStackEntry, Unit> =
        { from ->
            navigateIfNotCurrent(DealsScreen.MyCart.route, from)
        }

    val navigateToPaymentResult: Function3<NavBackStackEntry, String, Boolean, Unit> =
        { _, orderId, navigateFromCheckout ->
            navigateToRoute(
                navController,
                DealsScreen.PaymentResult.route,
                Bundle().apply {
                    // PaymentResultDestinationContent reads these keys back when the DealsKey
                    // source is not activities_deals.
                    putString("param_id", orderId)
                    putBoolean("navigate_from_checkout", navigateFromCheckout)
                },
            )
        }

    val navigateToRedemption: Function2<NavBackStackEntry, String, Unit> =
        { from, voucherId ->
            navigateWithArgs(
                DealsScreen.Redemption.route,
                Bundle().apply {
                    putString("voucherId", voucherId)
                },
                from,
            )
        }

    val navigateToMyDeals: Function1<NavBackStackEntry, Unit> =
        { from ->
            navigateIfNotCurrent(DealsScreen.MyDeals.route, from)
        }

    /**
     * popUpTo the landing route without inclusive removes what sits above the landing screen but
     * keeps it below My Deals; no resumed check is made here.
     */
    val navigateToMyDealsFromLanding: Function0<Unit> =
        {
            if (DealsScreen.MyDeals.route != currentRoute) {
                navController.navigate(DealsScreen.MyDeals.route) {
                    popUpTo(
                        DealsScreen.DealsLanding.route,
                    )
                }
            }
        }

    /**
     * Null when there is no current destination; a non-null target never equals null, so the
     * navigation goes ahead.
     */
    val currentRoute: String?
        get() = navController.currentDestination?.route

    private fun isRouteInBackStack(
        controller: NavController,
        route: String,
    ): Boolean {
        var found = false
        // Scans a snapshot of the current back stack for an exact route string match.
        for (entry in controller.currentBackStack.value) {
            if (entry.destination.route == route) {
                found = true
                break
            }
        }
        return found
    }

    private fun navigateWithArgs(
        route: String,
        args: Bundle?,
        from: NavBackStackEntry,
    ) {
        // Same guard as navigateIfNotCurrent; a null bundle falls back to plain route navigation.
        if (route != currentRoute && isEntryResumed(from)) {
            if (args == null) {
                navigateIfNotCurrent(route, from)
            } else {
                navigateToRoute(navController, route, args)
            }
        }
    }

    private fun navigateIfNotCurrent(
        route: String,
        from: NavBackStackEntry,
    ) {
        Timber.d("currentRoute:$route")
        if (route != currentRoute && isEntryResumed(from)) {
            navController.navigate(route)
        }
    }

    /**
     * Gate for many of the actions: an entry in any other state, such as one already covered or
     * being removed, cannot trigger navigation.
     */
    private fun isEntryResumed(entry: NavBackStackEntry): Boolean =
        entry.lifecycle.currentState == Lifecycle.State.RESUMED

    /** Pops every entry of the graph off the stack before the navigation it is set on. */
    private fun popUpToTop(builder: NavOptionsBuilder, controller: NavController) {
        // Targets the graph's own id, with inclusive set by PopUpToTopInclusive.
        builder.popUpTo(controller.graph.id, PopUpToTopInclusive)
    }

    /** Navigates to a route's destination with a bundle of arguments (routes take none in their path). */
    private fun navigateToRoute(navController: NavController, route: String, bundle: Bundle) {
        // If the graph has no node for the route, nothing happens and no error is raised.
        navController.graph.findNode(route)?.let { navController.navigate(it.id, bundle) }
    }
}
