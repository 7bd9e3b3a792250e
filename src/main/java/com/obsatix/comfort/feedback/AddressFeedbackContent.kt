/*
 * Compose UI for the address part of a feedback form and the two full-screen pickers that go with
 * it. AddressFeedbackForm draws every field from a FeedbackViewState and sends each edit and tap
 * to the optional FeedbackAddressCallbacks rather than keeping its own state, so the screen only
 * changes when the caller passes in updated state. The two selector rows do not open the pickers
 * themselves; they only ask the callbacks to. AddressTypeSelectionDialog and
 * AddressIssueTypeSelectionDialog are separate composables that list enum entries through the
 * shared SelectionItem row and report the choice through onSelect. SelectorRow and SelectionItem
 * are private building blocks.
 */
package com.obsatix.comfort.feedback

import android.view.WindowManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.content.ContextCompat
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.filledButtonSimple
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.CdgZigTextField
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.lightStroke
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.core.util.mapripple.UiUtil
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState
import com.obsatix.comfort.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.time.Duration.Companion.milliseconds

/**
 * The fields run top to bottom: address, map preview or placeholder, location name, address type,
 * issue type and remarks. scrollState and coroutineScope come from the caller, and only the
 * remarks focus handler uses them, to scroll the caller's scrolling container to its end. When
 * callbacks is null, every input event is dropped, because each handler calls through callbacks?.
 */
@Composable
internal fun AddressFeedbackForm(
    feedbackViewState: FeedbackViewState,
    scrollState: ScrollState,
    coroutineScope: CoroutineScope,
    modifier: Modifier = Modifier,
    callbacks: FeedbackAddressCallbacks?
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {
        // The value and the error flag both come from the address entry of the state, and edits
        // are reported through onAddressChanged, so whatever the text field shows depends on the
        // caller updating that state.
        CdgZigTextField(
            modifier = Modifier.fillMaxWidth(),
            value = feedbackViewState.address.data,
            placeholder = stringResource(R.string.feedback_address_enter_hint),
            label = getRequireFieldAnnotated(R.string.feedback_address_label),
            isError = feedbackViewState.address.isError,
            onValueChange = { callbacks?.onAddressChanged(it) }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().small))
        // The map exists only while the state holds coordinates. When latLng becomes null, the map
        // and its remembered camera, marker and icon leave composition, so all of them are created
        // again if coordinates come back.
        val latLng = feedbackViewState.addressLatLng
        if (latLng != null) {
            // The initializer runs only the first time this state is remembered, so on its own it
            // would keep the first coordinates. The effect below moves the camera each time latLng
            // differs from the previous composition, always at zoom 15.
            val cameraPositionState = rememberCameraPositionState {
                position = CameraPosition.fromLatLngZoom(latLng, 15f)
            }
            LaunchedEffect(latLng) {
                cameraPositionState.position = CameraPosition.fromLatLngZoom(latLng, 15f)
            }
            // This follows the same pattern as the camera: rememberMarkerState keeps its first
            // position, and the effect keyed on latLng moves the pin to each new value.
            val markerState = rememberMarkerState(position = latLng)
            LaunchedEffect(latLng) {
                markerState.position = latLng
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(MaterialTheme.getCorner().medium))
            ) {
                val context = LocalContext.current
                // The remember has no keys, so the drawable is turned into a bitmap descriptor
                // once each time this Box enters composition, not on every recomposition.
                val pinMarkerIcon = remember {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_pin_location_green)!!
                    UiUtil.drawableToBitmapDescriptor(drawable)
                }
                // Every gesture and built-in control is switched off, so the map is a fixed
                // preview that the user cannot pan, zoom, tilt or rotate. The only way to change
                // the location from here is the button, which calls onReportLocationClick.
                GoogleMap(
                    modifier = Modifier.fillMaxSize(),
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(),
                    uiSettings = MapUiSettings(
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = false,
                        rotationGesturesEnabled = false,
                        scrollGesturesEnabled = false,
                        tiltGesturesEnabled = false,
                        zoomControlsEnabled = false,
                        zoomGesturesEnabled = false
                    )
                ) {
                    Marker(state = markerState, icon = pinMarkerIcon)
                }
                // The button is placed after GoogleMap in the Box, so it is drawn on top of the
                // map, aligned to the bottom-end corner.
                filledButtonSimple(
                    onClick = { callbacks?.onReportLocationClick() },
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = MaterialTheme.getSpacing().small, bottom = MaterialTheme.getSpacing().small),
                    enabled = true,
                    shape = RoundedCornerShape(MaterialTheme.getCorner().large),
                    colors = CdgZigButtonDefaults.filledButtonColors(CdgZigColor.color17),
                    text = {
                        Text("Adjust pin location", style = CdgZigTextStyle.titleSmall)
                    }
                )
            }
        } else {
            // This placeholder has the same 160dp height and rounded corner as the map, so the
            // fields below do not shift when coordinates arrive. It carries the same button,
            // aligned through contentAlignment instead of a per-child align.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(160.dp)
                    .clip(RoundedCornerShape(MaterialTheme.getCorner().medium))
                    .background(CdgZigColor.color13),
                contentAlignment = Alignment.BottomEnd
            ) {
                filledButtonSimple(
                    onClick = { callbacks?.onReportLocationClick() },
                    modifier = Modifier.padding(end = MaterialTheme.getSpacing().small, bottom = MaterialTheme.getSpacing().small),
                    enabled = true,
                    shape = RoundedCornerShape(MaterialTheme.getCorner().large),
                    colors = CdgZigButtonDefaults.filledButtonColors(CdgZigColor.color17),
                    text = {
                        Text("Adjust pin location", style = CdgZigTextStyle.titleSmall)
                    }
                )
            }
        }
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().large))
        CdgZigTextField(
            modifier = Modifier.fillMaxWidth(),
            value = feedbackViewState.nameOfLocation.data,
            placeholder = stringResource(R.string.feedback_name_of_location_hint),
            label = getRequireFieldAnnotated(R.string.feedback_name_of_location),
            isError = feedbackViewState.nameOfLocation.isError,
            onValueChange = { callbacks?.onNameOfLocationChanged(it) }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().large))
        // The row shows the chosen type's label, or the hint while nothing is chosen. Tapping it
        // calls onShowDialog(true) and nothing else, so the form itself never shows a picker.
        SelectorRow(
            label = stringResource(R.string.feedback_address_type),
            value = feedbackViewState.selectedAddressType.data?.label,
            hint = stringResource(R.string.feedback_address_select_hint),
            onClick = { callbacks?.onShowDialog(true) }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().large))
        // The row shows the chosen issue type's label, or the same hint when the value is null,
        // and a tap calls onShowSuccess(true).
        SelectorRow(
            label = stringResource(R.string.feedback_address_issue_type),
            value = feedbackViewState.selectedAddressIssueType.data?.label,
            hint = stringResource(R.string.feedback_address_select_hint),
            onClick = { callbacks?.onShowSuccess(true) }
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().large))
        // Remarks are capped at 255 characters, and a visible counter is shown.
        CdgZigMessageBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(173.dp),
            value = feedbackViewState.remarks.data,
            placeholder = stringResource(R.string.feedback_remarks_hint),
            label = AnnotatedString(stringResource(R.string.feedback_remarks)),
            maxLength = 255,
            showCounter = true,
            isError = feedbackViewState.remarks.isError,
            onValueChange = { callbacks?.onRemarksChanged(it) },
            onFocusChange = { isFocused ->
                // Give the layout time to settle before scrolling the remarks box into view
                if (isFocused) {
                    // The coroutine runs in the scope passed in by the caller, so its lifetime
                    // follows that scope rather than this composable. maxValue is read after the
                    // delay, so it reflects the layout at that point. Each focus gain launches its
                    // own scroll.
                    coroutineScope.launch {
                        delay(200.milliseconds)
                        scrollState.animateScrollTo(scrollState.maxValue)
                    }
                }
            }
        )
    }
}

/**
 * A full-screen picker that lists every AddressIssueType entry in declaration order and highlights
 * the entry equal to selected; when selected is null, nothing is highlighted. Choosing an entry
 * only calls onSelect and does not close the dialog. Closing goes through onDismiss, which both
 * the back button and a dismiss request call.
 */
@Composable
internal fun AddressIssueTypeSelectionDialog(
    selected: AddressIssueType?,
    onSelect: (AddressIssueType) -> Unit,
    onDismiss: () -> Unit
) {
    // Setting usePlatformDefaultWidth to false removes the platform's width limit, so the
    // fillMaxSize column below can cover the whole screen.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        // Inside a Compose Dialog, the parent of the content view provides the dialog window. If
        // the parent is not a DialogWindowProvider, the as? cast gives null and the flag call is
        // skipped. SideEffect runs after every successful composition and clears FLAG_DIM_BEHIND
        // so the content behind the dialog is not dimmed.
        val provider = LocalView.current.parent as? DialogWindowProvider
        SideEffect {
            provider?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CdgZigColor.color12)
        ) {
            CdgZigSubpagesHeader(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.feedback_address_issue_type_dialog_title),
                colors = CdgZigPageHeaderColors.default,
                showBackButton = true,
                onBackClick = onDismiss
            )
            Text(
                text = stringResource(R.string.feedback_address_issue_type_dialog_subtitle),
                modifier = Modifier.padding(horizontal = MaterialTheme.getSpacing().large, vertical = MaterialTheme.getSpacing().small),
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.titleSmall
            )
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Rows are keyed by position only. Selection is decided by equality with selected,
                // and each row passes its own entry to onSelect.
                items(AddressIssueType.entries) { issueType ->
                    SelectionItem(
                        text = issueType.label,
                        isSelected = issueType == selected,
                        onClick = { onSelect(issueType) }
                    )
                }
            }
        }
    }
}

/**
 * This has the same layout, window handling and dismiss behaviour as
 * AddressIssueTypeSelectionDialog, but it lists AddressType entries with its own title and
 * subtitle.
 */
@Composable
internal fun AddressTypeSelectionDialog(
    selected: AddressType?,
    onSelect: (AddressType) -> Unit,
    onDismiss: () -> Unit
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        val provider = LocalView.current.parent as? DialogWindowProvider
        SideEffect {
            provider?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(CdgZigColor.color12)
        ) {
            CdgZigSubpagesHeader(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(R.string.feedback_address_type_dialog_title),
                colors = CdgZigPageHeaderColors.default,
                showBackButton = true,
                onBackClick = onDismiss
            )
            Text(
                text = stringResource(R.string.feedback_address_type_dialog_subtitle),
                modifier = Modifier.padding(horizontal = MaterialTheme.getSpacing().large, vertical = MaterialTheme.getSpacing().small),
                color = CdgZigColor.color15,
                style = CdgZigTextStyle.titleSmall
            )
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                items(AddressType.entries) { type ->
                    SelectionItem(
                        text = type.label,
                        isSelected = type == selected,
                        onClick = { onSelect(type) }
                    )
                }
            }
        }
    }
}

/**
 * One row of a picker list. weight(1f) gives the label all the width left over, which pushes the
 * check icon, shown only when selected, to the end of the row. The divider under each row
 * separates the entries. The click modifier comes before padding, so the padded area also responds
 * to taps.
 */
@Composable
private fun SelectionItem(text: String, isSelected: Boolean, onClick: () -> Unit) {
    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(if (isSelected) Color(0xFFE6ECF7) else Color.Transparent)
                .clickableWithBlueRippleEffect { onClick() }
                .padding(horizontal = MaterialTheme.getSpacing().large, vertical = MaterialTheme.getSpacing().medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                modifier = Modifier.weight(1f),
                color = CdgZigColor.color16,
                style = CdgZigTextStyle.labelLargeBold
            )
            if (isSelected) {
                Icon(
                    painter = painterResource(R.drawable.ic_check_feedback),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = CdgZigColor.color02
                )
            }
        }
        HorizontalDivider(color = CdgZigColor.color13)
    }
}

/**
 * Emits the label, a spacer and the row without a container of its own, so they stack inside the
 * caller's Column. The modifier parameter applies only to the clickable row.
 */
@Composable
private fun SelectorRow(label: String, value: String?, hint: String,
    modifier: Modifier = Modifier, onClick: () -> Unit
) {
    Text(text = label, color = CdgZigColor.color16, style = CdgZigTextStyle.labelMedium)
    Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().extraSmall))
    // clip comes before the stroke, background and click modifiers, so the ripple stays inside the
    // rounded outline instead of filling a square.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(MaterialTheme.getCorner().medium))
            .lightStroke(RoundedCornerShape(MaterialTheme.getCorner().medium))
            .background(Color.Transparent)
            .clickableWithBlueRippleEffect { onClick() }
            .padding(horizontal = MaterialTheme.getSpacing().large, vertical = MaterialTheme.getSpacing().medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null value shows the hint in a different color, so an empty choice reads as a
        // placeholder. Long labels stay on one line and end in an ellipsis, so the dropdown icon
        // keeps its place.
        Text(
            text = value ?: hint,
            modifier = Modifier.weight(1f),
            color = if (value != null) CdgZigColor.color10 else CdgZigColor.color14,
            style = CdgZigTextStyle.bodyMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        Spacer(modifier = Modifier.width(MaterialTheme.getSpacing().small))
        Icon(painter = painterResource(R.drawable.cdg_ic_dropdown_down), contentDescription = null, tint = CdgZigColor.color15)
    }
}
