/*
 * Collects the view model's UI state and hands it, with both navigation callbacks, to
 * TermsAndConditionScreen, recomposing on each new state.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import timber.log.Timber

@Composable
internal fun TermsAndConditionRoute(
    termsAndConditionViewModel: TermsAndConditionViewModel,
    onBack: () -> Unit,
    onNavigate: () -> Unit
) {
    val uiState by termsAndConditionViewModel.uiState.collectAsState()
    // Keyed on Unit, so it runs once per entry into composition.
    LaunchedEffect(Unit) {
        Timber.d("launchedEffect called")
    }
    TermsAndConditionScreen(uiState, onNavigate, onBack)
}
