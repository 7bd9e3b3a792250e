/*
 * Holds a ConstraintLayout Measurer and is itself a function of SemanticsPropertyReceiver, so it
 * can be passed wherever such a semantics block is expected.
 */
package com.ralrivio.ngp.car_ride_ui.favourites.save

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.ToolingUtilsKt

// Attaches the ConstraintLayout measurer to the node's semantics.
class SaveFavouriteContentSemantics(
    private val measurer: Measurer,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        // Each call passes on the same Measurer given at construction.
        ToolingUtilsKt.a(receiver, measurer)
    }
}
