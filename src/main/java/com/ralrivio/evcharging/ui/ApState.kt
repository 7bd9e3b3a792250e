/*
 * Bundles the scaffold state, navigation controller and resources for the UI; the coroutine scope
 * is a plain constructor parameter.
 */
package com.ralrivio.evcharging.ui

import android.content.res.Resources
import androidx.compose.material.ScaffoldState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

class ApState(
    val scaffoldState: ScaffoldState,
    val navController: NavHostController,
    private val resources: Resources,
    coroutineScope: CoroutineScope,
) {

}
