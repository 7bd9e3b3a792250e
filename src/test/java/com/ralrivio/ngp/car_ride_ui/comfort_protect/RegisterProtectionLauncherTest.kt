/*
 * Drives ride-protection sign-up from the home tile through the verify-information form on a tall
 * screen with native graphics, so that layout sizes and visible rects are measured. The opt-in tap
 * must land on VerifyInfoFragment. The home address is then chosen on the location search screen,
 * which returns to the same fragment instance, and the remaining fields are filled directly
 * through its binding. A bad NRIC must show the field's error, keep Proceed disabled and leave the
 * backend without a profile. The corrected NRIC lets Proceed register the details, turn protection
 * on and open the success page.
 */
package com.ralrivio.ngp.car_ride_ui.comfort_protect

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo.VerifyInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer

/**
 * Jobs 66 and 67: from the home's ride-protection tile, a rider the backend holds no insurance profile for switches the
 * protection on; the app asks for the rider's details (verify information). A wrong NRIC check letter keeps Proceed off
 * with the field's error; corrected, the details are registered at the backend, the protection is turned on and the
 * opt-in success page shows.
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class RegisterProtectionLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        // Stops the server, Koin's global context and the JVM-wide exception handler so the next
        // test starts fresh.
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theRidersDetailsRegisterAndTurnTheProtectionOn() {
        addHomeTile(backend, "Protect my rides", "comfortProtect")
        val main = signInFromLauncher(compose, backend, mobile = "91230066")
        val host = main.navHost()
        // The result is not asserted; if the tile never appears, the click below fails instead.
        waitUntil { runCatching { compose.onNode(hasText("Protect my rides")).assertExists() }.isSuccess }
        compose.onNode(hasText("Protect my rides")).performClick()
        // Searched in the unmerged tree so a tag on a node whose semantics merge into a parent is
        // still found.
        val optIn = main.getString(R.string.test_id_btn_opt_in)
        waitUntil { runCatching { compose.onNodeWithTag(optIn, useUnmergedTree = true).assertExists() }.isSuccess }
        compose.onNodeWithTag(optIn, useUnmergedTree = true).performClick()
        // Frames are advanced on each poll because the navigation is driven from the composition.
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); host.childFragmentManager.primaryNavigationFragment is VerifyInfoFragment })
        val verify = host.childFragmentManager.primaryNavigationFragment as VerifyInfoFragment
        // Waits for the email field to be filled, not only for the view to exist, so the form is
        // checked and filled once the screen has put in its data.
        assertTrue(waitUntil { verify.view != null && verify.binding.etEmail.text.isNotEmpty() })
        // the salutation's row, which opens its choice, shows it on the screen
        with(verify.binding.llSalutation) {
            // getGlobalVisibleRect is false when no part of the row is visible, and the bottom
            // bound keeps the row within the root's height; the parent check makes sure the row
            // measured is the one holding the salutation text.
            assertTrue(isShown && height > 0 && Rect().let { getGlobalVisibleRect(it) && it.bottom <= rootView.height } && verify.binding.tvSalutation.parent === this)
        }

        // the home address, picked on the search screen the field opens
        verify.binding.etHomeAddress.performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.searchLocationFragment })
        val input = main.getString(R.string.test_id_txt_input_location)
        waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithTag(input).assertExists() }.isSuccess }
        compose.onNodeWithTag(input).performTextInput("Raffles")
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); runCatching { compose.onNodeWithText("Raffles Place MRT").assertExists() }.isSuccess })
        compose.onNodeWithText("Raffles Place MRT").performClick()
        // Identity with the earlier instance means the form was returned to, not recreated, so the
        // binding held in verify still belongs to the screen.
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment === verify && verify.binding.etHomeAddress.text.isNotEmpty() })

        with(verify.binding) {
            etFirstName.setText("Mei Ling")
            etLastName.setText("Tan")
            etBirthDay.performClick()
            // Returns the most recently shown dialog; the cast fails if tapping the field opened
            // anything but a date picker.
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            // DatePicker months are zero-based, so index 1 is the second month, which is why the
            // registered date of birth shows 02 as its month.
            picker.updateDate(1990, 1, 14)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            cbAgreement.isChecked = true
            etNric.setText("S1234567A") // a wrong check letter
        }
        // The error appears after the text changes, so it is awaited rather than checked at once.
        assertTrue(waitUntil { verify.binding.tvNricError.visibility == View.VISIBLE })
        assertFalse(verify.binding.btnProceed.isEnabled)
        // Still null: nothing was sent to the backend while the NRIC was invalid.
        assertNull(backend.insurance.profile)

        verify.binding.etNric.setText("S1234567D")
        assertTrue(waitUntil { verify.binding.btnProceed.isEnabled })
        verify.binding.btnProceed.performClick()
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); host.navController.currentDestination?.id == R.id.optInSuccessFragment })
        // The profile's fields show how the form's values were sent: the date in dd/MM/yyyy form
        // and the NRIC as last entered.
        assertEquals("S1234567D", backend.insurance.profile!!.get("nric").asString)
        assertEquals("Mei Ling", backend.insurance.profile!!.get("firstName").asString)
        assertEquals("14/02/1990", backend.insurance.profile!!.get("dateOfBirth").asString)
        // Registering alone is not enough; the backend's enabled flag shows protection was also
        // switched on.
        assertTrue(backend.insurance.enabled)
        compose.onNodeWithText(main.getString(R.string.opting_in_thanks_title)).assertExists()
    }
}
