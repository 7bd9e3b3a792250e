/*
 * Layout callback that converts a node's measured pixel height to dp and stores it through
 * writeComposerHeight.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density

class ComposerHeightMeasurer(
    private val density: Density,
    private val state: MutableState<Float>
) : (LayoutCoordinates) -> Unit {

    override fun invoke(coordinates: LayoutCoordinates) {
        onCoordinatesChanged(coordinates)
    }

    private fun onCoordinatesChanged(coordinates: LayoutCoordinates) {
        // For example, 300 px at density 2.0 becomes 150 dp, and .value leaves the plain float
        // 150f.
        val heightDp = with(density) { coordinates.size.height.toDp() }.value
        writeComposerHeight(state, heightDp)
    }
}
