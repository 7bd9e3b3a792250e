package com.ralrivio.accompanist.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/** What a tag tells: its background colour. */
enum class CdgZigTagType(val color: Color) {
    Neutral(CdgZigColor.grey75), Success(CdgZigColor.green), Warning(CdgZigColor.amber), Error(CdgZigColor.red)
}

/** A small rounded label in the colour of its [type], such as a booking's status. */
@Composable
fun CdgZigTag(modifier: Modifier = Modifier, label: String, type: CdgZigTagType = CdgZigTagType.Neutral) = Text(
    label,
    modifier.background(type.color, RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp),
    color = Color.White,
    style = CdgZigTextStyle.labelMedium,
)
