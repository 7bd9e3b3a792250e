package com.ralrivio.evcharging.ui.common

import androidx.compose.ui.graphics.toArgb
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor

/** The charging screens take the design system's primary colour. */
class CmsDelegateImpl : CmsDelegate, SfUIDelegate {
    override val primaryColor: String = String.format("#%06X", CdgZigColor.Primary.toArgb() and 0xFFFFFF)
}
