package com.ralrivio.shared.bus.ui.common.sliderbutton

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/** The size, in pixels, that a [DimensionLayout] was laid out at (zero before its first layout). */
interface DimensionLayoutScope {
    val layoutSize: IntSize
}

/** A box whose content reads the box's own laid-out size; the content composes again when it changes. */
@Composable
fun DimensionLayout(modifier: Modifier = Modifier, content: @Composable DimensionLayoutScope.() -> Unit) {
    var measured by remember { mutableStateOf(IntSize.Zero) }
    Box(modifier.onSizeChanged { measured = it }) {
        object : DimensionLayoutScope {
            override val layoutSize: IntSize get() = measured
        }.content()
    }
}
