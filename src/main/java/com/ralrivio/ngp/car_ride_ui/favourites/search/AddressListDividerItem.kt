package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item that renders the address list divider ahead of the address rows.
 */
internal class AddressListDividerItem(
    private val fragment: SearchLocationFragment
) {
    /**
     * Draws the same divider as the footer item; only its place in the list differs.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        fragment.AddressListDivider()
    }
}
