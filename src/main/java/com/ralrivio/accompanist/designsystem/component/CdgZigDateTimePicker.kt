package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import java.text.DateFormatSymbols

/**
 * A month-year picker in a dialog with an optional title and two buttons.
 * [onDismiss] gets true for the positive button and false for the negative one or a dismiss; the
 * selection goes out through [onYearMonthChange] (year, month 1-12) as it changes.
 */
@Composable
fun CdgZigDateTimePicker(
    title: String,
    typePicker: TypePicker,
    showTitle: Boolean = true,
    positiveText: String,
    negativeText: String,
    selectedYear: Int,
    selectedMonth: Int,
    yearRange: IntRange,
    monthRange: IntRange,
    onDismiss: (Boolean) -> Unit,
    onYearMonthChange: (Int, Int) -> Unit,
) {
    Dialog(onDismissRequest = { onDismiss(false) }) {
        Column(
            modifier = Modifier
                .background(CdgZigColor.white, RoundedCornerShape(10.dp))
                .padding(16.dp),
        ) {
            if (showTitle) {
                Text(text = title, color = CdgZigColor.color10, style = CdgZigTextStyle.titleMedium)
            }
            if (typePicker == TypePicker.MONTH_YEAR) {
                val months = DateFormatSymbols.getInstance().shortMonths
                ValueStepper(selectedMonth, monthRange, { months[it - 1] }) { onYearMonthChange(selectedYear, it) }
                ValueStepper(selectedYear, yearRange, { it.toString() }) { year ->
                    onYearMonthChange(year, selectedMonth)
                }
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onDismiss(false) }) { Text(text = negativeText) }
                TextButton(onClick = { onDismiss(true) }) { Text(text = positiveText) }
            }
        }
    }
}

/** One value of [range] between a previous and a next button; the buttons stop at the range's ends. */
@Composable
private fun ValueStepper(value: Int, range: IntRange, label: (Int) -> String, onChange: (Int) -> Unit) {
    val shown = value.coerceIn(range)
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        TextButton(onClick = { onChange(shown - 1) }, enabled = shown > range.first) { Text(text = "<") }
        Text(text = label(shown), color = CdgZigColor.color10, style = CdgZigTextStyle.titleMedium)
        TextButton(onClick = { onChange(shown + 1) }, enabled = shown < range.last) { Text(text = ">") }
    }
}
