package com.ralrivio.core.navigation

import androidx.navigation.NavController

/**
 * Back within a nav graph: pops the current destination off the back stack.
 */
fun NavController.navigateBack() {
    popBackStack()
}
