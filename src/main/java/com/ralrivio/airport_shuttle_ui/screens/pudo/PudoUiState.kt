package com.ralrivio.airport_shuttle_ui.screens.pudo

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.shared.bus.ui.screens.pudo.AddressListState

/** What PudoViewModel shows: the addresses matching [searchText], or all of them while it is blank. */
data class PudoUiState(
    override val addresses: List<AddressDomain> = emptyList(),
    val searchText: String = "",
    val isSearchEmpty: Boolean = true,
) : AddressListState {
    override val isLoading: Boolean get() = false
    override val hideGuideText: Boolean get() = addresses.isNotEmpty()
}
