/*
 * Shows a modal dialog where the user picks one month from a list, and each row is labelled with
 * the month's localized name and a year. The months and years lists are read in parallel by index.
 * The row whose Month equals selectedItem is marked selected. Picking a row reports its Month
 * through onSelect, while back presses, outside taps and the close icon all go to
 * onDismissRequest.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

/**
 * years must hold at least as many entries as months, because years[index] throws
 * IndexOutOfBoundsException otherwise, and any extra years are never read. Selecting a row does
 * not close the dialog here, so the caller has to stop composing it.
 */
@Composable
internal fun MonthPickerDialog(
    months: List<Month>,
    years: List<Int>,
    selectedItem: Month,
    onSelect: (Month) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // With the default DialogProperties, back presses and taps outside the content call
    // onDismissRequest, which is the same callback the close icon uses.
    Dialog(onDismissRequest = onDismissRequest) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(CdgZigColor.color17, RoundedCornerShape(MaterialTheme.corner.medium)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, start = 24.dp, end = 24.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the width left over by the fixed 24dp icon, which
                // pushes the icon to the end edge.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.select_a_month),
                    color = CdgZigColor.color10,
                    style = CdgZigTextStyle.headlineSmall,
                )
                // The unbounded ripple may draw past the 24dp icon bounds. The interaction source
                // is remembered so that it persists across recompositions.
                Icon(
                    modifier =
                        Modifier
                            .size(24.dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false),
                                onClick = onDismissRequest,
                            ),
                    painter = painterResource(R.drawable.cdg_ic_close),
                    contentDescription = null,
                    tint = CdgZigColor.color10,
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Selection compares Month values only, so if months holds the same Month twice
                // for different years, both rows show as selected. FULL_STANDALONE asks for the
                // standalone month name: with an English default locale, MARCH becomes "March",
                // followed by a space and the year at the same index.
                months.forEachIndexed { index, month ->
                    RadioItem(
                        selected = month == selectedItem,
                        name = "${month.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())} ${years[index]}",
                        onSelect = { onSelect(month) },
                    )
                }
            }
            // Leaves space below the last row, because the row list itself has no bottom padding.
            Spacer(Modifier.height(MaterialTheme.spacing.medium))
        }
    }
}
