package com.ralrivio.shared.bus.ui.screens.pudo

import com.ralrivio.core.model.taxi.AddressDomain

/**
 * What the pick-up/drop-off list shows: the addresses (null or empty shows none), whether they are
 * still loading, and whether the guide text goes above them (true shows it).
 */
interface AddressListState {
    val addresses: List<AddressDomain>?
    val isLoading: Boolean
    val hideGuideText: Boolean
}
