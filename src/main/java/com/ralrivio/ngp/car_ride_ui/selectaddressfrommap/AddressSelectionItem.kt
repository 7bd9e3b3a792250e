package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing as localSpacing
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.getAddressDetailsCompat
import com.google.maps.android.compose.CameraPositionState

/*
 * Custom Lazy Column Item for Lazy Column in Address selection block of Select Address From Map
 *
 * @param currentAddress as NgpAddress      Current address for display address list form
 * @param fragment as SelectAddressFromMapFragment     Calling fragment
 * @param state as CameraPositionState
 * @param childPosition as Int  Index of position in address array display list
 * @param displayList as List<NgpAddressChildPoint>    Address array displayList
 *
 * */
class AddressSelectionItem(
    private val currentAddress: NgpAddress,
    private val fragment: SelectAddressFromMapFragment,
    private val state: CameraPositionState,
    private val childPosition: Int,
    private val displayList: List<NgpAddressChildPoint>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // The same index reads both this details list and displayList, so the two must line up and
        // cover every index the list shows, or the lookup throws.
        val point = currentAddress.getAddressDetailsCompat()[index]
        // Keyed on everything the lambda captures, so recomposition reuses the click handler until
        // the row's index or point changes.
        val onClick = remember(fragment, state, index, point) {
            {
                fragment.moveMapInternalChildPoint(
                    state,
                    index,
                    point.addressLat,
                    point.addressLng,
                )
            }
        }
        // clickable and background come before padding, so the whole padded row takes taps and is
        // coloured. Only the row matching childPosition gets color03 and even padding.
        val itemModifier = if (childPosition == index) Modifier
            .clickable(onClick = onClick)
            .background(CdgZigColor.color03)
            .alpha(1f)
            .padding(localSpacing.current.medium)
        else Modifier
            .clickable(onClick = onClick)
            .background(CdgZigColor.color17)
            .alpha(1f)
            .padding(
                horizontal = localSpacing.current.medium,
                vertical = localSpacing.current.smallMedium
            )
        // Only the first row is flagged as recent. The last argument marks the selected row.
        fragment.UsedAddressItem(
            modifier = itemModifier,
            item = displayList[index],
            isRecentItem = if (index == 0) true else false,
            if (childPosition == index) true else false
        )
    }
}
