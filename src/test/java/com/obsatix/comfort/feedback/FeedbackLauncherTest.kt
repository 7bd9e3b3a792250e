/*
 * Exercises the feedback form as a user reaches it: sign in, open the feedback deep link, pick a
 * category, then submit twice. The first submit, with no details typed, must show the details
 * helper message and send nothing. The second, after details are typed, must deliver exactly one
 * feedback carrying that text to the backend. Native graphics mode renders real pixels, so
 * drawnContrast can measure the title and the chosen category against what lies under them. Every
 * wait advances the Compose main clock by one frame per poll so that recomposition and navigation
 * keep moving between checks.
 */
package com.obsatix.comfort.feedback

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.obsatix.comfort.R
import com.obsatix.comfort.drawnContrast
import com.obsatix.comfort.main.openLinkFromOutside
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.core.base.DeepLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer

/**
 * Job 33: the feedback form, opened by the "feedback" link (the account menu's entry), checks that details are given,
 * then Submit sends the feedback to the backend's pdcp/feedbacks/v1.0/feedbacks. The form's labels and the chosen type
 * read on what is drawn under them.
 */
// a phone's screen: the category dialog lists every category without scrolling (Robolectric's default is 470dp high)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FeedbackLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun submitAsksForDetailsThenSendsTheFeedback() {
        val activity = signInFromLauncher(compose, backend)
        // Test tags and visible labels are both string resources here, so the same helper reads
        // either kind.
        fun tag(id: Int) = activity.getString(id)
        openLinkFromOutside(activity, DeepLink.ACTION_FEEDBACK)
        // Each poll first advances one frame so that pending composition, and any navigation it
        // carries, can run between checks.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.feedbackFragment })

        // useUnmergedTree finds the tagged node even where its semantics are merged into a parent.
        val categories = compose.onNodeWithTag(tag(R.string.test_id_selection_feedback_categories), useUnmergedTree = true)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); categories.assertExists(); true })
        categories.performClick()
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onNodeWithText(tag(R.string.feedback_category_other)).assertExists(); true })
        compose.onNodeWithText(tag(R.string.feedback_category_other)).performClick()
        val submit = compose.onNodeWithTag(tag(R.string.test_id_btn_submit), useUnmergedTree = true)
        // Submit is already enabled with no details typed; the form checks the details only when
        // it is clicked.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); submit.assertIsEnabled(); true })
        // Checks that the Submit label sits inside the tagged button, not elsewhere on the screen.
        compose.onNode(hasText(tag(R.string.feedback_btn_submit_label)) and hasAnyAncestor(hasTestTag(tag(R.string.test_id_btn_submit))), useUnmergedTree = true)
            .assertExists()
        listOf(tag(R.string.feedback_label_title), tag(R.string.feedback_category_other))
            .forEach { assertTrue(it, drawnContrast(compose, activity.window.decorView, it) >= 4.5) }
        submit.performClick()
        // A submit with empty details shows the helper message instead of sending.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onNodeWithText(tag(R.string.feedback_details_helper_message)).assertExists(); true })
        // Nothing reached the backend from that attempt.
        assertEquals(0, backend.accountRoutes.feedbacks.size)

        // The test tag sits on an ancestor of the input, so the editable node is matched beneath
        // it.
        compose.onNode(hasSetTextAction() and hasAnyAncestor(hasTestTag(tag(R.string.test_id_txt_feedback_input))), useUnmergedTree = true)
            .performTextInput("The app froze on the payment screen")
        compose.onNodeWithTag(tag(R.string.test_id_btn_submit), useUnmergedTree = true).performClick()
        // The send is asynchronous, so the test polls until the backend records it.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); backend.accountRoutes.feedbacks.isNotEmpty() })
        // single() also proves that only one feedback was sent in all.
        assertEquals("The app froze on the payment screen", backend.accountRoutes.feedbacks.single().get("feedbackDescription").asString)
    }
}
