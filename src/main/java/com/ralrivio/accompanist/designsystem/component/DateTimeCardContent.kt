/*
 * Lays out the body of a date-time card in a full-width column: a title, an optional hint, at most
 * one content block chosen by flags, and a text field that is always shown. The flags showText,
 * showRange, showPicker and showCalendar are checked in that order, and only the first true one
 * renders. The hidden flag suppresses that block entirely but is still passed to the field.
 * Callbacks go straight to the picker and the field, and this function holds no state of its own.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.utils.testIdTag

@Composable
internal fun ColumnScope.dateTimeCardContent(
    testTag: String?,
    title: String,
    showHint: Boolean,
    hint: String,
    hintLength: Int,
    hidden: Boolean,
    showText: Boolean,
    text: String?,
    showRange: Boolean,
    rangeStart: String,
    rangeEnd: String,
    showPicker: Boolean,
    picker: TypePicker?,
    showCalendar: Boolean,
    calendarContent: ((Int, Int, Int) -> Unit)?,
    label: String,
    supporting: String,
    onValueChange: (TextFieldValue) -> Unit,
    labelColor: Color,
    borderColor: Color,
    textColor: Color,
    fieldTag: String?,
    errorText: String?,
    year: Int?,
    month: Int?,
    day: Int?,
    hour: Int?,
    minute: Int?,
    disabledDates: Iterable<Long>,
    pickerOptions: List<String>,
    selectedItems: List<String>,
    highlightDates: Iterable<Long>,
    eventDates: Iterable<Long>,
    markedDates: Iterable<Long>,
    blockedDates: Iterable<Long>,
    onPickerDate: (Int, Int, Int) -> Unit,
    onPickerValue: (Int, Int, Int, Int) -> Unit,
    onPickerSelect: (Int, Int, Int) -> Unit,
    onPickerDismiss: (Int, Int) -> Unit,
    pickerTitle: String
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null testTag becomes an empty string, so the tag modifier is always applied.
        Text(
            text = title,
            modifier = Modifier
                .testIdTag(testTag.orEmpty())
                .fillMaxWidth(),
            color = CdgZigColor.color10,
            textAlign = TextAlign.Start,
            style = CdgZigTextStyle.displayMedium,
        )

        Spacer(modifier = Modifier.height(8.dp))

        if (showHint) {
            hintText(
                dateTimeHint = hint,
                style = CdgZigTextStyle.bodyLargeSemiBold,
                lengthString = hintLength
            )
        }
        // When hidden is true no content block is drawn, but the text field below still renders
        // and receives hidden.
        if (!hidden) {
            if(showText) ContentTextField(text)
            else if(showRange) rangeField(rangeStart, rangeEnd)
            else if(showPicker) {
                // If showPicker is true but picker is null, nothing renders here and the later
                // flag is never checked, so the calendar cannot appear instead.
                if(picker != null) {
                    // Each null year, month, day, hour or minute is passed to the picker as 0.
                    datePicker(picker,year ?: 0,month ?: 0,day ?: 0,hour ?: 0,minute ?: 0, disabledDates= disabledDates,typePickerList = pickerOptions,
                        typePickerSelectedList = selectedItems,
                        highlightDates = highlightDates, eventDates = eventDates, markedDates = markedDates,
                        blockedDates = blockedDates, onSelectedDate = onPickerDate, onSelectedValue = onPickerValue, onDonePickerSelected = onPickerSelect, onDismissPicker = onPickerDismiss,
                        label = pickerTitle)
                    // The 24dp gap follows only the picker, and the other content blocks get no
                    // extra spacing.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
            else if(showCalendar) {
                // A null calendarContent likewise renders nothing for the calendar branch.
                if(calendarContent != null) calendar(calendarContent)
            }
        }
        // Rendered on every call whatever the flags, with its own test tag and error text.
        dateTimeTextField(
            modifier = Modifier.fillMaxWidth(),
            value = label,
            supportText = supporting,
            onValueChange = onValueChange,
            labelColor = labelColor,
            borderColor = borderColor,
            textColor = textColor,
            hidden = hidden,
            tag = fieldTag,
            errorTxt = errorText
        )

    }
}
