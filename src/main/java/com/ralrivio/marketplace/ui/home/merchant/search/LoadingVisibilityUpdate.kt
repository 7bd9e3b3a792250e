package com.ralrivio.marketplace.ui.home.merchant.search

import android.view.View
import unnamed.a11
import unnamed.z24

context(fragment: MerchantSearchFragment)
internal suspend fun a11.LoadingVisibilityUpdate() {
    fragment.viewModel.setEmptyViewState(false)
    with(fragment.binding) {
        // Shown only while d().g() is a z24.b; the empty state is always cleared first.
        loadingView.visibility = when (this@LoadingVisibilityUpdate.d().g()) {
            is z24.b -> View.VISIBLE
            else -> View.GONE
        }
    }
}
