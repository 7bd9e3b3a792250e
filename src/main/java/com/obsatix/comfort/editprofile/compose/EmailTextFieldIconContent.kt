/*
 * Shows the text's edit icon only when showIcon is true; otherwise composes nothing.
 */
package com.obsatix.comfort.editprofile.compose

import androidx.compose.runtime.Composable

internal class EmailTextFieldIconContent(
    private val showIcon: Boolean,
    private val text: String
) {
    @Composable
    fun Content() {
        if (showIcon) {
            text.showEditIcon()
        }
    }
}
