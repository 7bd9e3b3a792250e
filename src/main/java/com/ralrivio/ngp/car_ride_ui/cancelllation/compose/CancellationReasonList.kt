/*
 * Shows cancellation reasons as a scrolling list of radio rows, each with a title, a circular
 * indicator and dividers between rows. A click builds a selected copy of the row's item, records
 * whether its title is "others", then hands the copy to onOptionSelected. The caller feeds its
 * choice back as selectedOption, which getModifierForRadioIcon compares with each row to style the
 * indicator. While "others" is chosen, a text box under that row reports every edit to
 * otherReasonChanged. With enable false, rows ignore clicks and use muted colors.
 */
package com.ralrivio.ngp.car_ride_ui.cancelllation.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.component.CdgZigMessageBox
import com.ralrivio.accompanist.designsystem.component.CdgZigRadioOptionTileUI
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.core.util.orFalse
import com.fullstory.compose.fsMask

@Composable
fun CancellationReasonRadioList(
    onOptionSelected: (CdgZigRadioOptionTileUI) -> Unit,
    selectedOption: CdgZigRadioOptionTileUI,
    radioOptions: List<CdgZigRadioOptionTileUI>,
    enable: Boolean = true,
    otherReasonChanged: (String) -> Unit
) {
    // The free-text value is kept here as well as reported upward, so the box keeps its text
    // across recompositions. It is not cleared when another reason is picked, so reopening
    // "others" shows the earlier text.
    var otherReason by remember { mutableStateOf("") }
    // Set only by row clicks in this list, not derived from selectedOption. A selection changed by
    // the caller without a click therefore neither shows nor hides the text box.
    var isOtherSelected by remember { mutableStateOf(false) }
    LazyColumn(
        modifier = Modifier.clipToBounds(),
        contentPadding = PaddingValues(vertical = 20.dp),
    ) {
        // The local onSelected compares the lowercased title with "others": "Others" and "OTHERS"
        // match, while "Other" or a null title give false. It overwrites the previous flag on
        // every click before forwarding.
        items(radioOptions) { cdgZigRadioUIData ->
            val onSelected = { selected: CdgZigRadioOptionTileUI ->
                isOtherSelected = selected.title?.lowercase()?.equals("others").orFalse()
                onOptionSelected(
                    selected
                )
            }

            // The selectable modifier comes before padding in the chain, so the whole padded row,
            // not only the text, responds to clicks.
            Row(
                modifier = Modifier
                    .then(
                        Modifier.getModifierRadioButtonByState(
                            enable,
                            cdgZigRadioUIData,
                            onSelected,
                        ),
                    )
                    .fillMaxWidth()
                    .padding(
                        horizontal = CdgZigThemeTokens.spacing.itemHorizontal,
                        vertical = 20.dp,
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val textColor = getTextColorByState(enable)
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(
                            horizontal = CdgZigThemeTokens.spacing.contentHorizontal,
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // A null title renders as empty text, and such a row can never open the text
                    // box.
                    Text(
                        text = cdgZigRadioUIData.title ?: "",
                        modifier = Modifier.fillMaxWidth(),
                        color = textColor,
                        style = CdgZigTextStyle.titleSmall,
                    )
                }
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(end = CdgZigThemeTokens.spacing.contentHorizontal),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // The 22dp size minus 1dp padding on each side leaves a 20dp circle, whose
                    // fill and ring come from getModifierForRadioIcon.
                    Box(
                        modifier = Modifier
                            .size(22.dp)
                            .padding(1.dp)
                            .then(
                                Modifier.getModifierForRadioIcon(
                                    enable,
                                    selectedOption,
                                    cdgZigRadioUIData,
                                ),
                            ),
                    )
                }
            }
            if (isOtherSelected) {
                // isOtherSelected is one flag for the whole list, so this title check keeps the
                // box under the "others" row only.
                if (cdgZigRadioUIData.title?.lowercase() == "others") {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = CdgZigThemeTokens.spacing.itemHorizontal),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // fsMask marks the typed reason for masking in FullStory session capture.
                        // The box stays enabled even when enable is false.
                        CdgZigMessageBox(
                            value = otherReason,
                            enabled = true,
                            modifier = Modifier
                                .height(129.dp)
                                .fillMaxWidth()
                                .fsMask(),
                            onValueChange = { text ->
                                otherReasonChanged(text)
                                otherReason = text
                            },
                        )
                    }
                }
            }
            // This compares each item with last() by equals, so any item equal to the final one
            // also gets no divider. On an empty list this lambda never runs, so last() is not
            // reached.
            if (cdgZigRadioUIData != radioOptions.last()) {
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(CdgZigColor.color13),
                )
            }
        }
    }
}
/**
 * The preview has three rows, with the second flagged selectedOption and the third titled
 * "Others". It passes an empty selection object and no-op callbacks.
 */
@Preview(showBackground = false)
@Composable
private fun PreviewCancellationReasonRadioList() {
    val list: List<CdgZigRadioOptionTileUI> = listOf(
        CdgZigRadioOptionTileUI(
            id = "1",
            title = "Option 1",
        ),
        CdgZigRadioOptionTileUI(
            id = "2",
            title = "Option 2",
            selectedOption = true,
        ),
        CdgZigRadioOptionTileUI(
            id = "3",
            title = "Others",
        )
    )
    val selectedOption = CdgZigRadioOptionTileUI()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(color = CdgZigColor.color17),
    ) {
        CancellationReasonRadioList(radioOptions = list, selectedOption = selectedOption, onOptionSelected = {}, enable = true, otherReasonChanged = {})
    }
}
/**
 * Picks the indicator look in order. With enable false, every row gets the plain color13 fill.
 * Otherwise a 6dp color02 ring marks the row when the given selection has a null id and the row's
 * own selectedOption is true, or when the selection is flagged and its id equals the row's. A
 * different id gives a 2dp color13 ring, and the same id on an unflagged selection falls to the
 * plain fill. Example: a selection with id "2" flagged true gives row "2" the thick ring and row
 * "1" the thin ring.
 */
@Suppress("ModifierComposed")
private fun Modifier.getModifierForRadioIcon(
    enable: Boolean,
    selectedOption: CdgZigRadioOptionTileUI,
    cdgZigRadioOptionTileDataUI: CdgZigRadioOptionTileUI,
) = if (enable && selectedOption.id == null && cdgZigRadioOptionTileDataUI.selectedOption) {
    background(color = CdgZigColor.color17, shape = CircleShape)
        .border(
            shape = CircleShape,
            width = 6.dp,
            color = CdgZigColor.color02,
        )
} else if (enable && selectedOption.selectedOption &&
    (selectedOption.id == cdgZigRadioOptionTileDataUI.id)
) {
    background(color = CdgZigColor.color17, shape = CircleShape)
        .border(
            shape = CircleShape,
            width = 6.dp,
            color = CdgZigColor.color02,
        )
} else if (enable && selectedOption.id != cdgZigRadioOptionTileDataUI.id) {
    background(color = CdgZigColor.color17, shape = CircleShape)
        .border(
            shape = CircleShape,
            width = 2.dp,
            color = CdgZigColor.color13,
        )
} else {
    background(color = CdgZigColor.color13, shape = CircleShape)
}

/**
 * When enabled, wraps the row in selectable, whose selected state is the row's own selectedOption
 * flag rather than a comparison with the current selection. When disabled, the modifier comes back
 * unchanged and the row ignores taps.
 */
@Suppress("ModifierComposed")
private fun Modifier.getModifierRadioButtonByState(
    enable: Boolean,
    optionState: CdgZigRadioOptionTileUI,
    onOptionSelected: (CdgZigRadioOptionTileUI) -> Unit,
) = if (enable) {
    // Passes a fresh item with selectedOption = true, so the second branch of
    // getModifierForRadioIcon matches it once it comes back as selectedOption. Only id, title,
    // description and option value are copied over.
    this.selectable(
        selected = optionState.selectedOption,
        onClick = {
            onOptionSelected(
                CdgZigRadioOptionTileUI(
                    id = optionState.id,
                    title = optionState.title,
                    description = optionState.description,
                    optionValue = optionState.optionValue,
                    selectedOption = true,
                ),
            )
        },
    )
} else {
    this
}

/**
 * Enabled rows draw the title in color10, disabled rows in color15.
 */
private fun getTextColorByState(enable: Boolean) =
    if (enable) {
        CdgZigColor.color10
    } else {
        CdgZigColor.color15
    }
