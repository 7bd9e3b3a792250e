/*
 * Shows the shared progress indicator only while the given search state is Loading, and hides it
 * for any other value.
 */
package com.ralrivio.marketplace.ui.home

import android.view.View
import com.ralrivio.marketplace.util.UiResource
import com.ralrivio.marketplace.ui.home.delegation.SearchLocationState

fun searchProgressCollector(
    fragment: LocationSearchBottomSheetFragment,
    pl: UiResource<SearchLocationState>,
) {
    fragment.binding.progressIndicator.visibility =
        if (pl is UiResource.Loading) View.VISIBLE else View.GONE
}
