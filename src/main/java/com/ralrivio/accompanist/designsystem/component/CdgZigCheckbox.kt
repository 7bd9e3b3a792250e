/*
 * A Material checkbox in a row with an optional label after it. Only the box itself toggles; the
 * label is not clickable.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/**
 * A checkbox followed by its label; the box carries the test id.
 */
@Composable
fun CdgZigCheckbox(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    testId: String? = null,
    label: (@Composable () -> Unit)? = null,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A null testId is passed as an empty tag rather than leaving the tag off.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testIdTag(testId ?: ""),
            enabled = enabled,
            colors = CheckboxDefaults.colors(checkedColor = CdgZigColor.color09),
        )
        // With no label, the row holds only the box.
        label?.invoke()
    }
}
