/*
 * Reacts to a newly selected address. A valid address reloads all restaurants, nearby merchants
 * and recently viewed merchants for the current filter tab's type. In every case, the header label
 * shows the postcode or a current-location fallback in title case.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.isValid
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.ui.toForType
import com.ralrivio.taxi_data.util.capitalizeSentence as toTitleCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal fun HomeFragment.handleSelectedAddress(
    selectedAddress: AddressDomain,
    scope: CoroutineScope,
) {
    Timber.tag("SF_LOC").d("location received from MP_HOME : $selectedAddress")

    val postCode: String
    if (selectedAddress.isValid) {
        postCode =
            selectedAddress.postcode.ifEmpty {
                getString(R.string.current_location)
            }
        val currentType = marketplaceViewModel.selectedFilterTab.value.toForType()
        // Each load gets its own coroutine on the given scope, so the three requests run side by
        // side rather than one after another.
        scope.launch { loadAllRestaurants(currentType) }
        scope.launch { loadMerchantsNearby(currentType) }
        scope.launch { loadRecentlyViewedMerchants(currentType) }
    } else {
        // An invalid address triggers no reloads, and only the label changes.
        postCode = getString(R.string.current_location)
    }

    binding.tvShowResultNear.text = postCode.toTitleCase()
}
