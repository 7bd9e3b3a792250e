/*
 * Shows the pickup or dropoff location list for one booking and route. It gets its view model from
 * Koin, starts the load once, and collects the view model's state in a lifecycle-aware way. It
 * moves any view-model error into a local dialog state. It hands the state, the callbacks and the
 * titles chosen by isPickup to PudoScreen.
 */
package com.ralrivio.zig_around_ui.screens.pudo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ralrivio.core.compose.ErrorDialog
import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.shared.bus.ui.screens.pudo.PudoScreen
import com.ralrivio.zig_around_ui.R
import org.koin.androidx.compose.koinViewModel

@Composable
fun PudoScreenRouter(
    isPickup: Boolean,
    bookingRefId: String,
    routeId: Long,
    onBackPressed: () -> Unit,
    onClickAddressItem: (AddressDomain) -> Unit,
) {
    val viewModel: PudoScreenViewModel = koinViewModel()
    val state by viewModel.state.collectAsStateWithLifecycle()
    var error by remember { mutableStateOf<Throwable?>(null) }
    // Keyed on Unit, so the load runs once per entry into composition; later changes to isPickup,
    // bookingRefId or routeId do not reload.
    LaunchedEffect(Unit) {
        viewModel.loadLocations(
            isPickup = isPickup,
            bookingRefId = bookingRefId,
            routeId = routeId
        )
    }

    // Dismissing only closes the dialog, while confirming also leaves the screen through
    // onBackPressed.
    error?.let { tr ->
        ErrorDialog(
            e = tr,
            onDismissRequest = { error = null },
            confirmAction = {
                error = null
                onBackPressed()
            },
        )
    }

    // Move a fresh error from the view model into the local dialog state
    state.error?.let { throwable ->
        error = throwable
        // Clearing the view-model error stops the same throwable from being copied again on the
        // next recomposition, so a dismissed dialog stays closed.
        viewModel.consumeErrorState()
    }

    // Each isPickup value selects both a title and a subtitle resource, so the two texts always
    // describe the same mode.
    PudoScreen(
        state = state,
        onBackPressed = onBackPressed,
        screenTitle = stringResource(id = if (isPickup) R.string.pudo_pickup_title else R.string.pudo_dropoff_title),
        screenSubTitle = stringResource(id = if (isPickup) R.string.pudo_pickup_subtitle else R.string.pudo_dropoff_subtitle),
        onClickAddressItem = onClickAddressItem,
    )
}
