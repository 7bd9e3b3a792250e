package com.ralrivio.taxi_ui.managefavourites.favouriteaddress

import com.ralrivio.taxi_data.events.AddressSelectedEvent

import kotlinx.coroutines.CoroutineScope

// Block run on start after an AddressSelectedEvent; hands the address to the view model.
fun selectAddressAction(
    fragment: AddEditFavouriteAddressFragment,
    event: AddressSelectedEvent,
): suspend CoroutineScope.() -> Unit = {
    AddEditFavouriteAddressFragment.getViewModel(fragment).setSelectedAddress(event.addressDomain)
}
