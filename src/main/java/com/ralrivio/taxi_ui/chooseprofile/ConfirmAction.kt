/*
 * Runs when the profile chooser's confirm button is pressed. It marks the selection as submitted,
 * may publish a TripTag under the "ChooseProfileResult" key, and then navigates back.
 */
package com.ralrivio.taxi_ui.chooseprofile

import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import unnamed.BundleFactory
import unnamed.FragmentResults
import unnamed.PairFactory
import unnamed.ProfileSelectionState

internal class ConfirmAction(
    private val state: ProfileSelectionState,
    private val type: String,
    private val fragment: ChooseProfileFragment,
) : () -> Unit {
    override fun invoke() {
        // Submitted is set before any check, so it stays true even when the business branch
        // publishes nothing and the screen stays open.
        state.submitted().value = true
        // Any type other than the exact string "Personal" takes the business path.
        if (type == "Personal") {
            FragmentResults.setResult(
                fragment,
                "ChooseProfileResult",
                BundleFactory.bundleOf(PairFactory.pairOf("TripTag", TripTag("Personal"))),
            )
            fragment.goBack()
        } else {
            val businessCategories = state.businessFields().value
            // Return the business tag only when no entry holds a value
            if (businessCategories.values.all { it == null }) {
                // copy keeps every other field of the current tag, such as a purpose chosen
                // earlier, and only replaces type with "Business".
                val tripTag = state.tripTag().value.copy(type = "Business")
                FragmentResults.setResult(
                    fragment,
                    "ChooseProfileResult",
                    BundleFactory.bundleOf(PairFactory.pairOf("TripTag", tripTag)),
                )
                fragment.goBack()
            }
        }
    }
}
