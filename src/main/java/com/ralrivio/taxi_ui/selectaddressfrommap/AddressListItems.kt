/*
 * Builds one clickable row of the address list. The row at selectedIndex gets the selected
 * background and full opacity, and every other row gets a faded look. A click records the new
 * index in the fragment's view model and then animates the map camera to that address. The
 * fragment draws the row body.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.addressDetailsCompat
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import unnamed.AddressState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
internal class AddressListItems(
    private val state: AddressState,
    private val selectedIndex: Int,
    private val fragment: SelectAddressFromMapFragment,
    private val list: List<AddressDetailDomain>,
    private val coroutineScope: CoroutineScope,
    private val cameraPositionState: CameraPositionState
) {
    @Composable
    fun AddressItem(items: LazyItemScope, index: Int) {

        // This lookup and list[index] below use the same index, so the index must be in range for
        // both or the access throws.
        val address = state.getAddress().addressDetailsCompat[index]

        val baseModifier = Modifier
            .clickable{onAddressClick(fragment, index, coroutineScope,address, cameraPositionState) }

        // selectedIndex is fixed at construction, so a new selection only changes the highlight
        // once the caller creates this class again with the updated index.
        val finalModifier = if (selectedIndex == index) {
            baseModifier
                .background(ColorPalette.selectedBackground)
                .alpha(1f)
                .padding(LocalSpacing.current.contentPadding)
        } else {
            baseModifier
                .background(ColorPalette.unselectedBackground)
                .alpha(0.2f)
                .padding(
                    horizontal = LocalSpacing.current.contentPadding,
                    vertical = LocalSpacing.current.verticalPadding
                )
        }

        fragment.drawAddressHeader(finalModifier, list[index])
    }

    private fun onAddressClick(
        fragment: SelectAddressFromMapFragment,
        index: Int,
        coroutineScope: CoroutineScope,
        address: AddressDetailDomain,
        cameraPositionState: CameraPositionState
    ) {
        // The selection is stored before the camera animation is launched.
        fragment.viewModel.setSelected(index)
        fragment.launchAnimateCamera(coroutineScope, address, cameraPositionState)
    }
}
