package com.ralrivio.marketplace

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.bannerdetails.BannerDetailsFragment
import com.ralrivio.marketplace.ui.home.showcase.ShowcaseListingFragment
import com.ralrivio.marketplace.ui.tnc.TAndCBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.MarketplaceFeatureRoutes

/**
 * Jobs 91 and 92: from the home's food tile, a tap on one of the home's featured banners opens its details, fetched
 * from the backend by the banner's id (its title and the summary of its rich-text description, 91); its terms open
 * the marketplace's terms sheet with the banner's own terms (92).
 */
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** Shown, sized and inside the window's height. */
    private fun View.onScreen() = isShown && width > 0 && height > 0 && Rect().let { getGlobalVisibleRect(it) && it.bottom <= rootView.height }

    /** A touch at the view's centre, through its window. */
    private fun View.touch() {
        val at = IntArray(2).also { getLocationInWindow(it) }; val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            MotionEvent.obtain(t, t, it, at[0] + width / 2f, at[1] + height / 2f, 0).run { rootView.dispatchTouchEvent(this); recycle() }
        }
    }

    @Test
    fun aBannerShowsItsDetailsAndItsTerms() {
        // more showcases than the home's row holds (ten), so it offers "See more"
        (5..15).forEach { backend.marketplaceFeatures.features += MarketplaceFeatureRoutes.Feature("f-$it", "picks", "Picks $it", "Our picks $it", "all") }
        val host = marketplaceFromHome(compose, backend, mobile = "93456789", merchant = "Lunch deals near you")
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screenTexts() = texts(shown()?.view)

        // "See more" lists the showcases, drawn on the screen
        assertTrue(waitUntil { shown()!!.requireView().findViewById<View>(R.id.moreButton)?.onScreen() == true })
        shown()!!.requireView().findViewById<View>(R.id.moreButton).touch()
        fun listing() = shown()?.takeIf { it is ShowcaseListingFragment }?.view?.findViewById<RecyclerView>(R.id.showcaseRecyclerView)
        assertTrue(waitUntil { listing()?.adapter?.itemCount?.let { it >= 13 } == true && listing()!!.getChildAt(0)?.onScreen() == true })
        host.requireActivity().onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { "Lunch deals near you" in screenTexts() })

        var card: View? = views(shown()!!.view).first { it is TextView && it.text.toString() == "Lunch deals near you" }
        while (card != null && card.parent !is RecyclerView) card = card.parent as? View
        val now = SystemClock.uptimeMillis()
        card!!.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(waitUntil { shown() is BannerDetailsFragment && screenTexts().any { it.trim() == "Set lunches from 6 dollars" } })
        assertTrue("Lunch deals near you" in screenTexts())

        // the terms link shows its word
        val terms = shown()!!.requireView().findViewById<TextView>(R.id.tvTandC)
        assertTrue(waitUntil { terms.text.isNotBlank() && terms.onScreen() })
        terms.touch()
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<TAndCBottomSheetFragment>().firstOrNull()
        assertTrue(waitUntil { texts(sheet()?.view).any { it.trim() == "One set lunch per order, weekdays only" } })
        // its Close shows its image
        val close = sheet()!!.requireView().findViewById<android.widget.ImageButton>(R.id.btnClose)
        assertTrue(waitUntil { close.drawable != null && close.onScreen() })
    }
}
