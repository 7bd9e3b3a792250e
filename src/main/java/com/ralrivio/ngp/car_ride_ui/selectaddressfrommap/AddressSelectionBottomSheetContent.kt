/*
 * Draws the bottom-sheet body of the map address picker as a class that is itself a composable
 * function: the constructor captures every input and invoke() renders the sheet. The upper column,
 * whose size changes are animated, stacks a drag handle, an optional favourite-confirmation note,
 * the selected-address card and, when the address has child points, a height-capped list of them
 * filtered by trip direction. Below it come a driver-notes field, which is skipped in
 * favourite-confirmation mode, and a confirm button that calls setPickUpLocation. Notes and
 * filtering read and write through the fragment's viewModel and sharedViewModel, while driverNotes
 * holds the text field's local state.
 */
package com.ralrivio.ngp.car_ride_ui.selectaddressfrommap

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme as Material3Theme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.component.cdgZigTextFieldWithLabel
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.corners
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.NgpAddressChildPoint
import com.ralrivio.core.ngp.model.cutOffAirportPostfix
import com.ralrivio.core.ngp.model.getAddressDetailsCompat
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.booking.moreoptions.DriverNotesBottomSheet.Companion.removeSpecialCharacters
import com.google.maps.android.compose.CameraPositionState

/**
 * The caller owns driverNotes and listHeightRatio as mutable state. Writing driverNotes here, or
 * changing listHeightRatio while the sheet is shown, triggers recomposition. listState and
 * cameraPositionState are passed straight through to the child-point list and its rows.
 */
internal class AddressSelectionBottomSheetContent(
    private val isConfirmFavourite: Boolean,
    private val driverNotes: MutableState<String>,
    private val fragment: SelectAddressFromMapFragment,
    private val currentAddress: NgpAddress?,
    private val shouldDisableConfirmButton: Boolean,
    private val setPickUpLocation: () -> Unit,
    private val nonListScrollModifier: Modifier,
    private val heightScreen: Float,
    private val listState: LazyListState,
    private val cameraPositionState: CameraPositionState,
    private val childPosition: Int,
    private val listHeightRatio: MutableFloatState
) :
    @Composable ()
    -> Unit {
    /**
     * Nothing is remembered inside this function, so each recomposition rebuilds the sheet from
     * the constructor arguments and the fragment's view models as they are at that moment.
     */
    @Composable
    override fun invoke() {
        val spacing = LocalSpacing.current
        Column(
            modifier = Modifier.padding(bottom = 16.dp)
        ) {
            // Only the handle, the note, the card and the child-point list sit inside
            // animateContentSize. The upper part therefore animates when the list appears or its
            // height cap changes, while the notes field and button below simply shift with it.
            Column(modifier = Modifier.animateContentSize()) {
                // nonListScrollModifier is applied to this box, the note row and the card content
                // but not to the LazyColumn, which keeps its own scrolling through listState.
                Box(
                    modifier = nonListScrollModifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 8.dp),
                    contentAlignment = Alignment.Center
                ) {
                    fragment.DragHandle(Modifier)
                }
                // Favourite-confirmation mode shows this informational note and, further down,
                // leaves out the driver-notes field and its divider.
                if (isConfirmFavourite) {
                    Row(
                        modifier = nonListScrollModifier
                            .padding(horizontal = spacing.medium)
                            .clip(RoundedCornerShape(spacing.small))
                            .background(colorResource(R.color.blue_pale))
                            .padding(spacing.small)
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_info_16),
                            contentDescription = null,
                            modifier = Modifier.size(spacing.medium),
                            colorFilter = ColorFilter.tint(CdgZigColor.color18)
                        )
                        Spacer(modifier = Modifier.width(spacing.small))
                        Text(
                            text = stringResource(id = R.string.select_address_from_map_note),
                            color = CdgZigColor.color09,
                            style = CdgZigTextStyle.labelMedium
                        )
                    }
                    Spacer(modifier = Modifier.height(spacing.medium))
                }
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp),
                    shape = MaterialTheme.shapes.small,
                    elevation = 0.dp
                ) {
                    SelectedAddressCardContent(
                        nonListScrollModifier,
                        isConfirmFavourite,
                        currentAddress,
                        fragment
                    )
                }
                currentAddress?.let {
                    // The emptiness check runs on the unfiltered child points. The heading and
                    // list therefore appear whenever raw points exist, while the rows come from
                    // the filtered copy built inside the LazyColumn.
                    it.getAddressDetailsCompat()?.let { childPoints ->
                        if (childPoints.isNotEmpty()) {
                            // The prompt depends only on resolvedDesignation from the navigation
                            // arguments: a value of 1 shows the pickup prompt, and any other value
                            // shows the drop-off prompt.
                            Text(
                                text = if (fragment.navArgs.key.mode
                                        .resolvedDesignation == 1
                                ) stringResource(id = R.string.select_pickup_text)
                                else stringResource(id = R.string.select_drop_off_text),
                                modifier = Modifier
                                    .padding(
                                        start = spacing.medium,
                                        top = spacing.medium,
                                        end = spacing.medium,
                                        bottom = spacing.extraSmall
                                    )
                                    .testIdTag(stringResource(R.string.test_id_lbl_child_point)),
                                color = CdgZigColor.color16,
                                style = CdgZigTextStyle.labelMedium
                            )
                            // The list may grow up to a fraction of the screen height. For
                            // example, a ratio of 0.3 with heightScreen 800 caps it at 240.dp, and
                            // a shorter list takes only the height it needs.
                            LazyColumn(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .heightIn(
                                        max = (listHeightRatio.floatValue * heightScreen).dp
                                    )
                                    .padding(top = spacing.extraSmall),
                                state = listState
                            ) {
                                // The list is rebuilt on every run of this lambda, so it follows
                                // the current address and pickup postcode. Points that survive the
                                // filter pass through cutOffAirportPostfix, and a null detail list
                                // yields no rows.
                                val listAddress = arrayListOf<NgpAddressChildPoint>()
                                // Hide child points that cannot be used for the current trip direction
                                listAddress.addAll(
                                    it.getAddressDetailsCompat()?.filter { address ->
                                        val name = address.name.lowercase()
                                        // The direction is taken from the selected pickup
                                        // postcode. If it is an airport terminal, a point named
                                        // "Gate 2 (Drop Off Only)" is dropped. If it is not, a
                                        // point named "Door 3 (Pick Up Only)" is dropped instead.
                                        if (fragment.viewModel.isAtAirportTerminal(fragment.viewModel.selectedPickupAddress?.postcode)) {
                                            !name.contains("drop off only", ignoreCase = true)
                                        } else {
                                            !name.contains("pick up only", ignoreCase = true)
                                        }
                                    }?.map { d -> d.cutOffAirportPostfix() } ?: listOf()
                                )
                                // Each row receives the whole filtered list and its index in it,
                                // along with childPosition and the camera state. The position
                                // therefore indexes listAddress, not the raw child points.
                                items(listAddress.size) { position ->
                                    AddressChildPointItemContent(
                                        it,
                                        fragment,
                                        cameraPositionState,
                                        childPosition,
                                        listAddress,
                                        position
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Outside favourite-confirmation mode, the driver-notes field and a divider sit
            // between the address content and the confirm button.
            if (!isConfirmFavourite) {
                Spacer(modifier = Modifier.height(spacing.medium))
                cdgZigTextFieldWithLabel(
                    modifier = Modifier
                        .testIdTag(stringResource(R.string.test_id_txt_input_location_details))
                        .padding(horizontal = spacing.small),
                    value = driverNotes.value,
                    placeholder = stringResource(R.string.driver_notes_detail_hint),
                    onValueChanged = { value ->
                        // Driver notes are capped at 200 characters
                        if (value.length <= 200) {
                            // Within the limit, the field keeps the raw text exactly as typed.
                            // Only the view models receive the version returned by
                            // removeSpecialCharacters with driverNotesPattern.
                            driverNotes.value = value
                            fragment.viewModel.driverNotes =
                                driverNotes.value.removeSpecialCharacters(fragment.viewModel.driverNotesPattern)
                            // sharedViewModel copies the view model's cleaned value rather than
                            // the raw input, so both view models hold identical notes.
                            fragment.sharedViewModel.driverNotes =
                                fragment.viewModel.driverNotes
                        } else {
                            // Input longer than the limit, for example 250 pasted characters, is
                            // cut to its first 200. The shortened text is then cleaned and copied
                            // exactly as in the branch above.
                            driverNotes.value = value.substring(0, 200)
                            fragment.viewModel.driverNotes =
                                driverNotes.value.removeSpecialCharacters(fragment.viewModel.driverNotesPattern)
                            fragment.sharedViewModel.driverNotes =
                                fragment.viewModel.driverNotes
                        }
                    }
                )
                Spacer(modifier = Modifier.height(Material3Theme.spacing.smallMedium))
                Divider(
                    modifier = Modifier
                        .height(1.dp)
                        .background(CdgZigColor.color13)
                )
            }

            // The button is enabled only when currentAddress is non-null, it has a selected
            // address reference, and shouldDisableConfirmButton is false. A null address or
            // reference keeps the button disabled regardless of the flag, and the label comes from
            // ConfirmButtonContent according to the mode.
            filledButtonSimple(
                onClick = setPickUpLocation,
                modifier = Modifier
                    .testIdTag(stringResource(R.string.test_id_btn_input_location_details))
                    .fillMaxWidth()
                    .padding(spacing.medium),
                enabled = currentAddress?.getSelectedAddressRef() != null &&
                    !shouldDisableConfirmButton,
                colors = ButtonDefaults.buttonColors(
                    containerColor = CdgZigColor.color02,
                    contentColor = CdgZigColor.color17,
                    disabledContainerColor = Color(0xFF6A6A6A),
                    disabledContentColor = CdgZigColor.color15
                ),
                shape = RoundedCornerShape(Material3Theme.corners.medium),
                text = {
                    ConfirmButtonContent(isConfirmFavourite, fragment)
                }
            )
        }
    }
}
