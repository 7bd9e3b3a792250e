package com.ralrivio.core.common.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * One dialog button: its label, click handler, and optional color and test tag.
 */
data class CdgZigDialogAction(
    val text: String,
    val onClick: () -> Unit,
    val color: Color? = null,
    val testTag: String? = null,
    /** A styled label; the dialog draws it when there is no plain text. */
    val annotatedText: AnnotatedString? = null
)
