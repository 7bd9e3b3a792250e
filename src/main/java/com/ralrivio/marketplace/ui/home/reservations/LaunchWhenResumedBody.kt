/*
 * Clears validation errors, running inside the view-scoped coroutine that launchWhenResumedBlock
 * starts.
 */
package com.ralrivio.marketplace.ui.home.reservations

internal fun BookTableFragment.launchWhenResumedBody() {
    viewModel.clearValidationErrors()
}
