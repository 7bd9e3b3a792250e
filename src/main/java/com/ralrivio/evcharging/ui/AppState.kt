/*
 * Builds an ApState from defaults scoped to the composition and keeps it across recompositions. It
 * also defines helpers that read the current resources and find the innermost start destination of
 * a navigation graph.
 */
package com.ralrivio.evcharging.ui

import android.content.res.Resources
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberApState(
    scaffoldState: ScaffoldState = rememberScaffoldState(),
    navController: NavHostController = rememberNavController(),
    resources: Resources = resources(),
    coroutineScope: CoroutineScope = rememberCoroutineScope(),
): ApState {
    // Keyed on all four inputs, so a new ApState is built only when one of them changes.
    return remember(scaffoldState, navController, resources, coroutineScope) {
        ApState(scaffoldState, navController, resources, coroutineScope)
    }
}

@Composable
private fun resources(): Resources {
    // Read so that the resources are fetched again when the configuration changes
    LocalConfiguration.current
    return LocalContext.current.resources
}

/**
 * Descends through nested graphs, for example root graph, then a nested graph, then a screen, and
 * returns the screen rather than either graph.
 */
private fun findStartDestination(graph: NavDestination): NavDestination {
    var startDestination: NavDestination = graph
    while (startDestination is NavGraph) {
        // The non-null assertion throws if a graph's start id matches no node.
        startDestination = startDestination.startDestination!!
    }

    return startDestination
}

/**
 * Null when startDestinationId matches no node that findNode can reach.
 */
private val NavGraph.startDestination: NavDestination?
    get() = findNode(startDestinationId)
