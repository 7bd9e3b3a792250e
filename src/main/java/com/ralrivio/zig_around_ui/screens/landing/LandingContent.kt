/*
 * Compose UI for a bus route's landing screen and its shift picker sheet, with all state passed in
 * and every tap reported back through callbacks. landingScreen reads stop names, date, seat count
 * and the picked shift from LandingState and selectedShift. The shift row and the submit button
 * are gated on that state. ShiftSheet draws each ShiftItem with a radio mark taken from its own
 * isSelected flag. The caller must therefore send back an updated list after onItemSelected before
 * a tick shows.
 */
package com.ralrivio.zig_around_ui.screens.landing

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.shared.bus.ui.bottomsheet.ShiftItem
import com.ralrivio.shared.bus.ui.common.numberpicker.OptionalType
import com.ralrivio.shared.bus.utils.SharedBusService
import com.ralrivio.zig_around_ui.R
import com.ralrivio.zig_around_ui.screens.InfoLine

/**
 * The landing of a route: its banner, the pick-up and drop-off stops (each opens the stop screen: true for
 * the pick-up), the date, the seats, the shift (searched for the stops and date) and the button that goes on
 * to the summary once a shift is picked.
 */
@Composable
fun landingScreen(
    onBackPressed: () -> Unit,
    onClickPickUp: (Boolean) -> Unit,
    onClickDropOff: (Boolean) -> Unit,
    onClickDate: () -> Unit,
    onClickShift: () -> Unit,
    onPickUpSelected: (OptionalType) -> Unit,
    onDropOffSelected: (OptionalType) -> Unit,
    onClickSubmit: () -> Unit,
    selectedShift: ShiftItem?,
    uiState: LandingState,
    title: String,
    subtitle: String,
    @DrawableRes bannerRes: Int,
    brand: SharedBusService,
) {
    // Fallback label shown when a stop has an empty name or no shift is picked yet.
    val choose = stringResource(R.string.bus_landing_choose)
    // The header and the submit button sit outside the scrolling area, so both stay on screen
    // however long the form grows.
    Column(Modifier.fillMaxSize().background(CdgZigColor.greyF7)) {
        CdgZigSubpagesHeader(title = title, showBackButton = true, onBackClick = onBackPressed, contentDescription = brand.name)
        // weight(1f) gives the scrolling column whatever height the header and button leave, which
        // keeps the button pinned to the bottom.
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // The banner has no content description and is cropped to fill a 120dp strip across
            // the full width.
            Image(painterResource(bannerRes), null, Modifier.fillMaxWidth().height(120.dp), contentScale = ContentScale.Crop)
            Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(subtitle, style = CdgZigTextStyle.bodyMedium)
                Row(Modifier.clickable { onClickPickUp(true) }) {
                    // A stop whose name is empty, for example before one is chosen, shows the
                    // fallback label instead.
                    InfoLine(stringResource(R.string.bus_summary_pickup), uiState.route.pickUp.name.ifEmpty { choose })
                }
                // The drop-off row passes false, so the stop screen can tell it apart from the
                // pick-up row.
                Row(Modifier.clickable { onClickDropOff(false) }) {
                    InfoLine(stringResource(R.string.bus_summary_dropoff), uiState.route.dropOff.name.ifEmpty { choose })
                }
                // When isDateSelectable is false the date still shows but taps do nothing.
                Row(Modifier.clickable(enabled = uiState.route.isDateSelectable, onClick = onClickDate)) {
                    InfoLine(stringResource(R.string.bus_summary_date), uiState.selectedDate)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.bus_summary_passengers), Modifier.weight(1f), style = CdgZigTextStyle.bodyMedium)
                    // Both count buttons report OptionalType.PASSENGERS: minus goes through
                    // onDropOffSelected and plus through onPickUpSelected. The shown number only
                    // changes when the caller updates passenger.count.
                    TextButton(onClick = { onDropOffSelected(OptionalType.PASSENGERS) }) { Text("-") }
                    Text(uiState.passenger.count.toString(), style = CdgZigTextStyle.bodyMediumSemiBold)
                    TextButton(onClick = { onPickUpSelected(OptionalType.PASSENGERS) }) { Text("+") }
                }
                // The check uses ids, not names. With a pick-up id set but a drop-off id of "",
                // the shift row stays disabled.
                val stopsChosen = uiState.route.pickUp.id.isNotEmpty() && uiState.route.dropOff.id.isNotEmpty()
                Row(Modifier.clickable(enabled = stopsChosen, onClick = onClickShift)) {
                    // Shows the fallback label while selectedShift is null, otherwise that shift's
                    // time.
                    InfoLine(stringResource(R.string.bus_landing_shift), selectedShift?.shiftTime ?: choose)
                }
            }
        }
        // Continue is enabled only once selectedShift is non-null, so the summary is never reached
        // without a shift.
        CdgZigFilledButton(
            onClick = onClickSubmit,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            enable = selectedShift != null,
            buttonType = ButtonTypes.HEAVY_BLUE,
            text = { Text(stringResource(R.string.bus_landing_continue)) },
        )
    }
}

/** The shifts found, one to tick ([onItemSelected]); Apply keeps the ticked one, close drops it. */
@Composable
fun ShiftSheet(
    modifier: Modifier,
    shiftOptions: List<ShiftItem>,
    onApply: () -> Unit,
    onItemSelected: (ShiftItem) -> Unit,
    onClose: () -> Unit,
) {
    Column(modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.bus_landing_shift), Modifier.weight(1f), style = CdgZigTextStyle.titleMedium)
            // Closing only calls onClose, and any clearing of the ticked shift is left to the
            // caller.
            TextButton(onClick = onClose) { Text("X") }
        }
        // Both the whole row and its radio button call onItemSelected with the same shift, so a
        // tap anywhere on the row picks it.
        shiftOptions.forEach { shift ->
            Row(Modifier.fillMaxWidth().clickable { onItemSelected(shift) }, verticalAlignment = Alignment.CenterVertically) {
                // The radio mark comes only from shift.isSelected, so the sheet keeps no selection
                // state of its own.
                RadioButton(selected = shift.isSelected, onClick = { onItemSelected(shift) })
                Column {
                    Text(shift.primaryText, style = CdgZigTextStyle.bodyMediumSemiBold)
                    Text(shift.primaryDetail, style = CdgZigTextStyle.bodyMedium)
                }
            }
        }
        // Apply stays disabled until some shift is ticked, and also when the list is empty,
        // because any returns false then.
        CdgZigFilledButton(
            onClick = onApply,
            modifier = Modifier.fillMaxWidth(),
            enable = shiftOptions.any { it.isSelected },
            buttonType = ButtonTypes.HEAVY_BLUE,
            text = { Text(stringResource(R.string.bus_landing_apply)) },
        )
    }
}
