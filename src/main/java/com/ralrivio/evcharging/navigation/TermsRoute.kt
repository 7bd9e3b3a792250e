/*
 * Renders the terms and conditions destination. invoke enters the supplied AnimatedContentScope
 * and calls a private composable that gets a TermsAndConditionViewModel from Koin, collects its
 * uiState and hands it to TncScreen, whose back action pops the stack through MainActions.
 */
package com.ralrivio.evcharging.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.navigation.NavBackStackEntry
import com.ralrivio.evcharging.ui.stationdetail.components.TncScreen
import com.ralrivio.evcharging.ui.terms_and_conditions.TermsAndConditionViewModel
import org.koin.androidx.compose.getViewModel
import androidx.compose.animation.AnimatedContentScope

internal class TermsRoute(
    private val actions: MainActions
) {

    @Composable
    private fun AnimatedContentScope.renderTermsScreen(
        backStack: NavBackStackEntry
    ) {
        val viewModel: TermsAndConditionViewModel = getViewModel()
        val uiState by viewModel.uiState.collectAsState()

        // Because the key is Unit, call runs once when this destination enters composition; later
        // uiState changes recompose TncScreen without running it again.
        LaunchedEffect(Unit) { viewModel.call() }

        TncScreen(
            state = uiState,
            onBack = { actions.onPopBackStack() }
        )
    }

    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        with(scope) {
            renderTermsScreen(backStackEntry)
        }
    }
}
