package com.ralrivio.cdg_comfortconnect.ui.charter.components

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.ralrivio.core.compose.theme.CdgDarkBlue
import com.ralrivio.core.compose.theme.CdgStrokeColor

/** The test tags of an [IncreDecreButton]'s minus button, count and plus button. */
data class IncreDecreTestTags(
    val decreaseTestTag: String = "btnDecrease",
    val countTestTag: String = "lblCount",
    val increaseTestTag: String = "btnIncrease",
)

/** The shapes of the charter's round buttons and of its sheets. */
object BrushFactory {
    val buttonShape: Shape = CircleShape

    fun buttonShape(): Shape = buttonShape

    /** A sheet's shape: its top corners rounded. */
    fun cornerShape(topStart: Dp, topEnd: Dp): Shape = RoundedCornerShape(topStart = topStart, topEnd = topEnd)
}

/** The tint of the counter buttons' icons, drawn on [enabledButtonColor] or [disabledButtonColor]; and the charter's text fields' colours. */
object ColorFilterHolder {
    val baseColor: Color = Color.White
    fun iconTintColor(): Color = CdgZigColorTokens.textPrimary
    fun textFieldBackgroundColor(): Color = CdgZigColorTokens.fieldBackground
    fun cursorColor(): Color = CdgZigColorTokens.textPrimary
    fun disabledLabelColor(): Color = CdgZigColorTokens.Disabled
}

/** The counter buttons' backgrounds, as the charter's continue button has them. */
val enabledButtonColor: Color = CdgDarkBlue
val disabledButtonColor: Color = CdgStrokeColor

fun Modifier.clipToShape(shape: Shape): Modifier = clip(shape)
