/*
 * Changes the signed-in user's mobile number through the profile screens and checks the result in
 * the backend's state. Each step waits on the navigation destination or on a node, advancing the
 * compose clock one frame per poll. The same-number error, the OTP issued for the new number and
 * the stored account mobile are all read from the local backend.
 */
package com.obsatix.comfort.editprofile

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.obsatix.comfort.R
import com.obsatix.comfort.main.openLinkFromOutside
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 27: from the profile ("manageProfile" link) the user changes the mobile number: the same number is refused, a new
 * one gets an OTP, and the issued OTP moves the account to the new number while the user stays signed in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangeMobileLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Started at construction, so sign-in can reach it.
     */
    private val backend = BackendServer(0).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        // Clears any handler set during the run, so it does not outlast this test.
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theNewNumberIsVerifiedAndSavedWithoutSigningOut() {
        // The known starting number is what the same-number check is later typed against.
        val activity = signInFromLauncher(compose, backend, mobile = "91234567")
        // Test tags are kept as string resources, so they are resolved with the activity's
        // resources.
        fun tag(id: Int) = activity.getString(id)
        openLinkFromOutside(activity, "manageProfile")
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.editProfileFragment })
        // The unmerged tree keeps tagged child nodes visible even when a parent merges its
        // semantics.
        val editMobile = compose.onNodeWithTag(tag(R.string.test_id_icon_edit_2), useUnmergedTree = true)
        // The block reaches true only after assertExists passes.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); editMobile.assertExists(); true })
        // The field takes taps only once the profile's booking check has ended.
        val mobileNumber = compose.onNodeWithTag(tag(R.string.test_id_txt_mobile_no), useUnmergedTree = true)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); mobileNumber.assertIsEnabled(); true })
        editMobile.performClick()
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.editMobileFragment })

        val newNumber = compose.onNodeWithTag(tag(R.string.test_id_txt_new_phone_input), useUnmergedTree = true)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); newNumber.assertExists(); true })
        // This is the number the account already has, so the screen shows its same-number error.
        newNumber.performTextInput("91234567")
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); compose.onNodeWithText(tag(R.string.edit_mobile_same_mobile_error_message)).assertExists(); true })
        // Replacement swaps the whole text, whereas another input call would add to what is
        // already typed.
        newNumber.performTextReplacement("98761234")
        val sendOtp = compose.onNodeWithTag(tag(R.string.test_id_btn_send_otp), useUnmergedTree = true)
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); sendOtp.assertIsEnabled(); true })
        sendOtp.performClick()
        // Both conditions sit in one wait, so the OTP is in the backend state before it is read
        // below. The backend keys it by the new number with 65 in front.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.verifyOtpFragment && backend.state.otps.containsKey("6598761234") })

        // The OTP screen has only one settable field. No button is pressed after the code is
        // typed, and the wait below expects the screen to return to the profile by itself.
        compose.onNode(hasSetTextAction(), useUnmergedTree = true).performTextInput(backend.state.otps.getValue("6598761234").code.toString())
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); activity.currentDestinationId == R.id.editProfileFragment })
        // single() also requires that exactly one account is held. Its mobile is stored without
        // the 65 prefix.
        assertEquals("98761234", backend.state.accounts.values.single().mobile)
    }
}
