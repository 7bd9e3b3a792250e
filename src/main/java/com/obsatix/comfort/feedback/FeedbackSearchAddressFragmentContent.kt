/*
 * Builds a Compose address-search screen: a header with a back button, a search field, a list of
 * results with optional child points, a progress overlay and a floating "select from map" button.
 * The field's text lives in local state, and each change to the text is passed up through
 * onSearchAddress. The caller sends results back through FeedbackSearchAddressState, using
 * addressList, isSearching and currentAddress. A tap on a result or on a child point goes out
 * through onAddressItemClicked. When currentAddress changes, the field is rewritten with that
 * address's name and the matching row is highlighted.
 */
package com.obsatix.comfort.feedback

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.util.extension.clickableNoRipple
import com.ralrivio.core.util.extension.conditional
import com.ralrivio.core.util.extension.statusBarAware

@Composable
fun feedbackSearchAddressFragmentContent(
    state: FeedbackSearchAddressState,
    onSearchAddress: (String) -> Unit,
    onBackPressed: () -> Unit,
    onAddressItemClicked: (NgpAddress) -> Unit,
    onSelectFromMapClicked: () -> Unit
) {
    // The header sits at the top, and content fills whatever height is left below it in this
    // Column.
    Column(
        modifier = Modifier.fillMaxSize().statusBarAware(),
        verticalArrangement = Arrangement.Top
    ) {
        toolbar(onBackPressed)
        content(
            Modifier,
            state = state,
            onSearchAddress = onSearchAddress,
            onAddressItemClicked = onAddressItemClicked,
            onSelectFromMapClicked = onSelectFromMapClicked
        )
    }
}

@Composable
private fun toolbar(onBack: () -> Unit) {
    // Tapping the header's back button calls the onBackPressed callback handed to the screen.
    CdgZigSubpagesHeader(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(id = R.string.label_search_address),
        showBackButton = true,
        onBackClick = onBack
    )
}

@Composable
private fun content(
    modifier: Modifier,
    state: FeedbackSearchAddressState,
    onSearchAddress: (String) -> Unit,
    onAddressItemClicked: (NgpAddress) -> Unit,
    onSelectFromMapClicked: () -> Unit
) {
    // Built only once, with no keys. The field starts from the current address's name, or from
    // currentSearch when there is no address; for example, a null address and currentSearch "orch"
    // start it at "orch". Later changes to currentSearch do not reset the text.
    val textFieldValueState = remember {
        mutableStateOf(TextFieldValue(state.currentAddress?.name ?: state.currentSearch))
    }
    val focusRequester = remember {
        FocusRequester()
    }
    val focusManager = LocalFocusManager.current

    // Runs once after the first composition. By then the focusRequester modifier below is
    // attached, so the search field takes focus as soon as the screen opens.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Runs on first composition and on each change of currentAddress. A non-null address replaces
    // the text with its name, or with an empty string if the name is null, and puts the cursor at
    // the end. A null address leaves whatever the user typed in place.
    LaunchedEffect(state.currentAddress) {
        state.currentAddress?.let {
            val name = it.name ?: ""
            textFieldValueState.value = TextFieldValue(
                text = name,
                selection = TextRange(name.length)
            )
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // onValueChange also fires when only the cursor or selection moves. So a search is
            // sent only when the text really differs, while the new value is always stored so that
            // cursor moves are kept. Any keyboard action forces focus to be cleared.
            OutlinedTextField(
                value = textFieldValueState.value,
                onValueChange = {
                    if (it.text != textFieldValueState.value.text) {
                        onSearchAddress(it.text)
                    }
                    textFieldValueState.value = it
                },
                modifier = Modifier
                    .testIdTag(stringResource(id = R.string.test_id_txt_input_location))
                    .padding(start = 16.dp, end = 16.dp, top = 10.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                textStyle = CdgZigTextStyle.bodyMedium,
                placeholder = { Text(text = stringResource(id = R.string.label_location_where)) },
                leadingIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_taxi_search),
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    if (textFieldValueState.value.text.isNotEmpty()) {
                        // Setting the state here does not go through onValueChange, so the empty
                        // search has to be reported directly; otherwise the caller would keep the
                        // old results.
                        IconButton(onClick = {
                            textFieldValueState.value = TextFieldValue("")
                            onSearchAddress("")
                        }) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_taxi_clear_text),
                                contentDescription = null
                            )
                        }
                    }
                },
                keyboardActions = KeyboardActions(
                    onAny = {
                        focusManager.clearFocus(
                            true
                        )
                    }
                ),
                singleLine = true,
                shape = RoundedCornerShape(8.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = CdgZigColor.color12,
                    unfocusedTextColor = CdgZigColor.color12,
                    disabledTextColor = CdgZigColor.color12,
                    focusedContainerColor = CdgZigColor.color17,
                    unfocusedContainerColor = CdgZigColor.color17,
                    disabledContainerColor = CdgZigColor.color17,
                    cursorColor = CdgZigColor.color12,
                    focusedBorderColor = CdgZigColor.color02,
                    unfocusedBorderColor = CdgZigColor.color13
                )
            )
            // The result column and the progress overlay are stacked in one Box. The overlay is
            // declared second, so it is drawn on top of the list.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .clickableNoRipple()
                ) {
                    // Results are drawn only when addressList has at least one entry. A null or
                    // empty list leaves this area blank, apart from the floating button.
                    if (state.addressList.isNullOrEmpty().not()) {
                        addressList(
                            modifier = Modifier
                                .padding(top = 20.dp)
                                .fillMaxSize(),
                            list = state.addressList,
                            state = state,
                            onAddressSelected = onAddressItemClicked
                        )
                    }
                }
                // While isSearching is true, a centred spinner covers the whole result area. The
                // list stays composed underneath it.
                if (state.isSearching) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickableNoRipple(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
        }
        // Declared after the Column in the outer Box, so the button floats over the bottom of the
        // list instead of taking its own row.
        selectFromMapFloatingButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = onSelectFromMapClicked
        )
    }
}

@Composable
private fun selectFromMapFloatingButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val spacing = MaterialTheme.getSpacing()

    // RoundedCornerShape(50) means a 50 percent corner radius, which gives a pill shape. The
    // padding on the Surface modifier acts as an outer margin around the button.
    Surface(
        modifier = modifier.padding(
            horizontal = spacing.medium,
            vertical = spacing.small
        ),
        shape = RoundedCornerShape(50),
        color = CdgZigColor.color03,
        shadowElevation = 2.dp
    ) {
        // The clickable sits inside the Surface, so the tap area follows the pill. Placing
        // clickable before the inner padding makes the padded area clickable too, and the Row is
        // at least 44dp tall.
        Row(
            modifier = Modifier
                .heightIn(min = 44.dp)
                .clickable(onClick = onClick)
                .padding(
                    horizontal = spacing.medium,
                    vertical = spacing.small
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(spacing.small)
        ) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colours instead
            // of taking the content colour.
            Icon(
                modifier = Modifier.size(20.dp),
                painter = painterResource(id = R.drawable.cdg_ic_drop_off_pin_location),
                contentDescription = null,
                tint = Color.Unspecified,
            )

            Text(
                text = stringResource(R.string.pickup_dropoff_select_from_map),
                color = CdgZigColor.color02,
                style = CdgZigTextStyle.labelMedium
            )
        }
    }
}

/**
 * Draws one result as a title and address line, followed by any child points, each with its own
 * tap target. Passing enabled = false dims the row to half alpha and passes false to every click
 * modifier in it. addressList never passes enabled, so its rows always use true.
 */
@Composable
private fun drawAddressItem(
    state: FeedbackSearchAddressState,
    address: NgpAddress,
    enabled: Boolean = true,
    onAddressSelected: (NgpAddress) -> Unit
) {
    // The item matching the currently selected address gets a highlighted background
    val highlighted =
        state.currentAddress?.getSelectedAddressRef() + state.currentAddress?.name == address.getSelectedAddressRef() + address.name

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = CdgZigColor.color17)
            .alpha(if (enabled) 1.0f else 0.5f)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The order of modifiers sets the layout. Clickable comes first, so the whole block,
            // including the outer 8dp, reacts to taps. The highlight background is applied after
            // the outer vertical padding, so it is inset 8dp top and bottom. The inner padding
            // then places the text inside the highlight, leaving 48dp free on the right.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithBlueRippleEffect(enabled) { onAddressSelected(address) }
                    .padding(vertical = 8.dp)
                    .conditional(highlighted) {
                        background(
                            CdgZigColor.color03
                        )
                    }
                    .padding(start = 16.dp, top = 8.dp, end = 48.dp, bottom = 8.dp)
            ) {
                // The title falls back to the address when the name is null or empty. For example,
                // name "" with address "1 Main St" shows "1 Main St" as the title and again on the
                // line below.
                Text(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_add_saved_place_trade_name)),
                    text = (address.name ?: "")
                        .ifEmpty {
                            address.address ?: ""
                        },
                    color = colorResource(id = R.color.dark_indigo),
                    style = CdgZigTextStyle.titleSmall,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    modifier = Modifier.testIdTag(stringResource(id = R.string.test_id_lbl_add_saved_place_address)),
                    text = address.address ?: "",
                    color = CdgZigColor.color15,
                    style = CdgZigTextStyle.labelMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // Child points appear only when the list is non-empty. The highlight check compares
            // only parent fields, so a selected child does not highlight its own row.
            if (address.childPoints.isNotEmpty()) {
                Column(
                    modifier = Modifier.padding(bottom = 10.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    address.childPoints.forEachIndexed { childIndex, it ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickableWithBlueRippleEffect(enabled) {
                                    // A child tap sends a copy of the parent that records the
                                    // child's name and position. With duplicate child names,
                                    // the tapped child's own index is recorded.
                                    onAddressSelected(
                                        address.copy(
                                            selectedChildName = it.name,
                                            selectedChildPosition = childIndex
                                        )
                                    )
                                }
                                .padding(vertical = 8.dp, horizontal = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Each child point gets a fixed 24dp location icon, scaled with Fit so
                            // it never crops.
                            Image(
                                modifier = Modifier
                                    .testIdTag(stringResource(R.string.test_id_img_location_logo))
                                    .size(24.dp),
                                painter = painterResource(id = R.drawable.ic_taxi_location),
                                contentDescription = null,
                                contentScale = ContentScale.Fit
                            )
                            Text(
                                modifier = Modifier
                                    .testIdTag(stringResource(R.string.test_id_lbl_add_saved_place_child_point))
                                    .padding(8.dp),
                                text = it.name,
                                color = colorResource(id = R.color.dark_indigo),
                                style = CdgZigTextStyle.bodyMedium,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This is a full-width 1dp rule, drawn only above the first result and below the last one.
 */
@Composable
private fun drawAddressListDivider() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(color = CdgZigColor.color13)
    )
}

@Composable
private fun drawAddressDivider() {
    // Padding comes before fillMaxWidth and background, so this 0.5dp line is inset 16dp on both
    // sides. That keeps it visually lighter than the list's outer rules.
    Spacer(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .height(0.5.dp)
            .background(color = CdgZigColor.color13)
    )
}

/**
 * Lays out the results lazily in order, with full-width rules at both ends and inset dividers only
 * between items.
 */
@Composable
private fun addressList(
    modifier: Modifier,
    state: FeedbackSearchAddressState,
    list: List<NgpAddress>,
    onAddressSelected: (NgpAddress) -> Unit
) {
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // The caller already skips empty lists, but this guard keeps an empty list from drawing
        // two bare rules when the function is called directly.
        if (list.isNotEmpty()) {
            item { drawAddressListDivider() }
        }
        // LazyColumn keys must be unique, so the position is appended to the ref and name, which
        // are joined the same way as the highlight check.
        items(list.size, key = { list[it].getSelectedAddressRef() + list[it].name + "#" + it }) {
            // Each row is given the full state, so it can compare itself with currentAddress to
            // decide on highlighting.
            drawAddressItem(state, list[it], onAddressSelected = onAddressSelected)
            // Dividers go only between items. With three results, lastIndex is 2, so dividers
            // follow items 0 and 1, and the closing full rule follows item 2.
            if (it < list.lastIndex) {
                drawAddressDivider()
            }
        }
        if (list.isNotEmpty()) {
            item { drawAddressListDivider() }
        }
    }
}
