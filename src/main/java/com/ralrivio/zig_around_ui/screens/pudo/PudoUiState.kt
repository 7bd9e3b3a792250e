package com.ralrivio.zig_around_ui.screens.pudo

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.shared.bus.ui.screens.pudo.AddressListState
import com.ralrivio.zig_around_data.model.PudoLocation
import kotlinx.collections.immutable.ImmutableList

data class PudoUiState(
    override val isLoading: Boolean = false,
    val isLoaded: Boolean = false,
    val locations: ImmutableList<PudoLocation>? = null,
    val error: Throwable? = null,
) : AddressListState {
    /** The stops as the shared list shows them (keyed by their location id). */
    override val addresses: List<AddressDomain>? get() = locations?.map { it.toAddressDomain() }

    /** The guide text is shown once there are stops to choose from. */
    override val hideGuideText: Boolean get() = !locations.isNullOrEmpty()
}

/** A route's stop as an address: its name, and its location id as the reference and the row key. */
fun PudoLocation.toAddressDomain(): AddressDomain = AddressDomain(
    addressString = name,
    addressRef = locationId,
    addressLat = "",
    addressLng = "",
    favouriteId = locationId,
    addressType = locationType,
    pickupPoint = null,
    tradeName = name,
)
