/*
 * Renders one row of a lazy address list by reading the address at an index and passing it to the
 * fragment's AddressItem, with permissions taken from the fragment's navigation args.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ralrivio.core.ngp.model.NgpAddress

/**
 * List item renderer for address rows.
 */
internal class AddressListItem(
    private val fragment: SearchLocationFragment,
    private val addressList: List<NgpAddress>,
    private val state: SearchLocationViewState,
    private val onFavouriteChange: (NgpAddress, Boolean) -> Unit
) {
    /**
     * The index must lie within addressList, since each use reads that element directly.
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Only a bookmarked address in the favourite flow, when not adding new, gets false; for
        // example isFavouriteFlow true, isAddingNew false, isBookmark true.
        val canChangeFavourite = fragment.navArgs.isAddingNew ||
                !fragment.navArgs.isFavouriteFlow ||
                !addressList[index].isBookmark
        val isSelectable = fragment.navArgs.isSelectable
        fragment.AddressItem(
            state = state,
            address = addressList[index],
            canChangeFavourite = canChangeFavourite,
            isSelectable = isSelectable,
            onFavouriteChange = onFavouriteChange,
            onAddressItemClicked = fragment::onAddressItemClicked
        )
        // Every row except the last is followed by a divider.
        if (index < addressList.lastIndex) fragment.AddressDivider()
    }
}
