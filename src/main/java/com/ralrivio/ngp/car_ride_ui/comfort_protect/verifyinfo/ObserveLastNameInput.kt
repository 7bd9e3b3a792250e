/*
 * Streams last-name edits into the view model with a 500 ms debounce, then re-runs the
 * proceed-button check after each stored value. Collection continues until the given scope is
 * cancelled.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo

import com.ralrivio.core.util.ui.onTextChangesFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun VerifyInfoFragment.observeLastNameInput(scope: CoroutineScope) {
    binding.etLastName.onTextChangesFlow()
        .debounce(500L)
        .onEach { text ->
            viewModel.lastName = text
            viewModel.isProceedButtonEnable()
        }.launchIn(scope)
}
