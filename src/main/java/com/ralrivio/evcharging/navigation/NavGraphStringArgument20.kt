/*
 * Makes a navigation argument string-typed: invoke forwards the builder to a private helper that
 * sets the type, and nothing is stored between calls.
 */
package com.ralrivio.evcharging.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Sets the navigation argument's type to [NavType.StringType].
 */
object NavGraphStringArgument20 : (NavArgumentBuilder) -> Unit {
    private fun configureNavArgument(navArgument: NavArgumentBuilder) {
        navArgument.type = NavType.StringType
    }

    override fun invoke(navArgument: NavArgumentBuilder) {
        configureNavArgument(navArgument)
    }
}
