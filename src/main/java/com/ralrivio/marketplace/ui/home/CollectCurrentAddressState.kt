/*
 * Collects the view model's current-address states and, for each Result, rebuilds the fragment's
 * current location and writes its address into the current-location field. Every other state is
 * ignored, so the field keeps its last address until a new Result arrives.
 */
package com.ralrivio.marketplace.ui.home

import com.ralrivio.core.marketplace.data.model.location.SearchLocation
import com.ralrivio.marketplace.ui.home.delegation.CurrentAddressState
import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.marketplace.R.string as StringRes

internal suspend fun LocationSearchBottomSheetFragment.collectCurrentAddressState() {
    viewModel.currentAddressStateFlow.collectLatest {
        when (it) {
            is CurrentAddressState.Result -> it.apply {
                // A null data gives an empty address and null latitude and longitude, so this
                // still builds a location rather than failing.
                currentLocation = SearchLocation(
                    requireContext().getString(StringRes.current_location),
                    data?.formattedAddress ?: "",
                    data?.geometry?.location?.lat,
                    data?.geometry?.location?.lng,
                    true,
                    "",
                )
                binding.currentLocationBinding.locationAddress.setText(currentLocation.address)
            }
            else -> Unit
        }
    }
}
