/*
 * Layout callback that converts a node's measured pixel height to dp using the given Density. It
 * passes that float and the target state to ChatScreenSizeHelper.setComposerHeight.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

class SizeHelperMeasurer(
    private val density: Density,
    private val state: MutableState<Float>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) = onCoordinatesChanged(coordinates)

    private fun onCoordinatesChanged(coordinates: LayoutCoordinates) {
        // For example, 240 px at density 3.0 becomes 80 dp.
        val heightDp = with(density) {
            coordinates.size.height.toDp()
        }.value

        ChatScreenSizeHelper.setComposerHeight(state, heightDp)
    }
}
