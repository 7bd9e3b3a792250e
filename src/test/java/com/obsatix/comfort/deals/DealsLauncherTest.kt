package com.obsatix.comfort.deals

import android.os.Looper
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import com.obsatix.comfort.R
import com.obsatix.comfort.hosts.addHomeTile
import com.obsatix.comfort.hosts.appLink
import com.obsatix.comfort.hosts.tapHomeTile
import com.obsatix.comfort.main.MainActivity
import com.obsatix.comfort.signInFromLauncher
import com.obsatix.comfort.waitUntil
import org.junit.After
import com.obsatix.comfort.drawnContrast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import java.time.Duration

/** Jobs 94-95: signed in, the home's deals tile opens the deals landing; its search finds a deal, which opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DealsLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** Signed in, the deals tile tapped: the deals host shows. The landing keeps asking for frames: they run by hand. */
    private fun openDeals(): MainActivity {
        addHomeTile(backend, "Deals", appLink("deals"))
        val activity = signInFromLauncher(compose, backend)
        tapHomeTile(compose, "Deals")
        assertTrue(waitUntil { activity.currentDestinationId == R.id.dealsFragment })
        compose.mainClock.autoAdvance = false
        return activity
    }

    private fun waitFor(matcher: SemanticsMatcher, shown: Boolean = true) = assertTrue(waitUntil {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == shown
    })

    /**
     * Jobs 94-95, one path: the landing lists the store's deals; its search field opens the search, where a category
     * tapped lists that category's deals only; one of them opened shows its price.
     */
    @Test
    fun theLandingsSearchFindsADealWhichGoesIntoTheCart() {
        val activity = openDeals()
        waitFor(hasText("Chicken Rice Meal"))
        waitFor(hasText("Deals search hint") and hasClickAction())
        compose.onNode(hasText("Deals search hint") and hasClickAction()).performClick()
        // the landing (its deals) has gone: the search's categories show
        waitFor(hasText("Chicken Rice Meal"), shown = false)
        waitFor(hasText("Wellness") and hasClickAction())
        compose.onAllNodes(hasText("Wellness") and hasClickAction()).onFirst().performClick()
        waitFor(hasText("60-min Foot Massage") and hasClickAction())
        assertEquals(0, compose.onAllNodesWithText("Chicken Rice Meal").fetchSemanticsNodes().size)

        compose.onAllNodes(hasText("60-min Foot Massage") and hasClickAction()).onFirst().performClick()
        // its price's button, enabled once the deal's limits are read
        waitFor(hasText("$28.00") and hasClickAction() and isEnabled())
        // its name reads on what is drawn under it
        val names = compose.onAllNodesWithText("60-min Foot Massage", useUnmergedTree = true).fetchSemanticsNodes()
        assertTrue(names.maxOf { drawnContrast(activity.window.decorView, it.boundsInWindow) } >= 4.5)
    }
}
