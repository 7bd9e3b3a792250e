package com.obsatix.comfort.rewards

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.obsatix.comfort.R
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
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.PointsRoutes

/**
 * Jobs 37 and 39, one user path: signed in, the account hub's "Rewards" item opens the rewards landing, whose
 * tier benefits and FAQs rows lie on the screen once scrolled to; tier benefits, touched, show the member tiers the
 * local backend's content holds (37); its latest rewards' "more" opens the catalogue, where a reward the member's
 * points don't cover is refused by the app and one they cover is redeemed at the backend, which takes its points (39).
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class RewardsLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * Taps the first node showing [text] by its click action (the accessibility tap): the landing's rows sit under its
     * collapsing toolbar, where a touch reaches the toolbar's back arrow.
     */
    private fun tap(text: String) {
        assertTrue(text, waitUntil { compose.onAllNodesWithText(text).onFirst().assertExists(); true })
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun tierBenefitsThenACatalogueRewardRedeemedWithThePointsHeld() {
        backend.points.history[0] = PointsRoutes.Entry(600, "2026-01-05T09:00:00+08:00", "Welcome Points", "earned", "initial_points", null)
        FirebaseRemoteConfig.getInstance().run { setValuesForTest(mapOf("zig_point_enabled" to true)); activate() }
        val activity = signInFromLauncher(compose, backend, mobile = "93334444")
        fun at(id: Int) = waitUntil { activity.currentDestinationId == id }
        tap(app.getString(R.string.accountLabel))
        tap(app.getString(R.string.rewards))
        assertTrue("the rewards landing", at(R.id.landingZigRewardsFragment))

        val tiers = app.getString(R.string.tier_benefits_title)
        listOf(tiers, app.getString(R.string.faq_s)).forEach { row ->
            compose.onNodeWithText(row).performScrollTo()
            val at = compose.onNodeWithText(row).fetchSemanticsNode().boundsInWindow
            assertTrue(row, at.height > 0 && at.top >= 0 && at.bottom <= activity.window.decorView.height)
        }
        compose.onNodeWithText(tiers).performScrollTo().performClick()
        assertTrue("tier benefits", at(R.id.tierBenefitsFragment))
        assertTrue(waitUntil { compose.onNodeWithText("Platinum").assertExists(); true })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(at(R.id.landingZigRewardsFragment))

        tap(app.getString(R.string.label_more))
        assertTrue("the catalogue", at(R.id.rewardsCatalogueFragment))
        // the cinema ticket costs 800 to 1200 points: 600 are short, the app refuses before asking the backend
        tap("Cinema ticket")
        assertTrue("the reward's detail", at(R.id.rewardDetailsFragment))
        tap(app.getString(R.string.str_reward_details_redeem))
        tap(app.getString(R.string.reward_details_confirm))
        assertTrue(waitUntil { compose.onNodeWithText(app.getString(R.string.reward_details_not_enough_points_title)).assertExists(); true })
        tap(app.getString(R.string.dialog_button_ok))
        assertEquals(600, backend.points.balance)

        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(at(R.id.rewardsCatalogueFragment))
        tap("S$5 ride voucher")
        assertTrue(at(R.id.rewardDetailsFragment))
        tap(app.getString(R.string.str_reward_details_redeem))
        tap(app.getString(R.string.reward_details_confirm))
        assertTrue(waitUntil { backend.points.balance == 100 })
        assertTrue(waitUntil { compose.onNodeWithText(app.getString(R.string.reward_details_redeem_success_message)).assertExists(); true })

        // My rewards holds the voucher; a touch on it shows its code
        listOf(R.id.rewardsCatalogueFragment, R.id.landingZigRewardsFragment).forEach {
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(at(it))
        }
        tap(app.getString(R.string.my_rewards))
        assertTrue("my rewards", at(R.id.myRewardsFragment))
        assertTrue(waitUntil { compose.onAllNodesWithText("S$5 ride voucher").fetchSemanticsNodes().isNotEmpty() })
        com.ralrivio.marketplace.touch(activity, compose.onAllNodesWithText("S$5 ride voucher").onFirst())
        assertTrue("the reward's code", waitUntil { compose.onAllNodesWithText("ZIG-", substring = true).fetchSemanticsNodes().isNotEmpty() })
    }
}
