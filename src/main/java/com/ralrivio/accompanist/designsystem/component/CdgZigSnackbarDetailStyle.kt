/*
 * Holds the text style, shape and colours for a snackbar detail block as one immutable value, and
 * every field has a theme default.
 */
package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Unless overridden, text uses labelMedium on a 4 dp rounded-corner shape.
 */
data class CdgZigSnackbarDetailStyle(
    val style: TextStyle = CdgZigTextStyle.labelMedium,
    val shape: Shape = RoundedCornerShape(4.dp),
    val backgroundColor: Color = CdgZigColor.color17,
    val textColor: Color = CdgZigColor.color10,
)
