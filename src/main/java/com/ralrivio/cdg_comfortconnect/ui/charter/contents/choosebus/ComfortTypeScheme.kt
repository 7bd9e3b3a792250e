package com.ralrivio.cdg_comfortconnect.ui.charter.contents.choosebus

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/** The type scale NoBusView reads: 16sp regular text on a 20sp line, from the design system's body style. */
internal object ComfortTypeScheme {
    val h20Regular16: TextStyle
        get() = CdgZigTextStyle.bodyLarge.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Normal, lineHeight = 20.sp)

    fun current(): ComfortTypeScheme = this
}
