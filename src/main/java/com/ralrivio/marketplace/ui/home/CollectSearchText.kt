/*
 * Passes the typed text to the view model's location autocomplete, always with the same fixed
 * filter string.
 */
package com.ralrivio.marketplace.ui.home

internal suspend fun LocationSearchBottomSheetFragment.collectSearchText(text: CharSequence) {
    viewModel.autoCompleteLocationSearch(
        text.toString(),
        "country:sg"
    )
}
