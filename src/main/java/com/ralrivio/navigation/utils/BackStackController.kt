package com.ralrivio.navigation.utils

/**
 * Interface representing basic NavController operations
 * for popping the back stack or navigating up.
 */
interface BackStackController {
    /**
     * Pops up the back stack to the specified destination.
     */
    fun popBackStackTo(desId: Int, inclusive: Boolean): Boolean

    /**
     * Navigates up in the navigation hierarchy.
     */
    fun navigateUp()
}
