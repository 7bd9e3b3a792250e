package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * A labelled input with a selector in front, as the name field with its salutation: the selector shows
 * [value] and calls [onClick] when tapped (tagged [inputLabel]); the text field edits [inputValue], with
 * [inputHint] as its label (tagged [inputTestId]) and [hint] as its placeholder (the field tagged
 * [textFieldTestId]).
 */
@Composable
fun cdgZigMobileTextFieldLabeled(
    value: String,
    onClick: () -> Unit,
    inputValue: TextFieldValue,
    hint: String,
    inputHint: String,
    inputTestId: String,
    inputLabel: String,
    textFieldTestId: String,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.widthIn(min = 72.dp).testIdTag(inputLabel).clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(text = value)
            Icon(imageVector = Icons.Default.ArrowDropDown, contentDescription = null)
        }
        OutlinedTextField(
            value = inputValue,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f).testIdTag(textFieldTestId),
            label = { Text(text = inputHint, modifier = Modifier.testIdTag(inputTestId)) },
            placeholder = { Text(text = hint) },
            singleLine = true,
        )
    }
}
