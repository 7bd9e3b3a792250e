/*
 * Holds dialog title or message content, either plain or annotated, with optional style,
 * alignment, test tag and an Int click handler.
 */
package com.ralrivio.core.common.dialog

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign

data class CdgZigDialogText(
    val text: String? = null,
    val annotatedText: AnnotatedString? = null,
    val textStyle: TextStyle? = null,
    val textAlign: TextAlign? = null,
    val testTag: String? = null,
    val onClickAnnotatedString: ((Int) -> Unit)? = null
) {
    fun isEmpty(): Boolean { 
        // Text null with annotatedText null counts as empty. A non-empty annotatedText makes it
        // non-empty whatever text holds.
        return (text.isNullOrEmpty()) && (annotatedText?.isEmpty() ?: true)
    }
    companion object
}
