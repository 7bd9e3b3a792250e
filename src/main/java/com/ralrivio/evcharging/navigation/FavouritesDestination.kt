/*
 * Renders FavouritesScreen as a navigation destination and turns its session-expired and
 * onboarding callbacks into MainActions calls that are given the current back stack entry.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.favourites.FavouritesScreen
import androidx.compose.animation.AnimatedContentScope

internal class FavouritesDestination(
    private val actions: MainActions
) {
    @Composable
    operator fun invoke(
        receiver: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both lambdas capture backStackEntry, so each action runs against the entry this
        // composition was built for.
        FavouritesScreen(
            onSessionExpired = {
                actions.handleSessionExpired(backStackEntry)
            },
            onRedirectOnBoard = {
                actions.onNavigateToOnBoardScreen(backStackEntry)
            }
        )
    }

}
