/*
 * Shows the service listing screen, asks its Koin view model once for routes and turns each UI
 * state into what is drawn. Routes reach the list only on Success, and an Error is copied into a
 * remembered dialog state before the view model leaves that state.
 */
package com.ralrivio.zig_around_ui.screens.servicelisting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.compose.LoadingView as LoadingIndicator
import com.ralrivio.core.state.UiState
import com.ralrivio.zig_around_data.model.RouteDetails
import com.ralrivio.zig_around_data.model.Routes
import org.koin.androidx.compose.koinViewModel

@Composable
fun ServiceListingScreenRouter(
    onBackToShopfront: () -> Unit,
    onNavigateToLandingScreen: (Long, Long) -> Unit
) {
    val viewModel: ServiceListingViewModel = koinViewModel()

    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    // This is not remembered, so it is rebuilt on every recomposition and holds routes only while
    // the state is Success.
    var routeDetails: List<RouteDetails> = listOf()

    // It is remembered so the dialog stays open after markNotLoading replaces the Error state, and
    // either dialog button clears it.
    var showErrorDialog by remember { mutableStateOf<Throwable?>(null) }

    showErrorDialog?.let {
        ErrorDialog(
            e = it,
            confirmAction = {
                showErrorDialog = null
            },
            onDismissRequest = {
                showErrorDialog = null
            }
        )
    }

    // The Unit key runs the fetch once when the router enters composition.
    LaunchedEffect(Unit) {
        viewModel.getRoutes()
    }

    when(uiState.value) {
        is UiState.Success -> {
            val data = uiState.value.data
            routeDetails = data?.routeDetails ?: emptyList()
        }
        is UiState.Error -> {
            showErrorDialog = (uiState.value as UiState.Error).exception
            // Leaving Error keeps the dialog from reopening on the next recomposition after the
            // user closes it.
            viewModel.markNotLoading()
        }
        is UiState.Loading -> {
            LoadingIndicator()
        }
        else -> {
            // Other states show only the list.
        }
    }

    // The booking reference is read from the state at click time, so with null data routeId 5
    // navigates as (5, 0).
    ServiceListingScreen(
        routes = routeDetails,
        onShuttleServiceItemClick = { routeId ->
            val data = uiState.value.data
            onNavigateToLandingScreen(routeId, data?.bookingReference ?: 0L)
        },
        onBackToShopfront = onBackToShopfront
    )
}
