package com.ralrivio.airport_shuttle_ui.screens.pudo

import com.ralrivio.core.model.taxi.AddressDomain

/** What PudoViewModel shows: the addresses matching [searchText], or all of them while it is blank. */
data class PudoUiState(
    val addresses: List<AddressDomain> = emptyList(),
    val searchText: String = "",
    val isSearchEmpty: Boolean = true,
)
