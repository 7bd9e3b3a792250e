package com.ralrivio.core.common.dialog

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/**
 * One dialog button: its label, click handler, and optional color and test tag; the dialog shows
 * annotatedText as the label where a button has one.
 */
data class CdgZigDialogAction(
    val text: String,
    val onClick: () -> Unit,
    val color: Color? = null,
    val testTag: String? = null,
    val annotatedText: AnnotatedString? = null
)
