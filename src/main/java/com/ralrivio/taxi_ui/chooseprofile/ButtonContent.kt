/*
 * Draws the full-width confirm button of the profile chooser and, on click, hands a trip tag back
 * to ChooseProfileFragment as a fragment result before navigating back. The click reads the shared
 * ProfileScreenState and the tripPurpose string to decide which tag to return.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.ralrivio.accompanist.designsystem.component.AppButton
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import unnamed.ButtonStrings
import unnamed.ProfileScreenState

internal class ButtonContent(
    private val isEnabled: Boolean,
    private val state: ProfileScreenState,
    private val tripPurpose: String,
    private val fragment: ChooseProfileFragment
) {
    @Composable
    fun renderButton() {
        AppButton(
            onClick = {
                state.isSubmitting.value = true
                if (tripPurpose == "Personal") {
                    // A personal trip returns a new TripTag("Personal") under key "TripTag" of
                    // result "ChooseProfileResult", ignoring the selections.
                    fragment.setFragmentResult(
                        "ChooseProfileResult", bundleOf("TripTag" to TripTag("Personal")))
                    fragment.goBack()

                } else if (state.selections.value.values.all { it == null }) {
                    // Other purposes send a result only when every selection value is null (an
                    // empty map also passes), copying the current tag with "Business" as its first
                    // field. Otherwise only the submitting flag is set and the screen stays open.
                    fragment.setFragmentResult(
                        "ChooseProfileResult", bundleOf("TripTag" to state.tripTag.value.copy("Business")))
                    fragment.goBack()
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            types = ButtonTypes.LIGHT_BLUE,
            content = ButtonStrings.confirm()
        )
    }
}
