/*
 * Holds a text and, when composed, calls its showEditIcon extension.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.runtime.Composable

internal class DropDownTextFieldIconContent(
    private val text: String
) {
    @Composable
    fun Content() = text.showEditIcon()
}
