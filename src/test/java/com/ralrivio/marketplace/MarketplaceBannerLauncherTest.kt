package com.ralrivio.marketplace

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.bannerdetails.BannerDetailsFragment
import com.ralrivio.marketplace.ui.tnc.TAndCBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * Jobs 91 and 92: from the home's food tile, a tap on one of the home's featured banners opens its details, fetched
 * from the backend by the banner's id (its title and the summary of its rich-text description, 91); its terms open
 * the marketplace's terms sheet with the banner's own terms (92).
 */
@RunWith(RobolectricTestRunner::class)
class MarketplaceBannerLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    @Test
    fun aBannerShowsItsDetailsAndItsTerms() {
        val host = marketplaceFromHome(compose, backend, mobile = "93456789", merchant = "Lunch deals near you")
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screenTexts() = texts(shown()?.view)

        var card: View? = views(shown()!!.view).first { it is TextView && it.text.toString() == "Lunch deals near you" }
        while (card != null && card.parent !is RecyclerView) card = card.parent as? View
        val now = SystemClock.uptimeMillis()
        card!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(waitUntil { shown() is BannerDetailsFragment && screenTexts().any { it.trim() == "Set lunches from 6 dollars" } })
        assertTrue("Lunch deals near you" in screenTexts())

        shown()!!.requireView().findViewById<View>(R.id.tvTandC).performClick()
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<TAndCBottomSheetFragment>().firstOrNull()
        assertTrue(waitUntil { texts(sheet()?.view).any { it.trim() == "One set lunch per order, weekdays only" } })
    }
}
