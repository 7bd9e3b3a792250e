/*
 * Builds common NavOptions for trimming the back stack and single-top launches; none set
 * animations, so AnimatedFragmentNavigator still adds them and keeps these flags.
 */
package com.ralrivio.navigation.utils

import androidx.navigation.NavOptions
import com.ralrivio.navigation.R

/**
 * Utility for common NavOptions
 */
object NavOp {
    /**
     * Popping up to the graph inclusively removes the graph entry and everything above it.
     */
    fun clearBackStackOptions(): NavOptions = NavOptions.Builder()
        .setPopUpTo(R.id.taxi_nav_graph, true)
        .build()

    fun popUpToOptions(
        destination: Int,
        inclusive: Boolean = false,
        singleTop: Boolean = false
    ): NavOptions = NavOptions.Builder()
        .setPopUpTo(destination, inclusive)
        .setLaunchSingleTop(singleTop)
        .build()

    fun popToStartOptions(inclusive: Boolean = false): NavOptions = NavOptions.Builder()
        .setPopUpTo(R.id.startDestination, inclusive)
        .build()

    fun singleTopOptions(): NavOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .build()
}
