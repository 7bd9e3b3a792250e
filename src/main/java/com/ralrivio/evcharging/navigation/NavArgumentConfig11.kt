/*
 * Sets a navigation argument's type to string when applied to its builder.
 */
package com.ralrivio.evcharging.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal object NavArgumentConfig11 : (NavArgumentBuilder) -> Unit {
    override fun invoke(helper: NavArgumentBuilder) {
        helper.type = NavType.StringType
    }
}
