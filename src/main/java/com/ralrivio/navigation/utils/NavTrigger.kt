package com.ralrivio.navigation.utils

import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Extended navigation interface for actual routing (navigate) actions.
 * Combines a NavDirections-based navigate call with popping operations.
 */
interface NavTrigger : BackStackController {
    /**
     * key and navOptions may be left null, so callers can pass only the target id.
     */
    fun navigate(resId: Int, key: Parcelable? = null, navOptions: NavOptions? = null)
    fun  navigate(directions: NavDirections, navOptions: NavOptions? = null)
    /**
     * Nullable: no id may be found for the given directions.
     */
    fun resolveDestinationId(directions: NavDirections): Int?

    val navController : NavController
    val options: NavOptions
}
