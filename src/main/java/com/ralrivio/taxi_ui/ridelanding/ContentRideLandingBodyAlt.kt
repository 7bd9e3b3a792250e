/*
 * Composable content lambda with the same logic as the other landing body lambda. It skips to the
 * group end on the same flag checks, and otherwise emits CollapsedContent and then TopCount from
 * the fragment.
 */
package com.ralrivio.taxi_ui.ridelanding

import androidx.compose.runtime.Composer

import unnamed.LandingScaffoldState

class ContentRideLandingBodyAlt(private val state: LandingScaffoldState, private val changedFlags: Int, private val fragment: RideLandingFragment): Function2<Composer, Int, Unit> {
    override fun invoke(composable: Composer, int: Int) {
        // Skip recomposition when neither this call nor the enclosing content changed
        if (((int and 0xb) xor 2) == 0 && composable.skipping) {
            composable.skipToGroupEnd()
        } else if ((((changedFlags shr 12) and 0x70 or 8) and 0x51) == 16 && composable.skipping) {
            composable.skipToGroupEnd()
        } else {
            // Both calls get the same fixed flag value, and CollapsedContent is emitted before
            // TopCount.
            fragment.CollapsedContent(composable, 8)
            fragment.TopCount(composable, 8)
        }
    }
}
