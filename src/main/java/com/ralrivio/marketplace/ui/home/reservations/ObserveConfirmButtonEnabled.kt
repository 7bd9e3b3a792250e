/*
 * Mirrors each value of the view model's confirmButtonEnabled flow onto the confirm button's
 * enabled state.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactDetailFragment.observeConfirmButtonEnabled() {
    viewModel.confirmButtonEnabled.collectLatest { enabled ->
        binding.confirmButton.isEnabled = enabled
    }
}
