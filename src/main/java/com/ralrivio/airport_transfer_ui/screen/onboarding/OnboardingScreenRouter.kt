package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

/**
 * Entry-point composable for [OnboardingScreen].
 *
 * Resolves [OnboardingViewModel] through the Koin root scope and renders
 * [OnboardingScreen] with its lifecycle-aware UI state.
 */
@OptIn(KoinInternalApi::class)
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
    val scope = GlobalContext.get().scopeRegistry.rootScope
    // Constant keys mean this block runs once while the composable stays in composition; the
    // provider returns the owner's stored instance when one exists.
    val viewModel = remember(null, null) {
        val modelClass = OnboardingViewModel::class
        val factory = KoinViewModelFactory(modelClass, scope, null, null)
        ViewModelProvider(viewModelStoreOwner, factory).get(modelClass.java)
    }

    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Skipping the guideline and getting started after its last page both lead to the booking screen.
    OnboardingScreen(
        onBackPressed = onBackPressed,
        state = uiState,
        onSkip = onNavigateToBookingScreen,
        onNext = viewModel::goNext,
        onGetStarted = onNavigateToBookingScreen,
        onPageChange = viewModel::selectPage,
    )
}
