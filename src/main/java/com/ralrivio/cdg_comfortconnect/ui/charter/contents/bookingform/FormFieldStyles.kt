package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import androidx.compose.foundation.border
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigCornerTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigSpacingTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens

/** The booking form fields' colours. */
val BorderColor: Color get() = CdgZigColorTokens.fieldBorder
val ErrorColor: Color get() = CdgZigColorTokens.errorText
val InputTextColor: Color get() = CdgZigColorTokens.textPrimary

/** The test tags of a form field's label, value, icon and error hint. */
data class FieldTags(
    val labelTag: String = "",
    val valueTag: String = "",
    val iconTag: String = "",
    val hintTag: String = "",
)

/** The tags of the booking form's pick-a-value fields. */
object BookingFormTags {
    private fun field(name: String) = FieldTags("lbl$name", "txt${name}Value", "btn${name}Select", "lbl${name}Error")
    fun dateField() = field("Date")
    fun timeField() = field("Time")
    fun returnTimeField() = field("ReturnTime")
}

/** A field's caption above its box. */
@Composable
fun FormLabel(modifier: Modifier = Modifier, text: String) {
    Text(text = text, modifier = modifier, color = CdgZigColorTokens.bodyText, style = CdgZigTypographyTokens.caption)
}

/** A field box's one-line outline. */
fun Modifier.outlineBorder(shape: Shape, color: Color = BorderColor): Modifier = border(1.dp, color, shape)

val CdgZigCornerTokens.corner_16: Dp get() = 16.dp
val CdgZigSpacingTokens.spacing_16: Dp get() = 16.dp
val CdgZigSpacingTokens.spacing_8: Dp get() = 8.dp

/** The form's section captions. */
val CdgZigColorTokens.subtitle: Color get() = CdgZigColorTokens.secondaryText
