package com.ralrivio.marketplace

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.textfield.TextInputEditText
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.favourites.FavouritesFragment
import com.ralrivio.marketplace.ui.home.merchant.detail.MerchantDetailFragment
import com.ralrivio.marketplace.ui.home.merchant.direction.MerchantDirectionFragment
import com.ralrivio.marketplace.ui.home.merchant.search.MerchantSearchFragment
import com.ralrivio.marketplace.ui.home.merchant.unavailable.MerchantUnavailableFragment
import com.ralrivio.ngp.car_ride_ui.pickupdropoff.PickupDropOffFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.backend.BackendServer
import stubs.backend.ComfortRoutes

/**
 * Jobs 80, 82, 83, one merchant: from the home's food tile, the home's search row, touched, finds no merchant for a
 * mistyped name (and says so) and the laksa stall for "laksa" (80); its screen shows the backend's details, its
 * favourite, touched, adds it to the rider's favourites and shows it favoured, and its directions open on its address,
 * whose "How to get there" opens the ride with that address as the drop-off (82); back on the home, the favourites list it with the bistro saved before (83). The bistro has since left the marketplace: tapped there, it opens the unavailable screen, which says so (82).
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, drawn as the device draws it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MarketplaceMerchantLauncherTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = BackendServer(0, log = {}).also { it.start() }

    @After
    fun tearDown() {
        backend.stop()
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /** The pixels [v] draws itself (on a clear canvas). */
    private fun drawn(v: View) = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        .let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) } }.filter { Color.alpha(it) > 0 }

    @Test
    fun aMerchantFoundBySearchIsFavouritedAndADroppedOneIsUnavailable() {
        backend.marketplaceMerchants.favourites += "m-102" // a favourite the rider saved before
        backend.comfort.places += ComfortRoutes.Place("P-JEM", 1.3329, 103.7436, "JEM", "JEM", "50", "Jurong Gateway Road", "608549")
        val host = marketplaceFromHome(compose, backend, mobile = "93456786")
        val activity = host.requireActivity()
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screenTexts() = texts(shown()?.view)

        // The search row shows its icon and takes the rider's touch.
        val search = shown()!!.requireView().findViewById<View>(R.id.cvSearch)
        assertTrue(waitUntil { onScreen(search) && onScreen(search.findViewById(R.id.iconSearch)) })
        touch(search)
        assertTrue(waitUntil { shown() is MerchantSearchFragment && shown()!!.view != null })
        val field = views(shown()!!.view).filterIsInstance<TextInputEditText>().single()
        field.setText("lakas")
        waitUntil(3_000) { false }
        assertFalse("Jurong Laksa Stall" in screenTexts())
        // The empty view says so in words drawn on the screen.
        val none = shown()!!.requireView().findViewById<TextView>(R.id.emptyDescription)
        assertTrue(waitUntil { onScreen(none) && none.text.toString() == activity.getString(R.string.search_no_results) })
        field.setText("laksa")
        assertTrue(waitUntil { "Jurong Laksa Stall" in screenTexts() })
        assertFalse("Harbour Noodle House" in screenTexts())
        var row: View? = views(shown()!!.view).first { it is TextView && it.text.toString() == "Jurong Laksa Stall" }
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        row!!.performClick()

        assertTrue(waitUntil { shown() is MerchantDetailFragment && "50 Jurong Gateway Road" in screenTexts() })
        assertEquals("m-104", (shown() as MerchantDetailFragment).marketplaceMerchant?.id)
        // The toolbar's favourite is drawn (a ring, no red) and touched; once favoured it draws its red dot.
        fun favourite() = views(shown()!!.view).filterIsInstance<MaterialToolbar>().first().findViewById<View>(R.id.favourite)
        fun red(px: Int) = Color.red(px) > 150 && Color.green(px) < 100
        assertTrue(waitUntil { onScreen(favourite()) && drawn(favourite()).let { it.isNotEmpty() && it.none(::red) } })
        touch(favourite())
        assertTrue(waitUntil { "m-104" in backend.marketplaceMerchants.favourites })
        assertTrue(waitUntil { drawn(favourite()).any(::red) })
        val directions = (shown() as MerchantDetailFragment).binding.layoutContactActions.directionsLayout
        assertTrue(waitUntil { onScreen(directions) })
        touch(directions)
        assertTrue(waitUntil { shown() is MerchantDirectionFragment && shown()?.view != null })
        assertEquals("50 Jurong Gateway Road", shown()!!.requireView().findViewById<TextView>(R.id.tv_address).text.toString())
        // "How to get there": the ride's pick-up/drop-off opens with the stall's address as its drop-off.
        touch(shown()!!.requireView().findViewById(R.id.btn_how_to_get_there))
        assertTrue(waitUntil { shown() is PickupDropOffFragment })
        assertTrue(waitUntil { runCatching { compose.onNodeWithTag(PickupDropOffFragment.TAG_DESTINATION_FIELD, useUnmergedTree = true)
            .assert(hasText("50 Jurong Gateway Road", substring = true, ignoreCase = true)) }.isSuccess })

        // The back key to the home (pick-up/drop-off, directions, merchant, search), then its favourites.
        assertTrue(waitUntil {
            if (host.navController.currentDestination?.id != R.id.mpHomeFragment) {
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
                activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            }
            host.navController.currentDestination?.id == R.id.mpHomeFragment && shown()?.view != null
        })
        // The home's favourites action (tapped again until the home, drawn anew, takes it).
        assertTrue(waitUntil {
            if (host.navController.currentDestination?.id == R.id.mpHomeFragment)
                shown()?.view?.findViewById<Toolbar>(R.id.toolbar)?.menu?.performIdentifierAction(R.id.action_favorites, 0)
            shown() is FavouritesFragment && "Jurong Laksa Stall" in screenTexts()
        })
        assertEquals(setOf("Jurong Laksa Stall", "Marina Bay Bistro"), screenTexts().filter { it.contains("Stall") || it.contains("House") || it.contains("Bistro") }.toSet())

        // The bistro has since left the marketplace: tapped in the favourites, it opens the unavailable screen.
        backend.marketplace.merchants.removeIf { it.id == "m-102" }
        var favourite: View? = views(shown()!!.view).first { it is TextView && it.text.toString() == "Marina Bay Bistro" }
        while (favourite != null && favourite.id != R.id.cl_favourite_root) favourite = favourite.parent as? View
        assertTrue(onScreen(favourite))
        touch(favourite!!)
        assertTrue(waitUntil { host.navController.currentDestination?.id == R.id.merchantUnavailableFragment })
        // it tells the rider so, and offers to browse the other restaurants
        val told = listOf(R.string.merchant_unavailable_oh, R.string.merchant_unavailable_title,
            R.string.merchant_unavailable_subtitle, R.string.my_orders_browse).map { activity.getString(it) }
        assertTrue(told.toString(), waitUntil {
            shown() is MerchantUnavailableFragment &&
                views(shown()?.view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.containsAll(told)
        })
    }
}
