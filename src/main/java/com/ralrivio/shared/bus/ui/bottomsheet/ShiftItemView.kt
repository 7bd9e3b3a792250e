/*
 * Renders a list of shifts as a single-choice radio group. Each item is a row whose whole area is
 * selectable, and clicking it sends that shift to setSelected through ItemSelectAction. Selection
 * state belongs to the caller: the view reads shift.isSelected but never changes it, so a choice
 * only shows once the caller passes new shiftsData. Inside each item, a ConstraintLayout puts a
 * column of up to three text rows against the start edge and the radio button against the end
 * edge, using BottomConstraints and EndConstraints.
 */
package com.ralrivio.shared.bus.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import androidx.compose.foundation.interaction.MutableInteractionSource
import com.ralrivio.shared.bus.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as SpacingTokens
import com.ralrivio.shared.bus.ShiftListTestIdSet as TestIdSet
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TextStyles
/**
 * testIdSet gives the test tags for the three text rows and the radio button, and every item
 * reuses the same tags.
 */
@Composable
fun ShiftItemView(
    shiftsData: List<ShiftItem>,
    setSelected: (ShiftItem) -> Unit,
    testIdSet: TestIdSet
) {

    // selectableGroup marks the selectable items below as one group, so accessibility services can
    // treat them as a single set of radio options.
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = ColorPalette.background)
            .padding(horizontal = SpacingTokens.spacing.listPadding)
            .selectableGroup()
    ) {
        // Keying by id ties each item's remembered state, such as its interaction source, to the
        // shift rather than to its position, and LazyColumn rejects duplicate keys. A new
        // ItemSelectAction is built for each item whenever it recomposes.
        items(items = shiftsData, key = { it.id }) { shift ->
            ConstraintLayout(
                modifier = Modifier
                    .selectable(
                        selected = shift.isSelected,
                        indication = ripple(color = ColorPalette.ripple),
                        interactionSource = remember { MutableInteractionSource() },
                        role = Role.RadioButton,
                        onClick = ItemSelectAction(setSelected, shift)
                    )
                    .fillMaxWidth()
                    .padding(SpacingTokens.spacing.itemPadding)
                    .background(ColorPalette.background)
            ) {
                // These two references let constrainAs place the details column and the radio
                // button relative to the parent.
                val (detailsRef, radioRef) = createRefs()

                // BottomConstraints links both top and bottom to the parent, which centres the
                // column vertically at the start edge.
                Column(
                    modifier = Modifier.constrainAs(detailsRef, BottomConstraints),
                    verticalArrangement = Arrangement.Center
                ) {
                    // The Row and its test tag are always emitted, even when the blank check below
                    // leaves the row empty.
                    Row(modifier = Modifier.testId(testIdSet.firstRow)) {
                        // A blank primaryText hides the label, the value and the detail together,
                        // rather than showing a label with no value.
                        if (shift.primaryText.isNotBlank()) {
                            Box {
                                Text(
                                    text = stringResource(R.string.shift_primary_label),
                                    color = ColorPalette.textPrimary,
                                    style = TextStyles.label
                                )
                            }
                            // The 2dp start padding separates the value from its label, and
                            // wrapContentSize centres the text inside the box.
                            Box(
                                modifier = Modifier
                                    .padding(start = 2.dp)
                                    .then(Modifier.wrapContentSize(Alignment.Center))
                            ) {
                                Text(
                                    text = shift.primaryText,
                                    color = ColorPalette.textPrimary,
                                    style = TextStyles.value
                                )
                            }
                            // The extra top padding moves the smaller detail text down a little
                            // compared with the value beside it.
                            Box(
                                modifier = Modifier
                                    .padding(start = 4.dp, top = 2.dp)
                                    .then(Modifier.wrapContentSize(Alignment.Center))
                            ) {
                                // primaryDetail is passed as a format argument, so the string
                                // resource must hold a matching placeholder.
                                Text(
                                    text = stringResource(R.string.shift_primary_detail, shift.primaryDetail),
                                    color = ColorPalette.textSecondary,
                                    style = TextStyles.detail
                                )
                            }
                        }
                    }

                    Row(modifier = Modifier.testId(testIdSet.secondRow)) {
                        // The second row follows the same rule as the first: a blank secondaryText
                        // leaves the row empty, and this row has no detail part.
                        if (shift.secondaryText.isNotBlank()) {
                            Box {
                                Text(
                                    text = stringResource(R.string.shift_secondary_label),
                                    color = ColorPalette.textPrimary,
                                    style = TextStyles.label
                                )
                            }
                            Box(modifier = Modifier.padding(start = 2.dp)) {
                                Text(
                                    text = shift.secondaryText,
                                    color = ColorPalette.textPrimary,
                                    style = TextStyles.value
                                )
                            }
                        }
                    }

                    // The footer row has no blank check, so it shows the formatted resource even
                    // when footerDetail is empty.
                    Row(modifier = Modifier.testId(testIdSet.thirdRow)) {
                        Box {
                            Text(
                                text = stringResource(R.string.shift_footer_detail, shift.footerDetail),
                                color = ColorPalette.textSecondary,
                                style = TextStyles.footnote
                            )
                        }
                    }
                }

                // A fixed 22dp box holds the radio button. EndConstraints centres it vertically at
                // the end edge, and the button is aligned to the box's centre-end.
                Box(
                    modifier = Modifier
                        .constrainAs(radioRef, EndConstraints)
                        .size(22.dp)
                        .background(ColorPalette.background)
                ) {
                    // Display only: the whole row handles the selection click.
                    RadioButton(
                        selected = shift.isSelected,
                        onClick = null,
                        modifier = Modifier
                            .testId(testIdSet.radioButton)
                            .align(Alignment.CenterEnd),
                        enabled = true,
                        colors = RadioButtonDefaults.colors(
                            unselectedColor = ColorPalette.radioUnselected,
                            selectedColor = ColorPalette.radioSelected
                        )
                    )
                }
            }
        }
    }
}
