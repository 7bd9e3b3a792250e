/*
 * Shows the trip reason sheet in a bare Robolectric activity and replaces the text of its
 * description field through the Compose test rule. It then recreates the activity and checks that
 * the field shows the replaced text. Koin is started inside the test and stopped after it, so each
 * run gets its own view model factory.
 */
package com.ralrivio.ngp.car_ride_ui.tripreason

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performTextReplacement
import com.ralrivio.core.model.taxi.chooseprofile.TripTag
import com.ralrivio.ngp.car_ride_ui.chooseprofile.ChooseProfileViewModel
import com.ralrivio.ngp.common_data.use_case.NgpGetTripReasonUseCase
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Job 46 (book for business), the trip reason sheet: a description the rider edited stays when the screen is
 * recreated (a rotation), instead of going back to the one the booking passed in.
 */
@RunWith(RobolectricTestRunner::class)
class TripReasonRecreateTest {
    /**
     * An empty compose rule sets no content of its own; it finds the Compose nodes of whatever
     * activity the test builds, here the sheet's.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun anEditedDescriptionStaysWhenTheSheetIsRecreated() {
        // The view model gets a use case whose flow emits an empty list, so no trip reasons from
        // any server take part.
        startKoin { modules(module { factory { ChooseProfileViewModel(NgpGetTripReasonUseCase { flowOf(emptyList()) }) } }) }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        TripReasonSelectionBottomSheet.newInstance(TripTag(purpose = "Client meeting", description = "Lunch with Tan"))
            .show(controller.get().supportFragmentManager, TripReasonSelectionBottomSheet.TAG)
        idle()
        // onNode needs exactly one match: an editable node holding the description given to
        // newInstance.
        compose.onNode(hasSetTextAction() and hasText("Lunch with Tan")).performTextReplacement("Quarterly review")
        idle()

        controller.recreate()
        idle()
        // Counting matches, rather than asserting on one node, fails both when the text is lost
        // (0) and when two fields show it (2).
        assertEquals(1, compose.onAllNodes(hasSetTextAction() and hasText("Quarterly review")).fetchSemanticsNodes().size)
    }

    /**
     * Advances the main looper's clock ten times by 100 ms each, with a 20 ms real sleep between,
     * about 200 ms of wall time per call, so posted work and recomposition settle.
     */
    private fun idle() = repeat(10) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
}
