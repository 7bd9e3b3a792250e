package com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.form

import androidx.compose.ui.graphics.Color
import com.ralrivio.core.compose.theme.CdgBlack
import com.ralrivio.core.compose.theme.CdgDarkBlue
import com.ralrivio.core.compose.theme.CdgGreySecondary
import com.ralrivio.core.compose.theme.CdgRed
import com.ralrivio.core.compose.theme.CdgStrokeColor

/** The colours of the point-of-contact form: its fields, its add/remove action and its bus chips. */
object DefaultSemanticColors {
    fun inputText(): Color = CdgBlack
    fun inputBorder(): Color = CdgStrokeColor
    fun addAction(): Color = CdgDarkBlue
    fun removeAction(): Color = CdgRed
    fun disabledAction(): Color = CdgGreySecondary
    fun chipBackground(): Color = CdgDarkBlue
}
