package com.ralrivio.marketplace

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import com.obsatix.comfort.waitUntil
import com.ralrivio.marketplace.ui.home.FilterCardAdapter
import com.ralrivio.marketplace.ui.home.filters.FilterCheckboxAdapter
import com.ralrivio.marketplace.ui.home.filters.FiltersFragment
import com.ralrivio.marketplace.ui.home.filters.result.FilteredResultFragment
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.MarketplaceRoutes

/**
 * Job 81, filter merchants: from the home's food tile, the home's filter row (the cuisines the backend serves) opens
 * the filters; "Noodles" checked and applied lists the noodle merchants within
 * the screen's default distance of the picked place, also after another cuisine was ticked and cleared.
 */
@Config(qualifiers = "w411dp-h891dp") // a phone's screen, drawn as the device draws it
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MarketplaceFilterLauncherTest {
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
    fun aCheckedCuisineListsItsMerchantsNearby() {
        // A second noodle stall near Harbourfront: the results list both.
        backend.marketplace.merchants += MarketplaceRoutes.Merchant("m-105", "Keppel Noodle Bar", 1.2650, 103.8230, "south", 1, 1, listOf("c-2" to "Noodles"), "2 Keppel Bay")
        val host = marketplaceFromHome(compose, backend, mobile = "93456788")
        fun shown() = host.childFragmentManager.primaryNavigationFragment
        fun screenTexts() = texts(shown()?.view)
        fun filterRow() = views(shown()?.view).filterIsInstance<RecyclerView>().firstOrNull { it.adapter is FilterCardAdapter }
        assertTrue(waitUntil { "Noodles" in screenTexts() && filterRow()?.findViewHolderForAdapterPosition(0) != null })
        // A rider without location permission: Apply follows the cuisines ticked.
        shadowOf(host.requireActivity().application).denyPermissions(ACCESS_FINE_LOCATION)
        // The rider touches the filter card, drawn on the phone's screen.
        assertTrue(waitUntil { onScreen(filterRow()?.findViewHolderForAdapterPosition(0)?.itemView) })
        touch(filterRow()!!.findViewHolderForAdapterPosition(0)!!.itemView)

        assertTrue(waitUntil { shown() is FiltersFragment && "Noodles" in screenTexts() })
        val apply = shown()!!.requireView().findViewById<View>(R.id.applyButton)
        fun tick(cuisine: String) = views(shown()!!.view).filterIsInstance<CheckBox>().first { it.text.toString() == cuisine }.performClick()
        // "Chinese" ticked, then cleared: Apply follows the cuisine ticked next.
        fun listed() = (views(shown()!!.view).filterIsInstance<RecyclerView>().first { it.adapter is FilterCheckboxAdapter }.adapter as FilterCheckboxAdapter).currentList
        tick("Chinese")
        assertTrue(waitUntil { apply.isEnabled && listed().any { it.isSelected } })
        shown()!!.requireView().findViewById<View>(R.id.clearButton).performClick()
        assertTrue(waitUntil { listed().none { it.isSelected } })
        tick("Noodles")
        assertTrue(apply.isEnabled)
        apply.performClick()

        val near = listOf("Harbour Noodle House", "Keppel Noodle Bar")
        assertTrue(waitUntil { shown() is FilteredResultFragment && "Harbour Noodle House" in screenTexts() })
        // Both near ones are drawn on the screen.
        assertTrue(waitUntil { near.all { name -> onScreen(views(shown()!!.view).firstOrNull { it is TextView && it.text.toString() == name }) } })
        // Within the default 4 km of Harbourfront: the noodle stall in Jurong is farther.
        assertEquals(near.toSet(), screenTexts().filter { it in near || it == "Jurong Laksa Stall" }.toSet())
    }
}
