package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * List item that renders the address list divider after the address rows.
 */
internal class AddressListFooterDivider(
    private val fragment: SearchLocationFragment
) {
    /**
     * Same divider composable as the leading item, placed after the last address row.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        fragment.AddressListDivider()
    }
}
