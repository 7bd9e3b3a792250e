package com.ralrivio.cdg_comfortconnect.ui.common

import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens

/** The test tags of a titled text field: its title, its "optional" marker and the field. */
data class CdgTextFieldTestTags(
    val titleTestTag: String = "",
    val optionalTextTestTag: String = "",
    val textFieldTestTag: String = "",
)

/** The test tags of a title and its "optional" marker. */
data class TitleTestTags(
    val titleTestTag: String = "",
    val optionalTextTestTag: String = "",
)

/** The outline of the charter's text fields, focused or not. */
fun textFieldBorderColor(): Color = CdgZigColorTokens.fieldBorder
