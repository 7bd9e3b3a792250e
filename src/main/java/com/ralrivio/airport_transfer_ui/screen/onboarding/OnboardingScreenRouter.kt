package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import unnamed.KoinContextHolder
import unnamed.ViewModelFactories

/**
 * Entry-point composable for [OnboardingScreen].
 *
 * Resolves [OnboardingViewModel] through the Koin root scope and renders
 * [OnboardingScreen] with its lifecycle-aware UI state.
 */
@Composable
fun OnboardingScreenRouter(
    onBackPressed: () -> Unit,
    onNavigateToBookingScreen: () -> Unit,
) {
    // Throws IllegalStateException when composed outside any ViewModelStoreOwner, because the
    // provider below needs a store.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val scope = KoinContextHolder.get().registry().root()
    // Constant keys mean this block runs once while the composable stays in composition; the
    // provider returns the owner's stored instance when one exists.
    val viewModel = remember(null, null) {
        val modelClass = OnboardingViewModel::class
        val factory = ViewModelFactories.create(viewModelStoreOwner, modelClass, null, null, scope = scope)
        ViewModelProvider(viewModelStoreOwner, factory).get(modelClass.java)
    }

    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Creating an account and a successful login both lead to the booking screen.
    OnboardingScreen(
        onBackPressed = onBackPressed,
        uiState = uiState,
        onCreateNewAccount = onNavigateToBookingScreen,
        onLoginWithSocialOnboard = viewModel::loginWithSocialOnboard,
        onLoginSuccess = onNavigateToBookingScreen,
        onLoadingChange = viewModel::changeLoading,
    )
}
