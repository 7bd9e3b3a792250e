/*
 * Renders a Compose sheet for confirming an address chosen on the map: a card with the current
 * address, a scrollable list of its sub-addresses, a driver-notes field with a character counter,
 * and a confirm button. renderSheet is the only public entry point. It reads addressState afresh
 * at each step and calls buildAddressList inside the LazyColumn content, so the list rows come
 * from the current address whenever that content is rebuilt. The notes text lives in the shared
 * driverNotes state and is pushed to the fragment's view model on every edit. Card clicks and the
 * confirm button both depend on a selected address reference existing.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.AppTextField
import com.ralrivio.accompanist.designsystem.component.Button
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.customClickable
import com.ralrivio.accompanist.designsystem.utils.withTestTag
import com.ralrivio.core.model.taxi.AddressDetailDomain
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.model.taxi.cutOffAirportPostfix
import com.ralrivio.core.model.taxi.getAddressDetailsCompat
import com.ralrivio.core.model.taxi.getPostcodeCompat
import com.ralrivio.core.model.taxi.getSelectedAddressRef
import com.ralrivio.core.model.taxi.getSelectedChildPositionCompat
import com.ralrivio.taxi_ui.R
import com.google.maps.android.compose.CameraPositionState
import kotlinx.coroutines.CoroutineScope
import unnamed.AddressState
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
internal class AddressSelectionSheet(
    private val addressState: AddressState,
    private val spacing: Float,
    private val listState: LazyListState,
    private val driverNotes: MutableState<String>,
    private val onConfirm: () -> Unit,
    private val fragment: SelectAddressFromMapFragment,
    private val domain: AddressDomain,
    private val scope: CoroutineScope,
    private val cameraState: CameraPositionState
) {

    /**
     * Only reachable when the card is clickable, which renderSheet allows only when a selected
     * address reference exists.
     */
    private fun onSelectedAddressClick(fragment: SelectAddressFromMapFragment) {
        fragment.onSelectedAddressClicked()
    }

    /**
     * Adds rows to the LazyListScope it is given, so it must run inside a LazyColumn content
     * lambda, as renderSheet does.
     */
    private fun buildAddressList(
        addressByLatLngState: AddressState,
        coroutineScope: CoroutineScope,
        listState: LazyListState,
        fragment: SelectAddressFromMapFragment,
        gCameraPositionState: CameraPositionState,
        lazyColumn: LazyListScope
    ) {
        // -1 means no child is selected; fall back to the first entry
        val index = when (val selectedIndex = addressByLatLngState.getAddress().getSelectedChildPositionCompat()) {
            -1 -> 0
            else -> selectedIndex
        }
        // Scrolling to the selected entry is done in renderSheet, only when the address or the
        // selection changes.

        val addressDetails: MutableList<AddressDetailDomain> = ArrayList()
        // At an airport terminal drop-off-only entries are hidden, elsewhere pick-up-only entries
        val currentAddressDetailsList = addressByLatLngState.getAddress().getAddressDetailsCompat().filterNot { detail ->
            val lowerName = detail.name.lowercase()
            // The airport test uses the postcode of the selected pickup address, not the address
            // shown on the map. Names are lowercased first, so "Gate 2 (Drop Off Only)" is
            // filtered out when the pickup is at an airport terminal.
            if (fragment.viewModel.isAtAirportTerminal(fragment.viewModel.getSelectedPickupAddress()?.getPostcodeCompat())) {
                lowerName.contains("drop off only")
            } else {
                lowerName.contains("pick up only")
            }
        }
        // Rows index into this mapped copy, so each displayed entry has had cutOffAirportPostfix
        // applied.
        addressDetails.addAll(currentAddressDetailsList.map { it.cutOffAirportPostfix() })

        // One row per remaining entry, and only the row whose position equals index is marked
        // selected. With no selection, index is 0, so the first row is highlighted. Each row also
        // receives the whole list, the fragment, the scope and the camera state.
        lazyColumn.items(addressDetails.size) { position: Int ->
            Address(
                addressDetail = addressDetails[position],
                isSelected = position == index,
                addressState = addressByLatLngState,
                addressDetails = addressDetails,
                fragment = fragment,
                coroutineScope = coroutineScope,
                cameraPositionState = gCameraPositionState
            )
        }
    }

    // Driver notes are capped at 200 characters
    private fun onDriverNotesChanged(driverNotes: MutableState<String>, fragment: SelectAddressFromMapFragment, text: String) {
        // Both branches store the text first and then send the stored value, so the view model
        // always gets exactly what the field shows. For example, pasting 250 characters keeps only
        // the first 200.
        if (text.length <= 200) {
            driverNotes.value = text
            fragment.viewModel.setDriverNotes(driverNotes.value)
        } else {
            driverNotes.value = text.substring(0, 200)
            fragment.viewModel.setDriverNotes(driverNotes.value)
        }
    }

    @Composable
    fun renderSheet() {
        Column(
            modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The card and the confirm button use the same null check on the selected address
            // reference.
            val isEnabled = addressState.getAddress()?.getSelectedAddressRef() != null
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp)
                    .customClickable(isEnabled) { onSelectedAddressClick(fragment) },
                shape = MaterialTheme.shapes.small,
                elevation = 0.dp
            ) {
                Address(
                    addressDetail = addressState.getAddress(),
                    domain = domain
                )
            }

            // A null address or an empty detail list skips both the list and its scroll effect.
            if (!addressState.getAddress()?.getAddressDetailsCompat().isNullOrEmpty()) {
                val selectedChild = addressState.getAddress().getSelectedChildPositionCompat()
                // The effect re-runs only when the address object or the selected child changes,
                // so a plain recomposition does not undo the user's scrolling. A value of -1
                // scrolls back to the top.
                LaunchedEffect(addressState.getAddress(), selectedChild) {
                    listState.scrollToItem(if (selectedChild == -1) 0 else selectedChild)
                }
                // With spacing 1000 the list is at most 140 dp tall, and it shrinks to fit fewer
                // rows because the minimum is 0.
                LazyColumn(
                    modifier = Modifier
                        // the list is capped at 14% of the given height
                        .heightIn(min = 0.dp, max = (spacing * 0.14f).dp)
                        .padding(top = LocalSpacing.current.medium),
                    state = listState
                ) {
                    buildAddressList(addressState, scope, listState, fragment, cameraState, this)
                }
            }

            Spacer(modifier = Modifier.height(LocalSpacing.current.medium))

            val driverNotesHintText = stringResource(R.string.driver_notes_hint)
            val value = driverNotes.value
            // The field is driven by driverNotes, and edits pass through onDriverNotesChanged,
            // which truncates them, so the shown text never exceeds 200 characters.
            AppTextField(
                modifier = Modifier
                    .withTestTag(stringResource(R.string.driver_notes_test_tag))
                    .padding(horizontal = LocalSpacing.current.large),
                value = value,
                label = driverNotesHintText,
                onValueChange = { newText ->
                    onDriverNotesChanged(driverNotes, fragment, newText)
                }
            )

            // The counter shows the current length against the limit, for example 37 of 200. This
            // 200 must stay equal to the cap in onDriverNotesChanged.
            Text(
                text = stringResource(R.string.driver_notes_counter, driverNotes.value.length, 200),
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = AppTheme.spacing.small, end = AppTheme.spacing.medium),
                color = AppColors.textSecondary,
                style = AppTypography.caption
            )

            Spacer(modifier = Modifier.height(AppTheme.spacing.extraLarge))

            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .background(AppColors.divider)
            )

            // onConfirm is invoked directly. Only the enabled flag depends on the address state.
            Button(
                onClick = onConfirm,
                modifier = Modifier
                    .withTestTag(stringResource(R.string.confirm_button_test_tag))
                    .fillMaxWidth()
                    .padding(LocalSpacing.current.medium),
                enabled = addressState.getAddress()?.getSelectedAddressRef() != null,
                type = ButtonTypes.LIGHT_BLUE
            ) {
                Text(text = fragment.getString(R.string.confirm))
            }
        }
    }

}
