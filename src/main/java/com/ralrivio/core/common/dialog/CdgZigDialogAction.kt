package com.ralrivio.core.common.dialog

import androidx.compose.ui.graphics.Color

/**
 * One dialog button: its label, click handler, and optional color and test tag.
 */
data class CdgZigDialogAction(
    val text: String,
    val onClick: () -> Unit,
    val color: Color? = null,
    val testTag: String? = null
)
