/*
 * Composes the shopfront's full-width current-location bar on the surface colour, giving it the
 * address held in addressState and where that address came from. Tapping the bar runs
 * LocationPickerAction, and the picker's result returns to the view model through
 * ChangePickupAddressAction.
 */
package com.obsatix.comfort.shopfront.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.obsatix.comfort.shopfront.home.compose.CurrentLocationTopBar
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.delegate.CacheAddressSource
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import androidx.compose.runtime.State

/** Renders the current-location top bar for the shopfront screen. */
@Composable
internal fun CurrentLocationBarContent(
    source: CacheAddressSource,
    addressState: State<AddressDomain>,
    fragment: ShopfrontFragment,
) {
    // A new LocationPickerAction is built on each composition; it holds only the fragment
    // reference, so building it is cheap.
    CurrentLocationTopBar(
        Modifier.fillMaxWidth().background(AppColors.surface),
        ShopfrontFragment.readAddressDomain(addressState),
        source,
        LocationPickerAction(fragment),
    )
}
