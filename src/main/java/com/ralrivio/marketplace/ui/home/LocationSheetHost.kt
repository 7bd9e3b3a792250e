package com.ralrivio.marketplace.ui.home

import android.location.Location
import com.ralrivio.core.model.taxi.AddressDomain

/** A screen that takes the device location and can show the change-current-location sheet. */
interface LocationSheetHost {
    fun setLocation(location: Location?)

    fun showChangeCurrentLocationBottomSheet(
        addressDomain: AddressDomain?,
        onSelectedAddress: (address: AddressDomain, isWork: Boolean) -> Unit,
    )
}
