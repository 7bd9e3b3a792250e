/*
 * Draws one recentLocationItem from a hard-coded NgpAddress, so the row needs no data from the
 * caller.
 */
package com.obsatix.comfort.shopfront.home.compose

import androidx.compose.runtime.Composable
import com.ralrivio.core.ngp.model.NgpAddress

object AddressItemLambda {
    @Composable
    fun drawAddressItem() {
        recentLocationItem(address =
        NgpAddress(
            addressName = "Location Name",
            fullAddress = "Location Address",
            hasRecent = "12"
        ))
    }
}
