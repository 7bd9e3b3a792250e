/*
 * Hosts the pick-up/drop-off input field in a Robolectric activity with an empty value, a no-op
 * change callback and its own test ids. It then fires the click semantics action on the input
 * node. The test passes only if the action runs without throwing and the node still exists
 * afterwards.
 */
package com.ralrivio.airport_shuttle_ui

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import com.ralrivio.shared.bus.PudoInputTestIdSet
import com.ralrivio.shared.bus.ui.screens.pudo.PudoInputField
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Airport shuttle pick-up/drop-off search field: activating it (as TalkBack's double tap does) runs its click handler. */
@RunWith(RobolectricTestRunner::class)
class PudoInputFieldTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun activatingTheSearchFieldRunsItsClickHandlerWithoutACrash() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The input tag of this id set is the one looked up below; the label tag is not used
            // by this test.
            PudoInputField(Modifier, "", {}, PudoInputTestIdSet(label = "pudo_input_label", input = "pudo_input"))
        }

        // performSemanticsAction calls the node's OnClick action directly, as accessibility
        // services do, instead of injecting a touch at a position.
        compose.onNodeWithTag("pudo_input").performSemanticsAction(SemanticsActions.OnClick)
        compose.onNodeWithTag("pudo_input").assertExists()
    }
}
