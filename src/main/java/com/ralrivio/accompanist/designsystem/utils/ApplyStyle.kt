package com.ralrivio.accompanist.designsystem.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

/** Adds [style]'s elements after this modifier's. */
fun Modifier.applyStyle(style: Modifier): Modifier = then(style)

/** [modifier] followed by [style]'s elements. */
fun withStyle(modifier: Modifier, style: Modifier): Modifier = modifier.then(style)

/** Draws [color] over the content's own pixels (none when null). */
fun Modifier.colorFilter(color: Color?): Modifier = if (color == null) this else
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent { drawContent(); drawRect(color, blendMode = BlendMode.SrcAtop) }
