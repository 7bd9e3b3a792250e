/*
 * Renders the body of a bottom sheet for picking a shift: a header with a title and a close
 * button, a shift list drawn by ShiftItemView, and a confirm button pinned to the bottom. No
 * selection state is held here. The confirm button reads the isSelected flags of the given list,
 * so after onSelectedShift fires, the caller must pass an updated list before the button can
 * enable. Closing and confirming go straight to the caller's callbacks, and every interactive part
 * gets its test tag from LocalBusTestIdSet.
 */
package com.ralrivio.shared.bus.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.CdgZigFilledButton as filledButton
import com.ralrivio.accompanist.designsystem.theme.LocalCdgZigSpacing as LocalSpacing
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.shared.bus.LocalBusTestIdSet

import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as CdgTheme
import com.ralrivio.shared.bus.R.string as ShiftStrings

@Composable
fun ShiftSelectionBottomSheetContent(
    modifier: Modifier,
    data: List<ShiftItem>,
    onHideBottomSheet: () -> Unit,
    onSelectedShift: (item: ShiftItem) -> Unit,
    onConfirmShift: () -> Unit
) {
    // Read once per composition, so the header and the list share the same set of test ids.
    val testIds = LocalBusTestIdSet.current.bus
    Box(
        modifier = modifier
    ) {
        // The 85 dp bottom padding keeps the list and its background out of the bottom strip of
        // the Box. The confirm button, drawn later in the Box and aligned to BottomCenter, sits
        // over that strip instead of over the last shifts.
        Column(
            modifier = Modifier
                .padding(bottom = 85.dp)
                .background(
                    color = AppColors.modalBackground,
                    shape = RoundedCornerShape(
                        topStart = CdgTheme.getCorner().bs8,
                        topEnd = CdgTheme.getCorner().bs8
                    )
                )
        ) {
            // fillMaxWidth is needed for SpaceBetween to take effect, pushing the title to the
            // start and the close button to the end.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = CdgTheme.getSpacing().m)
            ) {
                Text(
                    text = stringResource(ShiftStrings.shiftSelectionBottomSheetTitle),
                    color = AppColors.secondary,
                    modifier = Modifier
                        .testIdTag(testIds.title)
                        .padding(horizontal = LocalSpacing.current.m),
                    style = AppTypography.sheetTitle
                )
                // The close button does not hide anything itself; it only calls onHideBottomSheet,
                // and the caller dismisses the sheet.
                IconButton(
                    modifier = Modifier
                        .testIdTag(testIds.closeButton)
                        .padding(end = CdgTheme.getSpacing().m),
                    onClick = {
                        onHideBottomSheet()
                    }
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null, tint = AppColors.secondary
                    )
                }

            }

            // Taps on a shift are passed straight to onSelectedShift. The list's radio state comes
            // from the isSelected flags in data, not from anything kept here.
            ShiftItemView(shiftsData = data, setSelected = onSelectedShift, testIds.availableShiftsRadioList)
        }
        // The confirm button is always shown; it is enabled only once a shift is selected
        BottomButtonForSheet(
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = onConfirmShift,
            enabled = data.firstOrNull { it.isSelected } != null
        )
    }

}

/**
 * The confirm area draws a divider above a full-width button. Its modal background hides whatever
 * lies beneath it when it overlays the sheet.
 */
@Composable
private fun BottomButtonForSheet(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = modifier
            .background(color = AppColors.modalBackground)
    ) {
        Divider(color = AppColors.bottomSeparatorColor)
        // This composable reads its own test ids from the composition local instead of receiving
        // them from the caller.
        val testIds = LocalBusTestIdSet.current.bus
        // The button gets the same spacing on all four sides, and the enabled flag goes through
        // the design-system parameter named enable.
        filledButton(
            onClick = onClick,
            modifier = Modifier.testIdTag(testIds.buttonGoToMap).fillMaxWidth().padding(
                start = LocalSpacing.current.m, end = LocalSpacing.current.m,
                top = LocalSpacing.current.m, bottom = LocalSpacing.current.m
            ),
            enable = enabled,
            buttonType = ButtonTypes.LIGHT_BLUE,
            text = {
                Text(text = stringResource(ShiftStrings.confirm))
            }
        )
    }
}
