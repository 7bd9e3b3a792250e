/*
 * A composable lambda that draws the chooser's confirm button. The button is filled and light
 * blue, and its enabled state comes from the captured flag. Its click runs a ConfirmAction built
 * from the same state, type and fragment, so what it publishes depends on the state at click time.
 */
package com.ralrivio.taxi_ui.chooseprofile

import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composer
import androidx.compose.runtime.O
import androidx.compose.runtime.Y
import androidx.compose.runtime.Z
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButton
import unnamed.ProfileSelectionState

internal class ConfirmButtonContent(
    private val enabled: Boolean,
    private val state: ProfileSelectionState,
    private val type: String,
    private val fragment: ChooseProfileFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Compose only when inputs changed or the composer cannot skip
        if ((changed and 0xB) != 2 || !composer.k()) {
            if (O()) {
                Z(
                    1230712721,
                    changed,
                    -1,
                    "com.ralrivio.taxi_ui.chooseprofile.ChooseProfileFragment.Content.<anonymous>.<anonymous> (ChooseProfileFragment.kt:194)",
                )
            }
            // A new ConfirmAction is created on each composition of this body and captures the
            // current state, type and fragment, so clicks always act on these instances.
            filledButton(
                ConfirmAction(state, type, fragment),
                Modifier.n(),
                enabled,
                ButtonTypes.LIGHT_BLUE,
                `ComposableSingletons$ChooseProfileFragmentKt`.a.a(),
                null,
                null,
                composer,
                27696,
                96,
            )
            if (O()) Y()
        } else {
            composer.L()
        }
    }
}
