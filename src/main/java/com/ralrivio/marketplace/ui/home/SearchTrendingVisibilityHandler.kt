/*
 * Maps the trending visibility flag onto the fragment: true shows the no-trending state, false
 * shows trending.
 */
package com.ralrivio.marketplace.ui.home

internal class SearchTrendingVisibilityHandler(private val fragment: LocationSearchBottomSheetFragment) :
    (Boolean) -> Unit {
    override fun invoke(noTrending: Boolean) {
        if (noTrending) {
            fragment.showNoTrending()
        } else {
            fragment.showTrending()
        }
    }
}
