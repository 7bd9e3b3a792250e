package com.obsatix.comfort.shopfront.changecurrentlocation.bottomsheet

import com.ralrivio.core.model.taxi.AddressDomain

/** The address of the device's current location, as the change-location sheet shows it. */
sealed class CurrentAddressUiState {
    data object Idle : CurrentAddressUiState()
    data object Loading : CurrentAddressUiState()
    data class Success(val address: AddressDomain) : CurrentAddressUiState()
    data class Error(val throwable: Throwable) : CurrentAddressUiState()
}
