package com.ralrivio.ngp.car_ride_ui.exclusionlist

import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.obsatix.comfort.R
import com.obsatix.comfort.addHomeTile
import com.obsatix.comfort.navHost
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import com.ralrivio.ngp.car_ride_ui.comfort_protect.verifyinfo.VerifyInfoFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Job 63: from the launcher, signed in, the home's ride-protection tile opens its landing; switching the protection on
 * for a rider the backend holds no insurance profile for asks for the rider's details first (verify information),
 * whose agreement links to the exclusion list, which lists the excluded occupations the app ships.
 */
@RunWith(RobolectricTestRunner::class)
class ExclusionListLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop(); stopKoin(); Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun theAgreementLinksToTheExclusionList() {
        addHomeTile(backend, "Protect my rides", "comfortProtect")
        val main = signInFromLauncher(compose, backend, mobile = "97123456")
        val host = main.navHost()
        waitUntil { runCatching { compose.onNode(androidx.compose.ui.test.hasText("Protect my rides")).assertExists() }.isSuccess }
        compose.onNode(androidx.compose.ui.test.hasText("Protect my rides")).performClick()
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpComfortProtectFragment })

        // switching it on: the backend holds no profile (404), so the app asks for the rider's details first
        val optIn = main.getString(R.string.test_id_btn_opt_in)
        waitUntil { runCatching { compose.onNodeWithTag(optIn, useUnmergedTree = true).assertExists() }.isSuccess }
        compose.onNodeWithTag(optIn, useUnmergedTree = true).performClick()
        // the landing's composition turns the outcome into navigation: its frames run on the rule's clock
        assertTrue(waitUntil { compose.mainClock.advanceTimeByFrame(); host.childFragmentManager.primaryNavigationFragment is VerifyInfoFragment })
        val verify = host.childFragmentManager.primaryNavigationFragment as VerifyInfoFragment
        assertTrue(waitUntil { verify.view != null })

        // the agreement's "exclusion list" link, as a tap on it runs it
        val agreement = verify.requireView().findViewById<android.widget.TextView>(R.id.tvAgreement)
        val text = agreement.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single { text.getSpanStart(it) == text.indexOf("exclusion list") }
        link.onClick(agreement)
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.ngpExclusionListFragment })
        assertTrue(waitUntil { host.childFragmentManager.primaryNavigationFragment is ExclusionListFragment })
        val list = host.childFragmentManager.primaryNavigationFragment as ExclusionListFragment
        // the excluded occupations' groups of the list the app ships (assets/exclusionlist.json)
        assertTrue(waitUntil { list.view?.let { shown(it, "Offshore and underwater work") } == true })
    }

    private fun shown(view: android.view.View, text: String): Boolean = when (view) {
        is android.widget.TextView -> view.text.toString() == text
        is android.view.ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }
}
