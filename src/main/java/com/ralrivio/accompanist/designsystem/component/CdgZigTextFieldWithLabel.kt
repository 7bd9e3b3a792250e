package com.ralrivio.accompanist.designsystem.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

/**
 * A labelled design-system text field. As an outlined field ([isOutLineType], the default) it is
 * edited in place and reports each edit to [onValueChanged]; otherwise it only shows [value] and
 * a tap calls [onFieldClick] (for example to pick an address on another screen).
 */
@Composable
fun cdgZigTextFieldWithLabel(
    modifier: Modifier = Modifier,
    value: String,
    placeholder: String? = null,
    label: AnnotatedString? = null,
    enabled: Boolean = true,
    isOutLineType: Boolean = true,
    leadingIcon: (@Composable () -> Unit)? = null,
    onValueChanged: ((String) -> Unit)? = null,
    onFieldClick: (() -> Unit)? = null,
) {
    CdgZigTextField(
        modifier = modifier,
        value = value,
        placeholder = placeholder,
        label = label,
        enabled = enabled,
        editable = isOutLineType,
        leadingIcon = leadingIcon,
        onClick = onFieldClick,
        onValueChange = onValueChanged,
    )
}
