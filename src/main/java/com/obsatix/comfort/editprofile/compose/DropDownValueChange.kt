/*
 * A TextFieldValue callback that ignores each value and does nothing.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.ui.text.input.TextFieldValue

private object DropDownValueChange : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) = Unit
}
