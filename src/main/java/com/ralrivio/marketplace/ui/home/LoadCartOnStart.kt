/*
 * Suspends while the view model loads the existing cart, if there is one.
 */
package com.ralrivio.marketplace.ui.home

internal suspend fun HomeFragment.loadCartOnStart() {
    viewModel.loadCartIfExist()
}
