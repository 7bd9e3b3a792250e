/*
 * Connects a PudoViewModel to the shared PudoScreen. It collects the view model's state, asks once
 * for the locations of the requested kind, and hands typed text to the view model. Tapped
 * addresses go straight to the caller through onClickAddressItem.
 */
package com.ralrivio.airport_shuttle_ui.screens.pudo

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.shared.bus.ui.screens.pudo.PudoScreen
import com.ralrivio.shared.bus.LocalBusTestIdSet
import com.ralrivio.shared.bus.ui.screens.pudo.PudoInputField as SearchField

import org.koin.androidx.compose.koinViewModel

import com.ralrivio.airport_shuttle_ui.R.string as PudoStrings

@Composable
fun PudoScreenRoute(
    onBackPressed: () -> Unit,
    isAirportLocation: Boolean,
    onClickAddressItem: (AddressDomain) -> Unit,
    model: PudoViewModel = koinViewModel(),
) {

    // Collection pauses while the lifecycle is below STARTED, so the screen only recomposes from
    // state updates while it is visible.
    val uiState by model.uiState.collectAsStateWithLifecycle()

    // Keyed on Unit, the load runs once when the route enters composition, not on every
    // recomposition, so a later change to isAirportLocation does not reload.
    LaunchedEffect(Unit) {
        model.getPudoLocations(isAirportLocation)
    }

    PudoScreen(
        onBackPressed = onBackPressed,
        content = {
            SearchField(
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                input = uiState.searchText,
                onChange = model::onTextChange,
                testIdSet = LocalBusTestIdSet.current.testIdSetPudo.inputTestSet,
            )
        },
        state = uiState,
        screenTitle = stringResource(PudoStrings.pudo_title),
        screenSubTitle = stringResource(PudoStrings.search_hint),
        onClickAddressItem = onClickAddressItem,
    )
}
