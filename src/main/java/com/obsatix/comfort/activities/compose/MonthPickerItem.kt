/*
 * Shows the selected month and a year in a rounded, clickable field and opens MonthPickerDialog to
 * change them. A tap on the field sets isDialogShown, which composes the dialog. Picking a month
 * stores that month's position in months as yearIndex, reports the month and the year at that same
 * position through onMonthYearPicked, and closes the dialog. The month label comes from the
 * selectedMonth parameter, while the year comes from yearIndex, which is kept in remembered state.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.util.extension.clickableNoRipple
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale

@Composable
fun MonthPickerItem(
    months: List<Month>,
    years: List<Int>,
    selectedMonth: Month,
    onMonthYearPicked: (Month, Int) -> Unit
) {
    val spacing = MaterialTheme.getSpacing()
    // Holds the dialog's visibility across recompositions; the click handler on the field sets it
    // and both dialog callbacks clear it.
    val isDialogShown = remember { mutableStateOf(false) }
    // The index of selectedMonth within months is also used to index years, so months and years
    // are paired by position. Because remember has no key, this is computed once, and a later
    // change to selectedMonth from the caller does not reset it. A month missing from months gives
    // -1.
    val yearIndex = remember { mutableIntStateOf(months.indexOf(selectedMonth)) }

    if (isDialogShown.value) {
        // Example: with months [JANUARY, FEBRUARY, MARCH] and years [2024, 2025], picking MARCH
        // sets the index to 2. That index is out of range for years, so the callback receives
        // (MARCH, 2024) from the years[0] fallback, which needs years to be non-empty.
        MonthPickerDialog(
            months = months,
            years = years,
            selectedItem = selectedMonth,
            onSelect = { month ->
                yearIndex.intValue = months.indexOf(month)
                onMonthYearPicked(
                    month, years.getOrElse(yearIndex.intValue) { years[0] }
                )
                isDialogShown.value = false
            }, onDismissRequest = {
                isDialogShown.value = false
            })
    }

    // Vertical gap above the field, taken from the theme spacing.
    Spacer(modifier = Modifier.height(spacing.height))

    // The click area covers the padded box, with no ripple. The test tag is read from a string
    // resource.
    Box(
        modifier = Modifier
            .padding(horizontal = spacing.horizontal)
            .clickableNoRipple {
                isDialogShown.value = true
            }
            .testIdTag(stringResource(id = R.string.test_id_btn_year_month_selector)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    color = CdgZigColor.color17,
                    shape = RoundedCornerShape(spacing.radius)
                )
                .border(
                    width = 1.dp,
                    color = CdgZigColor.color13,
                    RoundedCornerShape(spacing.radius)
                )
                .padding(horizontal = spacing.horizontal),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The standalone full form in the device's default locale, for a month shown without a
            // day.
            val name = selectedMonth.getDisplayName(TextStyle.FULL_STANDALONE, Locale.getDefault())
            // An index of -1 or one past the end of years gives an empty year, so the text shows
            // only the month name and a trailing space.
            val year = years.getOrElse(yearIndex.intValue) {
                ""
            }
            Text(
                text = "$name $year",
                modifier = Modifier.weight(1f),
                color = CdgZigColor.color10,
                maxLines = 1,
                style = CdgZigTextStyle.bodyMedium
            )
            // The icon is decorative; its null contentDescription leaves it out of accessibility
            // announcements.
            Icon(
                painter = painterResource(id = R.drawable.cdg_ic_down_small),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = CdgZigColor.color15,
            )
        }
    }
}
