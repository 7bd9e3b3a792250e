/*
 * Keeps the onboarding page index in a state flow that the UI observes, and records that the
 * airport-transfer guideline was shown as soon as the view model is created.
 */
package com.ralrivio.airport_transfer_ui.screen.onboarding

import androidx.lifecycle.viewModelScope
import com.ralrivio.core.base.BaseComposeViewModel
import com.ralrivio.core.prefs.Prefs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class OnboardingViewModel(
    private val preferenceStorage: Prefs
) : BaseComposeViewModel() {

    private val mutableState = MutableStateFlow(OnboardingState())
    val state = mutableState.asStateFlow()

    private fun markGuidelineShown() {
        preferenceStorage.isShowedAirportTransferGuideline = true
    }

    fun goNext() {
        viewModelScope.launch {
            mutableState.update {
                // Increments from the latest state inside update, so two quick calls each add one
                // page.
                it.copy(page = it.page + 1)
            }
        }
    }

    fun selectPage(selectedPage: Int) {
        mutableState.update {
            it.copy(page = selectedPage)
        }
    }

    init {
        markGuidelineShown()
    }

}
