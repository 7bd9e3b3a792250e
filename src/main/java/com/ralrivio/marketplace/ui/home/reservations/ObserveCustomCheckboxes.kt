/*
 * Passes each non-empty custom checkbox list from the view model to the adapter; an empty emission
 * leaves the shown list unchanged.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactDetailFragment.observeCustomCheckboxes() {
    viewModel.customCheckboxesStateFlow.collectLatest { items ->
        if (items.isNotEmpty()) {
            customCheckboxAdapter.submitCustomCheckboxList(items.toList())
        }
    }
}
